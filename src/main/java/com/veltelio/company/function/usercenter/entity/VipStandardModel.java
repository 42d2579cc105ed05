/*
 * Describes one VIP level's terms: monthly and yearly prices with promotional variants, a monthly
 * points figure, quotas for people, homepage ads and video storage, plus a numeric id. Every value
 * except the id is kept as text, so callers parse before computing, and the Jackson annotation
 * lets JSON with extra keys still bind. Unlike the other models here, it does not implement
 * Serializable.
 */
package com.veltelio.company.function.usercenter.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipStandardModel {
    private String vipLevel;
    private String description;
    /**
     * Prices are Strings, so an amount such as "99.00" needs parsing, for example new
     * BigDecimal(monthPrice), and a missing price stays null, which that constructor rejects with
     * a NullPointerException.
     */
    private String monthPrice;
    private String yearPrice;
    private String monthPoints;
    private String permissionPeople;
    private String userHomepageAdNum;
    private String videoSaveTime;
    private String videoSession;
    /**
     * An Integer rather than an int, so an absent id reads as null rather than 0.
     */
    private Integer id;
    /**
     * Promotional prices are separate fields; nothing in this class chooses between them and the
     * regular monthPrice and yearPrice.
     */
    private String monthPromotionPrice;
    private String yearPromotionPrice;

    public String getMonthPromotionPrice() {
        return monthPromotionPrice;
    }

    public void setMonthPromotionPrice(String monthPromotionPrice) {
        this.monthPromotionPrice = monthPromotionPrice;
    }

    public String getYearPromotionPrice() {
        return yearPromotionPrice;
    }

    public void setYearPromotionPrice(String yearPromotionPrice) {
        this.yearPromotionPrice = yearPromotionPrice;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getMonthPoints() {
        return monthPoints;
    }

    public void setMonthPoints(String monthPoints) {
        this.monthPoints = monthPoints;
    }

    public String getPermissionPeople() {
        return permissionPeople;
    }

    public void setPermissionPeople(String permissionPeople) {
        this.permissionPeople = permissionPeople;
    }

    public String getUserHomepageAdNum() {
        return userHomepageAdNum;
    }

    public void setUserHomepageAdNum(String userHomepageAdNum) {
        this.userHomepageAdNum = userHomepageAdNum;
    }

    public String getVideoSaveTime() {
        return videoSaveTime;
    }

    public void setVideoSaveTime(String videoSaveTime) {
        this.videoSaveTime = videoSaveTime;
    }

    public String getVideoSession() {
        return videoSession;
    }

    public void setVideoSession(String videoSession) {
        this.videoSession = videoSession;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

}
