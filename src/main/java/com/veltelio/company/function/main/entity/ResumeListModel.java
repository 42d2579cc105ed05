/*
 * Holds one page of resume search results: the overall number of hits, kept as text, and the rows
 * of the current page as SearchPositionModel items. Parse total to a number before comparing or
 * computing with it.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 简历搜索结果的一页 (hr/p/SearchResume 的 data): 总数和当页的行, 由 Gson 读出.
 */
public class ResumeListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 总条数
	 */
	private String total;
	/**
	 * 当页的简历
	 */
	private List<SearchPositionModel> rows;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<SearchPositionModel> getRows() {
		return rows;
	}

	public void setRows(List<SearchPositionModel> rows) {
		this.rows = rows;
	}
}
