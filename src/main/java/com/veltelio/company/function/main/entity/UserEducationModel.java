/*
 * Bean for one education entry of a resume: school, specialty, start and end as millisecond longs,
 * free-text content and a degree code kept as a string. Unknown JSON keys are skipped on read, so
 * extra server fields don't fail parsing.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 教育经历 (element of ResumeDetailModel.edus), read and written by Gson and Jackson 1 under
 * the same names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEducationModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 学校名称
	 */
	private String schoolName;
	/**
	 * 专业
	 */
	private String specialty;
	/**
	 * 开始时间(毫秒)
	 */
	private long startDate;
	/**
	 * 结束时间(毫秒)
	 */
	private long endDate;
	/**
	 * 在校经历
	 */
	private String content;
	/**
	 * 学历码值 0-9
	 */
	private String education;

	public UserEducationModel() {
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	/**
	 * Primitive long, so a missing key reads as 0 and can't be told apart from a real 0.
	 */
	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	/**
	 * Also primitive: absent means 0, never null, so no null check is needed before formatting.
	 */
	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Code kept as text, so compare it with string codes such as "3", not with the int 3.
	 */
	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}
}
