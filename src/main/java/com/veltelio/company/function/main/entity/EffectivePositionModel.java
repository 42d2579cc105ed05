/*
 * A Serializable value holder for one position record: company, HR, city, trade and status fields,
 * plus state for resume requests and interviews. Every member is a private field with a plain
 * getter and setter. Nothing validates, derives or cross-checks values, so callers fill and read
 * it field by field. Identifier types are mixed: the record's own id and jobTypeId are Strings,
 * while companyId and hrId are Longs, so joins against numeric ids need a conversion.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

public class EffectivePositionModel implements Serializable{
    /**
     * serialVersionUID is fixed at 1L, so Java serialization does not reject a stream when fields
     * are added or dropped. Fields absent from the stream come back as their default values, but
     * changing a field's type still fails on read.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private Long companyId;
    private String companyName;
    private Long hrId;
    private Long createTime;
    private String positionName;
    private String jobTypeId;
    private String description;
    // 规模
    private String employCount;
    private String city;
    // 企业hr状态
    private Integer hrIdentity;
    //行业
    private String tradeTypeId;
    /**
     * positionStatus, hrIdentity and the other Integer state fields are wrappers with no allowed
     * values defined or checked here. Each reads null until set.
     */
    private Integer positionStatus;
    //是否可以发起简历
    private Integer canRequertResumeState;
    private Long requestResumeTime;
    /**
     * canInterviewState and canRequertResumeState are separate Integer codes, so setting one never
     * changes the other.
     */
    private Integer canInterviewState;
    /**
     * interviewType is a String here, while JobCore holds a field of the same name as an Integer,
     * so copying between the two classes needs an explicit conversion.
     */
    private String interviewType;
    /**
     * flag is a primitive int, so unlike the wrapper fields it can never be null and reads 0 until
     * set.
     */
    private int flag;
    private Integer status;
    
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(String interviewType) {
        this.interviewType = interviewType;
    }

    public Integer getCanInterviewState() {
        return canInterviewState;
    }

    public void setCanInterviewState(Integer canInterviewState) {
        this.canInterviewState = canInterviewState;
    }

    public String getEmployCount() {
        return employCount;
    }

    public void setEmployCount(String employCount) {
        this.employCount = employCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getHrIdentity() {
        return hrIdentity;
    }

    public void setHrIdentity(Integer hrIdentity) {
        this.hrIdentity = hrIdentity;
    }

    public String getTradeTypeId() {
        return tradeTypeId;
    }

    public void setTradeTypeId(String tradeTypeId) {
        this.tradeTypeId = tradeTypeId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getHrId() {
        return hrId;
    }

    public void setHrId(Long hrId) {
        this.hrId = hrId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getPositionStatus() {
        return positionStatus;
    }

    public void setPositionStatus(Integer positionStatus) {
        this.positionStatus = positionStatus;
    }

    public Long getRequestResumeTime() {
        return requestResumeTime;
    }

    public void setRequestResumeTime(Long requestResumeTime) {
        this.requestResumeTime = requestResumeTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The accessor names keep the field's spelling, so bean-based mapping sees the property as
     * canRequertResumeState. Renaming the field or its accessors changes the property name that
     * mappers match on.
     */
    public Integer getCanRequertResumeState() {
        return canRequertResumeState;
    }

    public void setCanRequertResumeState(Integer canRequertResumeState) {
        this.canRequertResumeState = canRequertResumeState;
    }
}
