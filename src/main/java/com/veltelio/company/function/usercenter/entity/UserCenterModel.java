/*
 * Holds the figures shown in a user's center as a Serializable bean: two rates with their trends,
 * cash and coin balances, and the head image path, with accessors that each read or write one
 * field.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

public class UserCenterModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The int rates and trends default to 0 when never set, so 0 also stands for not supplied.
     */
    private int professionalRate; //专业度
    private int responseRate;//即时响应度
    private int professionalTrend;//加减趋势
    private int responseTrend;//加减趋势
    /**
     * Balances are Strings here, unlike the int fields of the same names in LoginDetailModel; an
     * amount of 350 arrives as "350", and arithmetic needs Integer.parseInt first.
     */
    private String availableAmount;//现金
    private String compassCoin;//积分币
    private String headImgPath;//头像

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public int getProfessionalRate() {
        return professionalRate;
    }

    public void setProfessionalRate(int professionalRate) {
        this.professionalRate = professionalRate;
    }

    public int getResponseRate() {
        return responseRate;
    }

    public void setResponseRate(int responseRate) {
        this.responseRate = responseRate;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getCompassCoin() {
        return compassCoin;
    }

    public void setCompassCoin(String compassCoin) {
        this.compassCoin = compassCoin;
    }

    public int getProfessionalTrend() {
        return professionalTrend;
    }

    public void setProfessionalTrend(int professionalTrend) {
        this.professionalTrend = professionalTrend;
    }

    public int getResponseTrend() {
        return responseTrend;
    }

    public void setResponseTrend(int responseTrend) {
        this.responseTrend = responseTrend;
    }

}
