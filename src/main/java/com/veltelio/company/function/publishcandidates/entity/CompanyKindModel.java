/*
 * Bean for the summary of one company an HR account created: id, name, description and a relative
 * thumbnail path, read element by element from a JSON array and passed on without any logic.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

/**
 * HR 创建的一家公司的概要 (company/GetCompanyByHr 返回的数组元素), 由 Gson 读出.
 */
public class CompanyKindModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 公司id
	 */
	private String id;
	/**
	 * 公司名称
	 */
	private String companyName;
	/**
	 * 公司描述
	 */
	private String description;
	/**
	 * 公司 Logo 缩略图相对路径
	 */
	private String thumbPath;

	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getCompanyName()
	{
		return companyName;
	}
	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	/**
	 * Relative path only; a full address is formed by putting a server base in front, as with the
	 * other image paths.
	 */
	public String getThumbPath()
	{
		return thumbPath;
	}
	public void setThumbPath(String thumbPath)
	{
		this.thumbPath = thumbPath;
	}
}
