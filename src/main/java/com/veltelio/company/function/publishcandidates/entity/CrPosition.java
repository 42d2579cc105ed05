/*
 * Holds one job position record as plain mutable fields, each with a getter and setter, covering
 * the posting, its company and HR contact, benefit and language flags, cost and time values, and a
 * second group of filter, paging and count values plus the user's coordinates. No method checks or
 * links fields, and each setter stores its argument as given. The only accessor with logic is
 * getAllCount, which maps zero to one. Being Serializable, an instance can be written out whole
 * through Java serialization.
 */
package com.veltelio.company.function.publishcandidates.entity;

import java.io.Serializable;

public class CrPosition implements Serializable
{

	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so added fields stay readable by older streams, while changing this number makes older
	 * serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String positionName;
	/**
	 * The only int field that starts non-zero: a freshly built position counts 1 unless
	 * setEmployCount changes it.
	 */
	private int employCount = 1;
	private String description;
	private String city;
	/**
	 * The explicit "= 0" initializers here and below give the same value Java already gives an
	 * unassigned int field such as tradeTypeId, so removing them changes nothing.
	 */
	private int workExperience = 0;
	/**
	 * No code keeps salaryBegin at or below salaryEnd; a caller can store 8000 and 5000 and both
	 * come back exactly as set.
	 */
	private int salaryBegin = 0;
	private int salaryEnd = 0;
	/**
	 * Ids and display names come in separate pairs (jobTypeId/jobTypeName, companyId/companyName,
	 * tradeTypeId/tradeTypeName, hrId/hrName) that are set one by one, so updating an id leaves
	 * its name as it was.
	 */
	private int jobTypeId = 0;
	private String jobTypeName;
	private int companyId = 0;
	private String companyName;
	private int tradeTypeId;
	private String tradeTypeName;
	private int hrId = 0;
	private String hrName;
	/**
	 * The flag-like fields from here through earlyJoining are plain ints with no range check; any
	 * int is stored and returned unchanged.
	 */
	private int isDisability = 0;
	private int isInitial = 0;
	private int isCredit = 0;
	private int isPractice = 0;
	private int property = 0;
	private int socialInsurance = 0;
	private int yearBonus = 0;
	private int employeeStock = 0;
	private int annualVacation = 0;
	private int overtimeSubsidy = 0;
	private int welfare = 0;
	private int workTime = 0;
	private int shareOption = 0;
	private int fiveDayWeek = 0;
	private int moveHouse = 0;
	private int earlyJoining = 0;
	/**
	 * language is a free String kept apart from the per-language int fields that follow, and
	 * setting one does not update the others.
	 */
	private String language;
	private int chinese = 0;
	private int english = 0;
	private int german = 0;
	private int french = 0;
	private int spanish = 0;
	private int russian = 0;
	private int cantonese = 0;
	private int arabic = 0;
	private int indian = 0;
	private int portuguese = 0;
	private int japanese = 0;
	private int elseLanguage = 0;
	private String education;
	/**
	 * disability is a separate field from isDisability with its own accessors, and the two are
	 * never synced.
	 */
	private int disability = 0;
	private int applayCost = 0;
	private int msgCost = 0;
	private int isDel = 0;
	/**
	 * createTime and endTime are ints with no conversion or unit handling in this class.
	 */
	private int createTime = 0;
	private int endTime = 0;
	private String keyword;
	/**
	 * jobType and tradeType are String fields distinct from the jobTypeId/jobTypeName and
	 * tradeTypeId/tradeTypeName pairs.
	 */
	private String jobType;
	private String tradeType;
	/**
	 * The accessors for pCity keep the lowercase p right after get and set, so calls must be
	 * spelled getpCity and setpCity.
	 */
	private String pCity;
	
