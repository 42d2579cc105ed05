/*
 * Bean for one work entry of a resume: company, start and end as millisecond longs, job and trade
 * ids, subordinate count and company size as string codes, paired Chinese and English tag lists
 * and the job text. Unknown JSON keys are skipped on read. An end value of -1 stands for a job
 * that is still going on, which is the only special value the fields carry.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 工作经历 (element of ResumeDetailModel.exps), read and written by Gson and Jackson 1 under
 * the same names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExperienceModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 公司名称
	 */
	private String companyName;
	/**
	 * 开始时间(毫秒)
	 */
	private long startDate;
	/**
	 * 结束时间(毫秒), -1 表示至今
	 */
	private long endDate;
	/**
	 * 职位类型id
	 */
	private String jobTypeId;
	/**
	 * 行业类别id
	 */
	private String tradeTypeId;
	/**
	 * 下属人数码值 1-6
	 */
	private String underMenNum;
	/**
	 * 公司规模码值 1-6
	 */
	private String companySize;
	/**
	 * 标签(中文), 以","分隔
	 */
	private String wordTextZH;
	/**
	 * 标签(英文), 以","分隔
	 */
	private String wordTextEN;
	/**
	 * 工作内容
	 */
	private String jobContent;

	public UserExperienceModel() {
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * Primitive long, so a missing key reads as 0 rather than null.
	 */
	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	/**
	 * Test for -1 before formatting: read as milliseconds it would otherwise show as a real point
	 * in time instead of an ongoing job.
	 */
	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public String getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(String jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public String getTradeTypeId() {
		return tradeTypeId;
	}

	public void setTradeTypeId(String tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}

	/**
	 * Code as text in the range "1" to "6"; compare as strings or parse first, since "6" equals no
	 * int.
	 */
	public String getUnderMenNum() {
		return underMenNum;
	}

	public void setUnderMenNum(String underMenNum) {
		this.underMenNum = underMenNum;
	}

	public String getCompanySize() {
		return companySize;
	}

	public void setCompanySize(String companySize) {
		this.companySize = companySize;
	}

	/**
	 * The Chinese tags and wordTextEN are separate comma-joined strings; split each on "," on its
	 * own.
	 */
	public String getWordTextZH() {
		return wordTextZH;
	}

	public void setWordTextZH(String wordTextZH) {
		this.wordTextZH = wordTextZH;
	}

	public String getWordTextEN() {
		return wordTextEN;
	}

	public void setWordTextEN(String wordTextEN) {
		this.wordTextEN = wordTextEN;
	}

	public String getJobContent() {
		return jobContent;
	}

	public void setJobContent(String jobContent) {
		this.jobContent = jobContent;
	}
}
