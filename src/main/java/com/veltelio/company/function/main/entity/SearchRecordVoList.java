/*
 * Wraps a list of SeachRecordVo under a data property; the list is null until setData stores the
 * given reference.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索记录的实体
 */
public class SearchRecordVoList implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<SeachRecordVo> data;

	public List<SeachRecordVo> getData() {
		return data;
	}

	public void setData(List<SeachRecordVo> data) {
		this.data = data;
	}

}
