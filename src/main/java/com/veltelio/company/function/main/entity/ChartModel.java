/*
 * A Serializable holder for two pairs of Double values (liulanx/liulany and shoux/shouy) and a
 * dates string. Each value has a plain getter and setter. Nothing is computed, validated or linked
 * between the fields.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

public class ChartModel implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * All four numeric fields are Double wrappers, so each stays null rather than 0.0 until its
     * setter runs; callers must check for null before unboxing.
     */
    private Double liulanx;
    private Double liulany;
    private Double shoux;
    private Double shouy;
    private String dates;
    public Double getLiulanx() {
        return liulanx;
    }
    public void setLiulanx(Double liulanx) {
        this.liulanx = liulanx;
    }
    public Double getShoux() {
        return shoux;
    }
    public void setShoux(Double shoux) {
        this.shoux = shoux;
    }
    public Double getLiulany() {
        return liulany;
    }
    public void setLiulany(Double liulany) {
        this.liulany = liulany;
    }
    public String getDates() {
        return dates;
    }
    public void setDates(String dates) {
        this.dates = dates;
    }
    public Double getShouy() {
        return shouy;
    }
    public void setShouy(Double shouy) {
        this.shouy = shouy;
    }
}
