/*
 * Bean for a company's detail as one response gives it and as the edit screen receives it in a
 * Bundle: id, name, address, comma-joined city, trade and type codes, a size code, a description,
 * one cover image and a list of further images. It has no logic; the nested ImageModel values are
 * Serializable too, which lets the whole object travel in the Bundle.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公司详情 (company/ViewCompany 的 data), 由 Gson 读出, 并作为 Serializable 放进 Bundle("model")
 * 传给编辑页面. city、tradeIds、companyType 是以","分隔的码值, scale 是规模码值 "0"-"4".
 */
public class CompanyDetailModel implements Serializable
{
	/**
	 * Fixed version number, so the copy put into the Bundle reads back while only methods change.
	 */
	private static final long serialVersionUID = 1L;
	private String id;//公司id
	private String companyName;//公司名
	private String address;//详细地址
	private String city;//所在城市码值
	private String tradeIds;//行业id
	private String companyType;//公司性质码值
	private String scale;//公司规模码值
	private String description;//公司描述
	/**
	 * A single image, unlike companyImgFile; null when the response has no cover.
	 */
	private ImageModel coverImg;//公司Logo
	/**
	 * May be null when the key is absent; check before counting or iterating.
	 */
	private List<ImageModel> companyImgFile;//公司图片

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
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public String getCity()
	{
		return city;
	}
	public void setCity(String city)
	{
		this.city = city;
	}
	public String getTradeIds()
	{
		return tradeIds;
	}
	public void setTradeIds(String tradeIds)
	{
		this.tradeIds = tradeIds;
	}
	public String getCompanyType()
	{
		return companyType;
	}
	public void setCompanyType(String companyType)
	{
		this.companyType = companyType;
	}
	public String getScale()
	{
		return scale;
	}
	public void setScale(String scale)
	{
		this.scale = scale;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public ImageModel getCoverImg()
	{
		return coverImg;
	}
	public void setCoverImg(ImageModel coverImg)
	{
		this.coverImg = coverImg;
	}
	/**
	 * Returns the held list itself; handed to CompanyImageAdapter.setListSize, removals made
	 * through the adapter's list also change this object.
	 */
	public List<ImageModel> getCompanyImgFile()
	{
		return companyImgFile;
	}
	public void setCompanyImgFile(List<ImageModel> companyImgFile)
	{
		this.companyImgFile = companyImgFile;
	}
}
