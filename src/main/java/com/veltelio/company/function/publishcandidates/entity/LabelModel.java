/*
 * Bean for one keyword label with id and Chinese and English names. It has the same fields as
 * LabelVO but is a separate type, so a list of one can't be passed where the other is expected.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

/**
 * 关键词标签 (p/labellist 返回的数组元素), 由 Gson 读出: id 和中英文名称.
 */
public class LabelModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 标签id
	 */
	private String id;
	/**
	 * 中文名称
	 */
	private String nameZhCn;
	/**
	 * 英文名称
	 */
	private String nameEn;

	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getNameZhCn()
	{
		return nameZhCn;
	}
	public void setNameZhCn(String nameZhCn)
	{
		this.nameZhCn = nameZhCn;
	}
	public String getNameEn()
	{
		return nameEn;
	}
	public void setNameEn(String nameEn)
	{
		this.nameEn = nameEn;
	}
}
