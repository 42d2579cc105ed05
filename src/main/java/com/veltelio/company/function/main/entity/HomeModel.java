/*
 * Carries the home-screen summary as read from JSON: four Integer values and seven String counters
 * or labels, on top of whatever BaseModel supplies. The Integer fields start as null. The String
 * fields start as the empty string, so a reply that omits them still yields non-null text that can
 * be shown directly.
 */
package com.veltelio.company.function.main.entity;

import com.veltelio.company.widget.BaseModel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON keys are ignored rather than causing a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class HomeModel extends BaseModel  implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * max, cost, creditLevel and surplusNum are private Integer wrappers without defaults, so they
     * read null until set.
     */
    private Integer max;
    private Integer cost;
    private Integer creditLevel;
    private Integer surplusNum;
    /**
     * These String fields are public and also have a getter and setter, and both paths read the
     * same value. A setter given null replaces the empty-string default with null.
     */
    public String unreadSchedule = ""; // 未完成日程提醒数量
    public String vipendDate = ""; // 会员到期时间
    public String compassCoin = ""; // 积分
    public String notBrowse = ""; //今日未浏览提醒
    public String newRemind = ""; //新的提醒
    public String newFeedback = ""; //新的反馈
    public String newEvaluate = ""; //新的评价
    public Integer getMax() {
        return max;
    }
    public void setMax(Integer max) {
        this.max = max;
    }
    public Integer getCost() {
        return cost;
    }
    public void setCost(Integer cost) {
        this.cost = cost;
    }
    public Integer getCreditLevel() {
        return creditLevel;
    }
    public void setCreditLevel(Integer creditLevel) {
        this.creditLevel = creditLevel;
    }
    public Integer getSurplusNum() {
        return surplusNum;
    }
    public void setSurplusNum(Integer surplusNum) {
        this.surplusNum = surplusNum;
    }
    public String getUnreadSchedule() {
        return unreadSchedule;
    }
    public void setUnreadSchedule(String unreadSchedule) {
        this.unreadSchedule = unreadSchedule;
    }
    public String getVipendDate() {
        return vipendDate;
    }
    public void setVipendDate(String vipendDate) {
        this.vipendDate = vipendDate;
    }
    public String getCompassCoin() {
        return compassCoin;
    }
    public void setCompassCoin(String compassCoin) {
        this.compassCoin = compassCoin;
    }
    public String getNotBrowse() {
        return notBrowse;
    }
    public void setNotBrowse(String notBrowse) {
        this.notBrowse = notBrowse;
    }
    public String getNewRemind() {
        return newRemind;
    }
    public void setNewRemind(String newRemind) {
        this.newRemind = newRemind;
    }
    public String getNewFeedback() {
        return newFeedback;
    }
    public void setNewFeedback(String newFeedback) {
        this.newFeedback = newFeedback;
    }
    public String getNewEvaluate() {
        return newEvaluate;
    }
    public void setNewEvaluate(String newEvaluate) {
        this.newEvaluate = newEvaluate;
    }

}
