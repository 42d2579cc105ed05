package com.veltelio.company.function.main.entity;

import java.io.Serializable;

/**
 * 一条保存的简历搜索记录 (hr/GetHistory 返回的数组元素), 由 Gson 读出.
 * queryUrl 是搜索参数的 JSON 文本, queryCondition 是给用户看的条件描述.
 */
public class SeachRecordVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 记录id
	 */
	private String id;
	/**
	 * 搜索参数(JSON 对象文本)
	 */
	private String queryUrl;
	/**
	 * 搜索条件描述
	 */
	private String queryCondition;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQueryUrl() {
		return queryUrl;
	}

	public void setQueryUrl(String queryUrl) {
		this.queryUrl = queryUrl;
	}

	public String getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}
}
