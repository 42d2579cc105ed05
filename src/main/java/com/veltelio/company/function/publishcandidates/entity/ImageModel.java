/*
 * Bean for one company image: its id and its relative path on the server, used for the cover and
 * for each entry of the image list.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

/**
 * 公司图片 (CompanyDetailModel 的 coverImg 和 companyImgFile 元素): 图片id和服务器上的相对路径.
 */
public class ImageModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 图片id
	 */
	private String id;
	/**
	 * 图片相对路径
	 */
	private String path;

	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getPath()
	{
		return path;
	}
	public void setPath(String path)
	{
		this.path = path;
	}
}
