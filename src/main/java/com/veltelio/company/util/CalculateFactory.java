/*
 * Holds chart data shared across the app through one lazily created instance: a list of date
 * labels plus X and Y value lists for the Shou series and the See series. Setters keep the
 * caller's list reference, so later changes to that list show through the getters.
 */
package com.veltelio.company.util;

import java.util.List;

public class CalculateFactory {
	/**
	 * Public and mutable, so any caller may also replace or clear the shared instance.
	 */
	public static CalculateFactory factory;
	// 日期
	private List<String> dateList;
	// 顺利的X轴
	private List<Double> xShouList;
	// 顺利的Y轴
	private List<Double> yShouList;

	// 浏览的X轴
	private List<Double> xSeeList;
	// 浏览的y轴
	private List<Double> ySeeList;

	/**
	 * 实例化
	 * 
	 * @return
	 */
	public static CalculateFactory getInstance() {
		if (factory == null) {
			factory = new CalculateFactory();
		}
		return factory;
	}

	public void setDateList(List<String> dateList) {
		this.dateList = dateList;
	}

	public List<String> getDateList() {
		return dateList;
	}

	public void setShouXList(List<Double> xShouList) {
		this.xShouList = xShouList;
	}

	public List<Double> getShouXList() {
		return xShouList;
	}

	public void setShouYList(List<Double> yShouList) {
		this.yShouList = yShouList;
	}

	public List<Double> getShouYList() {
		return yShouList;
	}

	public void setSeeXList(List<Double> xSeeList) {
		this.xSeeList = xSeeList;
	}

	public List<Double> getSeeXList() {
		return xSeeList;
	}

	public void setSeeYList(List<Double> ySeeList) {
		this.ySeeList = ySeeList;
	}

	public List<Double> getSeeYList() {
		return ySeeList;
	}
}
