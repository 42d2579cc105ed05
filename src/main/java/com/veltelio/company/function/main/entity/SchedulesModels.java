/*
 * Holds one schedule entry as two strings, a date already formatted as display text and a type
 * value. It has no logic; a reader fills it through the setters one field at a time.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

/**
 * 日程实体: 日程日期(已格式化的文本)和日程类型, 由 JsonUtils.getEvaluationList 填充.
 */
public class SchedulesModels implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 日程日期
	 */
	private String scheduleDate;
	/**
	 * 日程类型
	 */
	private String type;

	/**
	 * Empty constructor so an entry can be created first and then filled by setters.
	 */
	public SchedulesModels() {
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
