/*
 * Carries one job entry's display values as public String fields with no accessors or logic, so
 * rates, salaries, counts and trends all stay text, and any parsing falls to whoever reads them.
 * Serializable with a fixed version id.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

public class JobList implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String date;
	public String positionName;
	public String companyName;
	public String agreeRate;
	public String agreeRateValue;
	public String professionRate;
	public String professionanRateTrend;//上升或下降
	public String professionRateValue;
	public String responseRate;
	public String responseRateTrend;//上升或下降
	public String responseRateValue;
	public String companyEaluate;
	public String companyEvaluateTrend;//上升或下降
	public String viTxt;
	public String city;
	public String salaryBegin;
	public String salaryEnd;
	public String downIcon;//下箭头
	public String viFlag;
	public String applyCounts;
}
