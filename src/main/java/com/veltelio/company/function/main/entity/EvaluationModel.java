/*
 * Holds one position's summary row as read from JSON: identifiers and names, Long timestamps,
 * counters of new evaluations, reminders, resumes, and interview and offer feedback, plus
 * ready-made display text. Values only pass through getters and setters. No count is summed and no
 * text is derived from the timestamps here, so whoever fills refreshText and createTimeText must
 * keep them consistent with refreshTime and createTime.
 */
package com.veltelio.company.function.main.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1.x skips JSON properties that have no matching setter instead of throwing, so extra
 * fields in a reply do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class EvaluationModel {
    private Long id;
    private String positionName;
    private String companyName;
    private Long createTime;
    /**
     * The new...Num counters are Integer wrappers, so a value missing from the JSON leaves null
     * rather than 0; unboxing them without a check throws NullPointerException.
     */
    private Integer newEvaluateNum;
    private Integer newRemindStatusNum;
    private Integer newResumeNum;
    private Integer newFeedbackInterviewNum;
    private Integer newFeedbackOfferNum;
    private Long refreshTime;
    private Integer positionStatus;
    /**
     * endTime is a Long, like createTime and refreshTime; no unit or ordering between these times
     * is enforced.
     */
    private Long endTime;
    //刷新时间以及发布时间
    private String refreshText;
    private String createTimeText;
    /**
     * Because the Boolean accessors are named getIsPositionOutOfDate and setIsPositionOutOfDate,
     * Jackson maps this field to a JSON property named isPositionOutOfDate. Null means the flag
     * was absent.
     */
    private Boolean isPositionOutOfDate;
    public Boolean getIsPositionOutOfDate() {
        return isPositionOutOfDate;
    }
    public void setIsPositionOutOfDate(Boolean isPositionOutOfDate) {
        this.isPositionOutOfDate = isPositionOutOfDate;
    }
    public String getCreateTimeText() {
        return createTimeText;
    }
    public void setCreateTimeText(String createTimeText) {
        this.createTimeText = createTimeText;
    }
    public String getRefreshText() {
        return refreshText;
    }
    public void setRefreshText(String refreshText) {
        this.refreshText = refreshText;
    }
    public Integer getPositionStatus() {
        return positionStatus;
    }
    public void setPositionStatus(Integer positionStatus) {
        this.positionStatus = positionStatus;
    }
    public Long getEndTime() {
        return endTime;
    }
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getPositionName() {
        return positionName;
    }
    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public Long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
    public Integer getNewEvaluateNum() {
        return newEvaluateNum;
    }
    public void setNewEvaluateNum(Integer newEvaluateNum) {
        this.newEvaluateNum = newEvaluateNum;
    }
    public Integer getNewRemindStatusNum() {
        return newRemindStatusNum;
    }
    public void setNewRemindStatusNum(Integer newRemindStatusNum) {
        this.newRemindStatusNum = newRemindStatusNum;
    }
    public Integer getNewResumeNum() {
        return newResumeNum;
    }
    public void setNewResumeNum(Integer newResumeNum) {
        this.newResumeNum = newResumeNum;
    }
    public Integer getNewFeedbackInterviewNum() {
        return newFeedbackInterviewNum;
    }
    public void setNewFeedbackInterviewNum(Integer newFeedbackInterviewNum) {
        this.newFeedbackInterviewNum = newFeedbackInterviewNum;
    }
    public Integer getNewFeedbackOfferNum() {
        return newFeedbackOfferNum;
    }
    public void setNewFeedbackOfferNum(Integer newFeedbackOfferNum) {
        this.newFeedbackOfferNum = newFeedbackOfferNum;
    }
    public Long getRefreshTime() {
        return refreshTime;
    }
    public void setRefreshTime(Long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
