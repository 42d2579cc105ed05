package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 职位详情实体
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PositionDetailModel implements Serializable {

	/**
	 * Detail view of one position, bound from JSON. Unknown JSON properties are skipped instead of
	 * failing the whole read. Every field uses a wrapper type, so null means not supplied and
	 * stays distinct from 0. The explicit serialVersionUID keeps serialized instances readable
	 * after fields are added; change it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * the id of position
	 */
	private Long id;
	/**
	 * 职位名称
	 */
	private String positionName;
	/**
	 * 需要人数
	 */
	private Integer employCount;
	/**
	 * 申请费用
	 */
	private Integer applayCost;
	/**
	 * 人才类型(1.不限 2.应届毕业生 3.实习生 4.社会人才 5.猎头职位 6.海外精英人才)
	 */
	private String property;
	/**
	 * 薪资起(1000-100000，按照每100一级支持选择，>10000按照5000一级支持选择)
	 */
	private Integer salaryBegin;
	/**
	 * 薪资止
	 */
	private Integer salaryEnd;
	
	/**
	   职位状态(1.审核中，2.草稿(在职) ，3.上线，4. 下线，5. 就业达成，6. 删除，7.草稿（招募中）)
	 */
	private Integer positionStatus;
	
	/**
	 * 职位浏览次数
	 */
	private Integer browseNum;
	
	/**
	 * 招聘城市
	 */
	private String city;
	/**
	 * 公司id
	 */
	private Long companyId;
	/**
	 * 公司名称
	 */
	private String companyName;
	
	private String companyType;
	/**
	 * hr标识(1，普通hr，2，主管hr，3，管理员)
	 */
	private Integer hrIdentity;
	/**
	 * hrid
	 */
	private Long hrId;
	/**
	 * (0 表示没有读,1 表示已经读)
	 */
	private Integer readOnly;
	
	/**
	 * 公司规模
	 */
	private String scale;
	/**
	 * 公司logo
	 */
	private String logo;
	
	
	/**
	 * 招聘起始时间
	 */
	private Long createTime;
	/**
	 * 截止的时间
	 */
	private Long endTime;
	/**
	 * 刷新时间
	 */
	private Long refreshTime;
	
	/**
	 * Lower end of the workExp range. No check ties it to workExpEnd, so a begin above the end is
	 * stored as given.
	 */
	private Integer workExpBegin;
	
	/**
	 * Upper end. A null here stays null and is not read as 0.
	 */
	private Integer workExpEnd;
	/**
	 * 年龄要求
	 */
	private String forTheCrowd;
	/**
	 * 语言要求
	 */
	private String language; 
	/**
	 * 福利,多选
	 */
	private String benefits;
	/**
	 * 学历要求
	 */
	private String education;  
	/**
	 * 职位类别
	 */
	private String jobTypeId;
	/**
	 * 行业
	 */
	private String tradeTypeId;
	/**
	 * 写给牛人的心里话
	 */
	private String characterWords;
	
	/**
	 * 职位申请数量
	 */
	private Integer positionApplyNum;
	/**
	 * 是否删除(0表示未删除，1 表示已经删除)
	 */
	private Integer isDel;
	
	/**
	 * 修改时间
	 */
	private Long modifyTime;
	
	/**
	 * 详细地址
	 */
	private String detailedAddress;
	/**
	 * 面试流程
	 */
	private String positionFlow;
	/**
	 * 简短的描述
	 */
	private String tradeWord;
	
	/**
	 * 职位描述
	 */
	private String description;
	
	/**
	 * 职位地址
	 */
	private String address;
	
	/**
	 * 最多支持 300字符
	 */
	private String characterWordsZH;
	
	/**
	 * The ZH and EN fields are stored apart from characterWords, benefits and tradeWord. No setter
	 * copies between them, so each one holds only what its own setter was given.
	 */
	private String benefitsZH;

	private String tradeWordZH;
	
	private String characterWordsEN;
	
	private String benefitsEN;
	
	private String tradeWordEN;
	
	private Long coverImgId;
	
	/**
	 * 是否认证
	 */
	private Integer isSuccess; 
	
	public Integer getReadOnly() {
		return readOnly;
	}
	public void setReadOnly(Integer readOnly) {
		this.readOnly = readOnly;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getCharacterWordsZH() {
		return characterWordsZH;
	}
	public void setCharacterWordsZH(String characterWordsZH) {
		// The 300-character limit on this field is not checked here; longer text is stored whole.
		this.characterWordsZH = characterWordsZH;
	}
	public String getBenefitsZH() {
		return benefitsZH;
	}
	public void setBenefitsZH(String benefitsZH) {
		this.benefitsZH = benefitsZH;
	}
	public String getTradeWordZH() {
		return tradeWordZH;
	}
	public void setTradeWordZH(String tradeWordZH) {
		this.tradeWordZH = tradeWordZH;
	}
	public String getCharacterWordsEN() {
		return characterWordsEN;
	}
	public void setCharacterWordsEN(String characterWordsEN) {
		this.characterWordsEN = characterWordsEN;
	}
	public String getBenefitsEN() {
		return benefitsEN;
	}
	public void setBenefitsEN(String benefitsEN) {
		this.benefitsEN = benefitsEN;
	}
	public String getTradeWordEN() {
		return tradeWordEN;
	}
	public void setTradeWordEN(String tradeWordEN) {
		this.tradeWordEN = tradeWordEN;
	}
	public Long getCoverImgId() {
		return coverImgId;
	}
	public void setCoverImgId(Long coverImgId) {
		this.coverImgId = coverImgId;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	
	public String getCompanyType() {
		return companyType;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return the positionName
	 */
	public String getPositionName() {
		return positionName;
	}
	/**
	 * @param positionName the positionName to set
	 */
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
	/**
	 * @return the employCount
	 */
	public Integer getEmployCount() {
		return employCount;
	}
	/**
	 * @param employCount the employCount to set
	 */
	public void setEmployCount(Integer employCount) {
		this.employCount = employCount;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the hrIdentity
	 */
	public Integer getHrIdentity() {
		return hrIdentity;
	}
	/**
	 * @param hrIdentity the hrIdentity to set
	 */
	public void setHrIdentity(Integer hrIdentity) {
		// Codes 1 to 3 are listed on the field, but any Integer, including null, is accepted.
		this.hrIdentity = hrIdentity;
	}
	/**
	 * @return the tradeTypeId
	 */
	public String getTradeTypeId() {
		return tradeTypeId;
	}
	/**
	 * @param tradeTypeId the tradeTypeId to set
	 */
	public void setTradeTypeId(String tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}
	/**
	 * @return the jobTypeId
	 */
	public String getJobTypeId() {
		return jobTypeId;
	}
	/**
	 * @param jobTypeId the jobTypeId to set
	 */
	public void setJobTypeId(String jobTypeId) {
		this.jobTypeId = jobTypeId;
	}
	/**
	 * @return the companyId
	 */
	public Long getCompanyId() {
		return companyId;
	}
	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}
	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * @return the hrId
	 */
	public Long getHrId() {
		return hrId;
	}
	/**
	 * @param hrId the hrId to set
	 */
	public void setHrId(Long hrId) {
		this.hrId = hrId;
	}
	/**
	 * @return the property
	 */
	public String getProperty() {
		return property;
	}
	/**
	 * @param property the property to set
	 */
	public void setProperty(String property) {
		// The listed codes are held as a String here, while SearchPositionModel.type holds the
		// same codes as an Integer. Convert when copying between the two.
		this.property = property;
	}
	/**
	 * @return the forTheCrowd
	 */
	public String getForTheCrowd() {
		return forTheCrowd;
	}
	/**
	 * @param forTheCrowd the forTheCrowd to set
	 */
	public void setForTheCrowd(String forTheCrowd) {
		this.forTheCrowd = forTheCrowd;
	}
	/**
	 * @return the workExpBegin
	 */
	public Integer getWorkExpBegin() {
		return workExpBegin;
	}
	/**
	 * @param workExpBegin the workExpBegin to set
	 */
	public void setWorkExpBegin(Integer workExpBegin) {
		this.workExpBegin = workExpBegin;
	}
	/**
	 * @return the workExpEnd
	 */
	public Integer getWorkExpEnd() {
		return workExpEnd;
	}
	/**
	 * @param workExpEnd the workExpEnd to set
	 */
	public void setWorkExpEnd(Integer workExpEnd) {
		this.workExpEnd = workExpEnd;
	}
	/**
	 * @return the salaryBegin
	 */
	public Integer getSalaryBegin() {
		return salaryBegin;
	}
	/**
	 * @param salaryBegin the salaryBegin to set
	 */
	public void setSalaryBegin(Integer salaryBegin) {
		// The range and step sizes in the field comment are not enforced. Any Integer is stored
		// unchanged, including null, a negative value or one above salaryEnd, so validation has to
		// happen before this call.
		this.salaryBegin = salaryBegin;
	}
	/**
	 * @return the salaryEnd
	 */
	public Integer getSalaryEnd() {
		return salaryEnd;
	}
	/**
	 * @param salaryEnd the salaryEnd to set
	 */
	public void setSalaryEnd(Integer salaryEnd) {
		// This bound is not checked either. Code that compares salaryBegin with salaryEnd must
		// handle either being null before unboxing, or it throws NullPointerException.
		this.salaryEnd = salaryEnd;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return the benefits
	 */
	public String getBenefits() {
		return benefits;
	}
	/**
	 * @param benefits the benefits to set
	 */
	public void setBenefits(String benefits) {
		this.benefits = benefits;
	}
	/**
	 * @return the applayCost
	 */
	public Integer getApplayCost() {
		return applayCost;
	}
	/**
	 * @param applayCost the applayCost to set
	 */
	public void setApplayCost(Integer applayCost) {
		this.applayCost = applayCost;
	}
	/**
	 * @return the education
	 */
	public String getEducation() {
		return education;
	}
	/**
	 * @param education the education to set
	 */
	public void setEducation(String education) {
		this.education = education;
	}
	/**
	 * @return the positionStatus
	 */
	public Integer getPositionStatus() {
		return positionStatus;
	}
	/**
	 * @param positionStatus the positionStatus to set
	 */
	public void setPositionStatus(Integer positionStatus) {
		// Codes 1 to 7 are listed on the field, and other values are stored without complaint.
		// Status 6 and isDel are separate fields and neither setter updates the other, so code
		// that marks a position deleted has to set both if readers check both.
		this.positionStatus = positionStatus;
	}
	/**
	 * @return the characterWords
	 */
	public String getCharacterWords() {
		return characterWords;
	}
	/**
	 * @param characterWords the characterWords to set
	 */
	public void setCharacterWords(String characterWords) {
		this.characterWords = characterWords;
	}
	/**
	 * @return the browseNum
	 */
	public Integer getBrowseNum() {
		return browseNum;
	}
	/**
	 * @param browseNum the browseNum to set
	 */
	public void setBrowseNum(Integer browseNum) {
		// This overwrites the count; any increment is done by the caller.
		this.browseNum = browseNum;
	}
	/**
	 * @return the positionApplyNum
	 */
	public Integer getPositionApplyNum() {
		return positionApplyNum;
	}
	/**
	 * @param positionApplyNum the positionApplyNum to set
	 */
	public void setPositionApplyNum(Integer positionApplyNum) {
		this.positionApplyNum = positionApplyNum;
	}
	/**
	 * @return the isDel
	 */
	public Integer getIsDel() {
		return isDel;
	}
	/**
	 * @param isDel the isDel to set
	 */
	public void setIsDel(Integer isDel) {
		// This flag is not derived from positionStatus; see the note in setPositionStatus.
		this.isDel = isDel;
	}
	/**
	 * @return the createTime
	 */
	public Long getCreateTime() {
		return createTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Long createTime) {
		// Times are plain Long values stored as given. Nothing here checks that createTime comes
		// before endTime or refreshTime.
		this.createTime = createTime;
	}
	/**
	 * @return the refreshTime
	 */
	public Long getRefreshTime() {
		return refreshTime;
	}
	/**
	 * @param refreshTime the refreshTime to set
	 */
	public void setRefreshTime(Long refreshTime) {
		this.refreshTime = refreshTime;
	}
	/**
	 * @return the endTime
	 */
	public Long getEndTime() {
		return endTime;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	
	public Long getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getDetailedAddress() {
		return detailedAddress;
	}
	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}
	public String getPositionFlow() {
		return positionFlow;
	}
	public void setPositionFlow(String positionFlow) {
		this.positionFlow = positionFlow;
	}
	public String getTradeWord() {
		return tradeWord;
	}
	public void setTradeWord(String tradeWord) {
		this.tradeWord = tradeWord;
	}
	
	public Integer getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(Integer isSuccess) {
		this.isSuccess = isSuccess;
	} 
}
