/*
 * Holds one position's preview details as a Serializable bean: ids and names for its type,
 * industry, place, education and other choices, the company's details, salary and work ranges,
 * timestamps, apply count and status. Many fields are public and also have getters and setters, so
 * code can read or write the same value either way, while the private ones go only through
 * accessors. Each name field sits beside a separate id field, and nothing here keeps a pair
 * consistent.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

public class PreviewModel implements Serializable
{
	/**
	 * Fixing the serialVersionUID keeps serialized forms readable as fields are added, while
	 * changing it makes older ones unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a String here, not a number.
	 */
	private String id;//职位id
	/**
	 * Boxed Longs that are null until set, so unboxing an unset createTime or refreshTime to a
	 * long throws NullPointerException.
	 */
	private Long createTime;//创建时间
	private Long refreshTime;//刷新时间
	private String address;//地址
	private String character;
	/**
	 * Public fields like this one can be reached directly and through
	 * getCompanyName/setCompanyName, and both routes hit the same field.
	 */
	public String companyName;//公司名
	private String education;//学历名字
	public String positionName;//职位名称
	public String workPlace;//工作地名字
	public String hytype;//行业类型名字
	public String positionType;//职位类型名字
	/**
	 * These four start as empty strings, so their getters return "" rather than null before any
	 * setter runs, unlike every other String field here.
	 */
	public String positionNature = "";//职位性质
	public String positionFitPerson = "";//适人群
	public String welfare = "";//福利
	public String language = "";//语言
	public String person;//联系人
	public String myRole;//角色
	public String positionTypeId;//职位类型Id
	public String description;//公司描述
	/**
	 * The money and work ranges are ints starting at 0; no code checks that start is at most end,
	 * so startMoney 9000 with endMoney 6000 is stored as given.
	 */
	public int startMoney;
	public int endMoney;
	public int endWork;
	public int startWork;
	public String positionNatureId;//工作性质id
	/**
	 * educationId and industryId are private, unlike the other id fields, so they are reached only
	 * through getEducationId/setEducationId and getIndustryId/setIndustryId.
	 */
	private String educationId;//学历名字id
	public String positionFitPersonId;//适人群id
	public String languageId;//语言id
	public String welfareId;//福利id
	public String workPlaceId;//工作地Id
	public String characterId;//职位特色id
	public String companyId;//公司Id
	public String hytypeId;//行业id
	/**
	 * industryId and hytypeId are separate fields with separate accessors, and setting one does
	 * not change the other.
	 */
	private String industryId;//行业类型id
	private String companyPlace;//公司地址
	private String companyNature;//公司性质
	private String companyLogo;//公司Logo 图片地址
	private String companyScale;//公司规模
	private String industryLight;
	private String interviewProcess;//面试流程id
	
	/**
	 * Boxed Integers that stay null until set, so a caller reading them as int must handle null
	 * first.
	 */
	private Integer positionApplyNum;//职位申请人数
	private Integer positionStatus;//职位状态
	
	public Integer getPositionStatus()
	{
		return positionStatus;
	}
	public void setPositionStatus(Integer positionStatus)
	{
		this.positionStatus = positionStatus;
	}
	public Integer getPositionApplyNum()
	{
		return positionApplyNum;
	}
	public void setPositionApplyNum(Integer positionApplyNum)
	{
		this.positionApplyNum = positionApplyNum;
	}
	/**
	 * Returns the stored Long as is, null when never set.
	 */
	public Long getCreateTime()
	{
		return createTime;
	}
	public void setCreateTime(Long createTime)
	{
		this.createTime = createTime;
	}
	public Long getRefreshTime()
	{
		return refreshTime;
	}
	public void setRefreshTime(Long refreshTime)
	{
		this.refreshTime = refreshTime;
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getCompanyPlace()
	{
		return companyPlace;
	}
	public void setCompanyPlace(String companyPlace)
	{
		this.companyPlace = companyPlace;
	}
	public String getCompanyNature()
	{
		return companyNature;
	}
	public void setCompanyNature(String companyNature)
	{
		this.companyNature = companyNature;
	}
	public String getCompanyLogo()
	{
		return companyLogo;
	}
	public void setCompanyLogo(String companyLogo)
	{
		this.companyLogo = companyLogo;
	}
	public String getCompanyScale()
	{
		return companyScale;
	}
	public void setCompanyScale(String companyScale)
	{
		this.companyScale = companyScale;
	}
	public String getIndustryLight()
	{
		return industryLight;
	}
	public void setIndustryLight(String industryLight)
	{
		this.industryLight = industryLight;
	}
	public String getWorkPlaceId()
	{
		return workPlaceId;
	}
	public void setWorkPlaceId(String workPlaceId)
	{
		this.workPlaceId = workPlaceId;
	}
	public String getHytypeId()
	{
		return hytypeId;
	}
	public void setHytypeId(String hytypeId)
	{
		this.hytypeId = hytypeId;
	}
	public String getPositionTypeId()
	{
		return positionTypeId;
	}
	public void setPositionTypeId(String positionTypeId)
	{
		this.positionTypeId = positionTypeId;
	}
	public String getPositionNatureId()
	{
		return positionNatureId;
	}
	public void setPositionNatureId(String positionNatureId)
	{
		this.positionNatureId = positionNatureId;
	}
	public String getEducationId()
	{
		return educationId;
	}
	public void setEducationId(String educationId)
	{
		this.educationId = educationId;
	}
	public String getPositionFitPersonId()
	{
		return positionFitPersonId;
	}
	public void setPositionFitPersonId(String positionFitPersonId)
	{
		this.positionFitPersonId = positionFitPersonId;
	}
	public String getLanguageId()
	{
		return languageId;
	}
	public void setLanguageId(String languageId)
	{
		this.languageId = languageId;
	}
	public String getWelfareId()
	{
		return welfareId;
	}
	public void setWelfareId(String welfareId)
	{
		this.welfareId = welfareId;
	}
	public String getCharacterId()
	{
		return characterId;
	}
	public void setCharacterId(String characterId)
	{
		this.characterId = characterId;
	}
	public String getIndustryId()
	{
		return industryId;
	}
	public void setIndustryId(String industryId)
	{
		this.industryId = industryId;
	}
	/**
	 * companyId is a String here, and the accessors store and return it without parsing.
	 */
	public String getCompanyId()
	{
		return companyId;
	}
	public void setCompanyId(String companyId)
	{
		this.companyId = companyId;
	}
	public String getInterviewProcess()
	{
		return interviewProcess;
	}
	public void setInterviewProcess(String interviewProcess)
	{
		this.interviewProcess = interviewProcess;
	}
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public String getCharacter()
	{
		return character;
	}
	public void setCharacter(String character)
	{
		this.character = character;
	}
	public String getEducation()
	{
		return education;
	}
	public void setEducation(String education)
	{
		this.education = education;
	}
	public String getCompanyName()
	{
		return companyName;
	}
	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}
	public String getPositionName()
	{
		return positionName;
	}
	public void setPositionName(String positionName)
	{
		this.positionName = positionName;
	}
	public String getWorkPlace()
	{
		return workPlace;
	}
	public void setWorkPlace(String workPlace)
	{
		this.workPlace = workPlace;
	}
	public String getHytype()
	{
		return hytype;
	}
	public void setHytype(String hytype)
	{
		this.hytype = hytype;
	}
	public String getPositionType()
	{
		return positionType;
	}
	public void setPositionType(String positionType)
	{
		this.positionType = positionType;
	}
	/**
	 * person and myRole are free Strings stored exactly as passed.
	 */
	public String getPerson()
	{
		return person;
	}
	public void setPerson(String person)
	{
		this.person = person;
	}
	public String getMyRole()
	{
		return myRole;
	}
	public void setMyRole(String myRole)
	{
		this.myRole = myRole;
	}
	/**
	 * Returns "" until set, since the field starts empty; setPositionNature(null) makes it null.
	 */
	public String getPositionNature()
	{
		return positionNature;
	}
	public void setPositionNature(String positionNature)
	{
		this.positionNature = positionNature;
	}
	public String getPositionFitPerson()
	{
		return positionFitPerson;
	}
	public void setPositionFitPerson(String positionFitPerson)
	{
		this.positionFitPerson = positionFitPerson;
	}
	/**
	 * welfare and welfareId are separate, and this getter returns the name string, which begins
	 * empty.
	 */
	public String getWelfare()
	{
		return welfare;
	}
	public void setWelfare(String welfare)
	{
		this.welfare = welfare;
	}
	public String getLanguage()
	{
		return language;
	}
	public void setLanguage(String language)
	{
		this.language = language;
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
	 * Salary bounds come back as plain ints with no unit or scaling applied here.
	 */
	public int getStartMoney()
	{
		return startMoney;
	}
	public void setStartMoney(int startMoney)
	{
		this.startMoney = startMoney;
	}
	public int getEndMoney()
	{
		return endMoney;
	}
	public void setEndMoney(int endMoney)
	{
		this.endMoney = endMoney;
	}
	/**
	 * Defaults to 0 like the other range ints, so a range that was never set reads as 0 to 0.
	 */
	public int getStartWork()
	{
		return startWork;
	}
	public void setStartWork(int startWork)
	{
		this.startWork = startWork;
	}
	public int getEndWork()
	{
		return endWork;
	}
	public void setEndWork(int endWork)
	{
		this.endWork = endWork;
	}
}