	/**
	 * Fields from here to userLatitude have no initializer except pageId and the coordinates, so
	 * these ints also begin at 0.
	 */
	private int allCompany;
	private int vipCompany;
	private int freeHR;
	private int hrCompany;
	private int hrEvaluate;
	private int workEnvironment;
	private int workLifeBalance;
	private int studyChance;
	private int companyType;
	private int workType;
	private int fitJob;
	private int distance;
	private int pageId = 0;
	private int succCount;
	private int allCount;
	/**
	 * The coordinates are boxed Doubles starting at 0.0, not null; setUserLongitude(null) stores
	 * null, and unboxing that result to a double would throw NullPointerException.
	 */
	private Double userLongitude = 0.0;
	private Double userLatitude = 0.0;
	
	/**
	 * Position id as an int; an unset id reads as 0.
	 */
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getPositionName()
	{
		return positionName;
	}
	public void setPositionName(String positionName)
	{
		this.positionName = positionName;
	}
	public int getEmployCount()
	{
		return employCount;
	}
	/**
	 * Accepts 0 or negative counts; the default of 1 is replaced by whatever is passed.
	 */
	public void setEmployCount(int employCount)
	{
		this.employCount = employCount;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getCity()
	{
		return city;
	}
	public void setCity(String city)
	{
		this.city = city;
	}
	public int getWorkExperience()
	{
		return workExperience;
	}
	public void setWorkExperience(int workExperience)
	{
		this.workExperience = workExperience;
	}
	public int getSalaryBegin()
	{
		return salaryBegin;
	}
	public void setSalaryBegin(int salaryBegin)
	{
		this.salaryBegin = salaryBegin;
	}
	public int getSalaryEnd()
	{
		return salaryEnd;
	}
	public void setSalaryEnd(int salaryEnd)
	{
		this.salaryEnd = salaryEnd;
	}
	public int getTradeTypeId()
	{
		return tradeTypeId;
	}
	public void setTradeTypeId(int tradeTypeId)
	{
		this.tradeTypeId = tradeTypeId;
	}
	public String getTradeTypeName()
	{
		return tradeTypeName;
	}
	public void setTradeTypeName(String tradeTypeName)
	{
		this.tradeTypeName = tradeTypeName;
	}
	public int getJobTypeId()
	{
		return jobTypeId;
	}
	public void setJobTypeId(int jobTypeId)
	{
		this.jobTypeId = jobTypeId;
	}
	public String getJobTypeName()
	{
		return jobTypeName;
	}
	public void setJobTypeName(String jobTypeName)
	{
		this.jobTypeName = jobTypeName;
	}
	public int getCompanyId()
	{
		return companyId;
	}
	public void setCompanyId(int companyId)
	{
		this.companyId = companyId;
	}
	public String getCompanyName()
	{
		return companyName;
	}
	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}
	public int getHrId()
	{
		return hrId;
	}
	public void setHrId(int hrId)
	{
		this.hrId = hrId;
	}
	public String getHrName()
	{
		return hrName;
	}
	public void setHrName(String hrName)
	{
		this.hrName = hrName;
	}
	public int getIsDisability()
	{
		return isDisability;
	}
	public void setIsDisability(int isDisability)
	{
		this.isDisability = isDisability;
	}
	public int getIsInitial()
	{
		return isInitial;
	}
	public void setIsInitial(int isInitial)
	{
		this.isInitial = isInitial;
	}
	public int getIsCredit()
	{
		return isCredit;
	}
	public void setIsCredit(int isCredit)
	{
		this.isCredit = isCredit;
	}
	public int getIsPractice()
	{
		return isPractice;
	}
	public void setIsPractice(int isPractice)
	{
		this.isPractice = isPractice;
	}
	public int getProperty()
	{
		return property;
	}
	public void setProperty(int property)
	{
		this.property = property;
	}
	public int getSocialInsurance()
	{
		return socialInsurance;
	}
	public void setSocialInsurance(int socialInsurance)
	{
		this.socialInsurance = socialInsurance;
	}
	public int getYearBonus()
	{
		return yearBonus;
	}
	public void setYearBonus(int yearBonus)
	{
		this.yearBonus = yearBonus;
	}
	public int getEmployeeStock()
	{
		return employeeStock;
	}
	public void setEmployeeStock(int employeeStock)
	{
		this.employeeStock = employeeStock;
	}
	public int getAnnualVacation()
	{
		return annualVacation;
	}
	public void setAnnualVacation(int annualVacation)
	{
		this.annualVacation = annualVacation;
	}
	public int getOvertimeSubsidy()
	{
		return overtimeSubsidy;
	}
	public void setOvertimeSubsidy(int overtimeSubsidy)
	{
		this.overtimeSubsidy = overtimeSubsidy;
	}
	public int getWelfare()
	{
		return welfare;
	}
	public void setWelfare(int welfare)
	{
		this.welfare = welfare;
	}
	public int getWorkTime()
	{
		return workTime;
	}
	public void setWorkTime(int workTime)
	{
		this.workTime = workTime;
	}
	public int getShareOption()
	{
		return shareOption;
	}
	public void setShareOption(int shareOption)
	{
		this.shareOption = shareOption;
	}
	public int getFiveDayWeek()
	{
		return fiveDayWeek;
	}
	public void setFiveDayWeek(int fiveDayWeek)
	{
		this.fiveDayWeek = fiveDayWeek;
	}
	public int getMoveHouse()
	{
		return moveHouse;
	}
	public void setMoveHouse(int moveHouse)
	{
		this.moveHouse = moveHouse;
	}
	public int getEarlyJoining()
	{
		return earlyJoining;
	}
	public void setEarlyJoining(int earlyJoining)
	{
		this.earlyJoining = earlyJoining;
	}
	public String getLanguage()
	{
		return language;
	}
	public void setLanguage(String language)
	{
		this.language = language;
	}
	public int getChinese()
	{
		return chinese;
	}
	public void setChinese(int chinese)
	{
		this.chinese = chinese;
	}
	public int getEnglish()
	{
		return english;
	}
	public void setEnglish(int english)
	{
		this.english = english;
	}
	public int getGerman()
	{
		return german;
	}
	public void setGerman(int german)
	{
		this.german = german;
	}
	public int getFrench()
	{
		return french;
	}
	public void setFrench(int french)
	{
		this.french = french;
	}
	public int getSpanish()
	{
		return spanish;
	}
	public void setSpanish(int spanish)
	{
		this.spanish = spanish;
	}
	public int getRussian()
	{
		return russian;
	}
	public void setRussian(int russian)
	{
		this.russian = russian;
	}
	public int getCantonese()
	{
		return cantonese;
	}
	public void setCantonese(int cantonese)
	{
		this.cantonese = cantonese;
	}
	public int getArabic()
	{
		return arabic;
	}
	public void setArabic(int arabic)
	{
		this.arabic = arabic;
	}
	public int getIndian()
	{
		return indian;
	}
	public void setIndian(int indian)
	{
		this.indian = indian;
	}
	public int getPortuguese()
	{
		return portuguese;
	}
	public void setPortuguese(int portuguese)
	{
		this.portuguese = portuguese;
	}
	public int getJapanese()
	{
		return japanese;
	}
	public void setJapanese(int japanese)
	{
		this.japanese = japanese;
	}
	public int getElseLanguage()
	{
		return elseLanguage;
	}
	public void setElseLanguage(int elseLanguage)
	{
		this.elseLanguage = elseLanguage;
	}
	public String getEducation()
	{
		return education;
	}
	public void setEducation(String education)
	{
		this.education = education;
	}
	public int getDisability()
	{
		return disability;
	}
	public void setDisability(int disability)
	{
		this.disability = disability;
	}
	/**
	 * applayCost and msgCost are ints returned exactly as set, defaulting to 0.
	 */
	public int getApplayCost()
	{
		return applayCost;
	}
	public void setApplayCost(int applayCost)
	{
		this.applayCost = applayCost;
	}
	public int getMsgCost()
	{
		return msgCost;
	}
	public void setMsgCost(int msgCost)
	{
		this.msgCost = msgCost;
	}
	/**
	 * isDel is an int flag like the others; nothing in this class filters or hides a record based
	 * on it.
	 */
	public int getIsDel()
	{
		return isDel;
	}
	public void setIsDel(int isDel)
	{
		this.isDel = isDel;
	}
	public int getCreateTime()
	{
		return createTime;
	}
	public void setCreateTime(int createTime)
	{
		this.createTime = createTime;
	}
	public int getEndTime()
	{
		return endTime;
	}
	public void setEndTime(int endTime)
	{
		this.endTime = endTime;
	}
	public String getKeyword()
	{
		return keyword;
	}
	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}
	public String getJobType()
	{
		return jobType;
	}
	public void setJobType(String jobType)
	{
		this.jobType = jobType;
	}
	public String getTradeType()
	{
		return tradeType;
	}
	public void setTradeType(String tradeType)
	{
		this.tradeType = tradeType;
	}
	public String getpCity()
	{
		return pCity;
	}
	public void setpCity(String pCity)
	{
		this.pCity = pCity;
	}
	public int getAllCompany()
	{
		return allCompany;
	}
	public void setAllCompany(int allCompany)
	{
		this.allCompany = allCompany;
	}
	public int getVipCompany()
	{
		return vipCompany;
	}
	public void setVipCompany(int vipCompany)
	{
		this.vipCompany = vipCompany;
	}
	public int getFreeHR()
	{
		return freeHR;
	}
	public void setFreeHR(int freeHR)
	{
		this.freeHR = freeHR;
	}
	public int getHrCompany()
	{
		return hrCompany;
	}
	public void setHrCompany(int hrCompany)
	{
		this.hrCompany = hrCompany;
	}
	public int getHrEvaluate()
	{
		return hrEvaluate;
	}
	public void setHrEvaluate(int hrEvaluate)
	{
		this.hrEvaluate = hrEvaluate;
	}
	public int getWorkEnvironment()
	{
		return workEnvironment;
	}
	public void setWorkEnvironment(int workEnvironment)
	{
		this.workEnvironment = workEnvironment;
	}
	public int getWorkLifeBalance()
	{
		return workLifeBalance;
	}
	public void setWorkLifeBalance(int workLifeBalance)
	{
		this.workLifeBalance = workLifeBalance;
	}
	public int getStudyChance()
	{
		return studyChance;
	}
	public void setStudyChance(int studyChance)
	{
		this.studyChance = studyChance;
	}
	public int getCompanyType()
	{
		return companyType;
	}
	public void setCompanyType(int companyType)
	{
		this.companyType = companyType;
	}
	public int getWorkType()
	{
		return workType;
	}
	public void setWorkType(int workType)
	{
		this.workType = workType;
	}
	public int getFitJob()
	{
		return fitJob;
	}
	public void setFitJob(int fitJob)
	{
		this.fitJob = fitJob;
	}
	public int getDistance()
	{
		return distance;
	}
	public void setDistance(int distance)
	{
		this.distance = distance;
	}
	/**
	 * pageId starts at 0 and changes only through setPageId; the class never advances it.
	 */
	public int getPageId()
	{
		return pageId;
	}
	public void setPageId(int pageId)
	{
		this.pageId = pageId;
	}
	/**
	 * An allCount of 0 reads back as 1, so getSuccCount() / getAllCount() never divides by zero:
	 * succCount 3 with allCount 0 gives 3 / 1 = 3, while allCount 4 gives 3 / 4, which in int
	 * arithmetic is 0.
	 */
	public int getAllCount()
	{
		return allCount == 0 ? 1 : allCount;
	}
	/**
	 * The setter stores 0 as given and only the getter substitutes 1, so the field itself can
	 * still hold 0, and negative values pass through untouched.
	 */
	public void setAllCount(int allCount)
	{
		this.allCount = allCount;
	}
	/**
	 * Unlike getAllCount, this returns the raw value, including 0.
	 */
	public int getSuccCount()
	{
		return succCount;
	}
	public void setSuccCount(int succCount)
	{
		this.succCount = succCount;
	}
	/**
	 * Returns the boxed value, which is 0.0 when never set but null if null was passed to the
	 * setter.
	 */
	public Double getUserLongitude()
	{
		return userLongitude;
	}
	public void setUserLongitude(Double userLongitude)
	{
		this.userLongitude = userLongitude;
	}
	public Double getUserLatitude()
	{
		return userLatitude;
	}
	public void setUserLatitude(Double userLatitude)
	{
		this.userLatitude = userLatitude;
	}
}
