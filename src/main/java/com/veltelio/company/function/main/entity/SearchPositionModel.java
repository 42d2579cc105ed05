/*
 * Carries one search result row between JSON and Java code: resume and user ids, personal details
 * such as age, sex and head image, intended trade and job types by name and by id, city data,
 * salary and arrival ranges, and scoring figures for relation and precision with their trends.
 * Every member is a plain field with a getter and setter, so the class holds no shared state and
 * needs no call order. The Jackson annotation makes deserialization skip JSON properties the class
 * does not declare rather than fail on them, so extra keys in the input are dropped.
 */
package com.veltelio.company.function.main.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 搜索的简历的实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchPositionModel {
	private static final long serialVersionUID = 1L;
	/**
	 * 简历id
	 */
	private int id;
	/**
	 * 用户id
	 */
	private int uid;
	/**
	 * 年龄
	 */
	private String age;
	/**
	 * 姓名
	 */
	private String name; 
	/**
	 * 性别：男||女
	 */
	private int sex;
	/**
	 * 意向行业
	 */
	private String tradeTypeNames;
	/**
	 * 意向职位
	 */
	private String jobTypeNames;
	/**
	 * 目标职位
	 */
	private String jobName;
	/**
	 * 工作经验
	 */
	private Integer expTime;
	/**
	 * 学历要求
	 */
	private Integer education;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * 人才类型（多选，1.不限 2.应届毕业生 3.实习生 4.社会人才 5.猎头职位 6.海外精英人才）
	 */
	private Integer type;
	/**
	 * 薪资搜索 开始
	 */
	private int salaryBegin;
	/**
	 * 薪资搜索 结束
	 */
	private int salaryEnd;
	/**
	 * 符合条件数
	 */
	private Integer matchingCount;
	/**
	 * 到岗时间
	 */
	private Long arrivalBegin;
	/**
	 * 到岗时间
	 */
	private Long arrivalEnd;
	/**
	 * 信用等级
	 */
	private int creditLevel;
	/**
	 * 关联度
	 */
	private int  aboutRate;
	/**
	 * 关联度增长
	 */
	private int aboutTrend;
	/**
	 * 匹配度
	 */
	private int preciseRate;
	/**
	 * 匹配度增长
	 */
	private int preciseTrend;
	/**
	 * refreshTime is a boxed Long, so it is null when never set and getRefreshTime returns that
	 * null; unboxing it into a long at that point throws NullPointerException.
	 */
	private Long refreshTime;
	/**
	 * 生活居住地
	 */
	private String liveCity;
	/**
	 * 户口所在地
	 */
	private String registerCity;
	/**
	 * 头像
	 */
	private String headImg; 
	
	/**
	 * 简历推荐语
	 */
	private String remind;
	/**
	 * 详细标签
	 */
	private String tags;
	
	/**
	 * 意向职位id
	 */
	private String jobTypeIds;
	/**
	 * jobTypeIds is the only id-based intent field here, while jobTypeNames and tradeTypeNames
	 * hold names, and nothing in this class keeps the ids and the names in step.
	 */
	public String getJobTypeIds() {
		return jobTypeIds;
	}
	public void setJobTypeIds(String jobTypeIds) {
		this.jobTypeIds = jobTypeIds;
	}
	/**
	 * The id, uid, sex, salary bounds, credit level and the four rate and trend figures are
	 * primitive ints, so a JSON record lacking them leaves 0 and callers cannot tell a missing
	 * value from a real zero; the Integer and Long fields stay null instead.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getTradeTypeNames() {
		return tradeTypeNames;
	}
	public void setTradeTypeNames(String tradeTypeNames) {
		this.tradeTypeNames = tradeTypeNames;
	}
	public String getJobTypeNames() {
		return jobTypeNames;
	}
	public void setJobTypeNames(String jobTypeNames) {
		this.jobTypeNames = jobTypeNames;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	/**
	 * expTime and education are Integer, so null means absent; comparing two of them with ==
	 * compares references outside the small cached range, so use equals, or unbox after a null
	 * check.
	 */
	public Integer getExpTime() {
		return expTime;
	}
	public void setExpTime(Integer expTime) {
		this.expTime = expTime;
	}
	public Integer getEducation() {
		return education;
	}
	public void setEducation(Integer education) {
		this.education = education;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public int getSalaryBegin() {
		return salaryBegin;
	}
	public void setSalaryBegin(int salaryBegin) {
		this.salaryBegin = salaryBegin;
	}
	public int getSalaryEnd() {
		return salaryEnd;
	}
	public void setSalaryEnd(int salaryEnd) {
		this.salaryEnd = salaryEnd;
	}
	public Integer getMatchingCount() {
		return matchingCount;
	}
	public void setMatchingCount(Integer matchingCount) {
		this.matchingCount = matchingCount;
	}
	/**
	 * arrivalBegin and arrivalEnd form a pair, but the setters do not check that begin is not
	 * after end, so any ordering rule has to be kept by the caller.
	 */
	public Long getArrivalBegin() {
		return arrivalBegin;
	}
	public void setArrivalBegin(Long arrivalBegin) {
		this.arrivalBegin = arrivalBegin;
	}
	public Long getArrivalEnd() {
		return arrivalEnd;
	}
	public void setArrivalEnd(Long arrivalEnd) {
		this.arrivalEnd = arrivalEnd;
	}
	public int getCreditLevel() {
		return creditLevel;
	}
	public void setCreditLevel(int creditLevel) {
		this.creditLevel = creditLevel;
	}
	public int getAboutRate() {
		return aboutRate;
	}
	public void setAboutRate(int aboutRate) {
		this.aboutRate = aboutRate;
	}
	public int getAboutTrend() {
		return aboutTrend;
	}
	public void setAboutTrend(int aboutTrend) {
		this.aboutTrend = aboutTrend;
	}
	public int getPreciseRate() {
		return preciseRate;
	}
	public void setPreciseRate(int preciseRate) {
		this.preciseRate = preciseRate;
	}
	public int getPreciseTrend() {
		return preciseTrend;
	}
	public void setPreciseTrend(int preciseTrend) {
		this.preciseTrend = preciseTrend;
	} 
	public Long getRefreshTime() {
		return refreshTime;
	}
	public void setRefreshTime(Long refreshTime) {
		this.refreshTime = refreshTime;
	} 
	public String getLiveCity() {
		return liveCity;
	}
	public void setLiveCity(String liveCity) {
		this.liveCity = liveCity;
	}
	public String getRegisterCity() {
		return registerCity;
	}
	public void setRegisterCity(String registerCity) {
		this.registerCity = registerCity;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public String getRemind() {
		return remind;
	}
	public void setRemind(String remind) {
		this.remind = remind;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	} 
	
	
}
