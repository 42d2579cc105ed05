/*
 * Bean for the complete detail of one candidate resume: personal data, job wishes as comma-joined
 * code strings, four rating pairs of scaled average and count, chat identity, a reminder, and
 * nested lists of work and education entries. It holds no logic of its own; each value sits in a
 * private field with an accessor pair named exactly as its JSON key, which is what lets
 * field-based and accessor-based readers and writers agree on one shape. Primitive fields fall
 * back to 0 when a key is absent, while boxed ones stay null, so the two kinds need different
 * checks.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 简历详情 (hr/p/ViewResume 的 data). Read by Gson (fields) and by Jackson 1 (setters), and
 * written by Jackson 1 (getters) into the encrypted local copy that Gson reads back, so every
 * field has a getter and a setter of the same name as its JSON key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumeDetailModel implements Serializable {
	/**
	 * Fixed version number, so a Serializable copy in a Bundle stays readable while only methods
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 简历id
	 */
	private int id;
	/**
	 * 求职者用户id
	 */
	private String uid;
	/**
	 * 简历类型: 0 完整简历, 1 公开(部分)简历
	 */
	private int type;
	/**
	 * 简历名称(下载时作文件名)
	 */
	private String resumeName;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 性别 0/1
	 */
	private Integer sex;
	/**
	 * 生日(毫秒)
	 */
	private Long birthday;
	/**
	 * 现居城市码值, 以","分隔
	 */
	private String livecityCode;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 头像相对路径
	 */
	private String imgPath;
	/**
	 * 视频相对路径
	 */
	private String videoPath;
	/**
	 * 头像是否隐藏: 0 显示
	 */
	private int imgHide;
	/**
	 * 基本信息是否隐藏: 0 显示
	 */
	private int baseinfoHide;
	/**
	 * 视频是否隐藏: 0 显示
	 */
	private int videoHide;
	/**
	 * 工作性质码值, 以","分隔
	 */
	private String property;
	/**
	 * 职位类型id, 以","分隔
	 */
	private String jobTypeIds;
	/**
	 * 行业类别id, 以","分隔
	 */
	private String tradeTypeIds;
	/**
	 * 期望工作地码值, 以","分隔
	 */
	private String city;
	/**
	 * 期望薪资起
	 */
	private Integer salaryBegin;
	/**
	 * 期望薪资止
	 */
	private Integer salaryEnd;
	/**
	 * 到岗时间(月)
	 */
	private Integer arrivalTime;
	/**
	 * 求职意向码值, 以","分隔
	 */
	private String applyIntention;
	/**
	 * 自我评价标签(中文), 以","分隔
	 */
	private String wordTextZH;
	/**
	 * 自我评价标签(英文), 以","分隔
	 */
	private String wordTextEN;
	/**
	 * 自我介绍
	 */
	private String selfIntroduction;
	/**
	 * 精通语言码值
	 */
	private String languageProfessional;
	/**
	 * 良好语言码值
	 */
	private String languageGood;
	/**
	 * 一般语言码值
	 */
	private String languageNormal;
	/**
	 * 响应速度平均分(乘以10)
	 */
	private int responseRateAvg;
	/**
	 * 响应速度评价人数
	 */
	private int responseRateNum;
	/**
	 * 专业度平均分(乘以10)
	 */
	private int professionalRateAvg;
	/**
	 * 专业度评价人数
	 */
	private int professionalRateNum;
	/**
	 * 相关度平均分(乘以10)
	 */
	private int aboutRateAvg;
	/**
	 * 相关度评价人数
	 */
	private int aboutRateNum;
	/**
	 * 形象平均分(乘以10)
	 */
	private int appearanceRateAvg;
	/**
	 * 形象评价人数
	 */
	private int appearanceRateNum;
	/**
	 * 聊天账号
	 */
	private String imUserName;
	/**
	 * 聊天昵称
	 */
	private String imNickname;
	/**
	 * 提醒内容
	 */
	private String remindContent;
	/**
	 * 提醒时间(毫秒)
	 */
	private Long remindTime;
	/**
	 * 工作经历
	 */
	private List<UserExperienceModel> exps;
	/**
	 * 教育经历
	 */
	private List<UserEducationModel> edus;
	/**
	 * 本地保存时所在的文件夹名(只在客户端设置)
	 */
	private String parentFileName;

	/**
	 * Required no-arg constructor: the JSON readers create the empty object first and then fill
	 * it, so every key missing from the input leaves the Java default, 0 for int and null for
	 * Integer, Long, String and List.
	 */
	public ResumeDetailModel() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * A missing key reads as 0, so an absent type is treated as a complete resume.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getResumeName() {
		return resumeName;
	}

	public void setResumeName(String resumeName) {
		this.resumeName = resumeName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Boxed, so null means the key was absent rather than a real 0; unboxing a null Integer into
	 * int throws NullPointerException.
	 */
	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * Null when absent; check before unboxing into long, or a NullPointerException follows.
	 */
	public Long getBirthday() {
		return birthday;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	/**
	 * Several city codes can share this one string; split on "," to get them one by one, e.g.
	 * "a,b" gives two codes.
	 */
	public String getLivecityCode() {
		return livecityCode;
	}

	public void setLivecityCode(String livecityCode) {
		this.livecityCode = livecityCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	/**
	 * A missing key reads as 0, which means shown, so the photo is visible unless the server sends
	 * another value; the same holds for baseinfoHide and videoHide.
	 */
	public int getImgHide() {
		return imgHide;
	}

	public void setImgHide(int imgHide) {
		this.imgHide = imgHide;
	}

	public int getBaseinfoHide() {
		return baseinfoHide;
	}

	public void setBaseinfoHide(int baseinfoHide) {
		this.baseinfoHide = baseinfoHide;
	}

	public int getVideoHide() {
		return videoHide;
	}

	public void setVideoHide(int videoHide) {
		this.videoHide = videoHide;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getJobTypeIds() {
		return jobTypeIds;
	}

	public void setJobTypeIds(String jobTypeIds) {
		this.jobTypeIds = jobTypeIds;
	}

	public String getTradeTypeIds() {
		return tradeTypeIds;
	}

	public void setTradeTypeIds(String tradeTypeIds) {
		this.tradeTypeIds = tradeTypeIds;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Boxed like salaryEnd and arrivalTime, so one bound of the range may be null while the other
	 * is set; check each before arithmetic.
	 */
	public Integer getSalaryBegin() {
		return salaryBegin;
	}

	public void setSalaryBegin(Integer salaryBegin) {
		this.salaryBegin = salaryBegin;
	}

	public Integer getSalaryEnd() {
		return salaryEnd;
	}

	public void setSalaryEnd(Integer salaryEnd) {
		this.salaryEnd = salaryEnd;
	}

	public Integer getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Integer arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public String getApplyIntention() {
		return applyIntention;
	}

	public void setApplyIntention(String applyIntention) {
		this.applyIntention = applyIntention;
	}

	public String getWordTextZH() {
		return wordTextZH;
	}

	public void setWordTextZH(String wordTextZH) {
		this.wordTextZH = wordTextZH;
	}

	public String getWordTextEN() {
		return wordTextEN;
	}

	public void setWordTextEN(String wordTextEN) {
		this.wordTextEN = wordTextEN;
	}

	public String getSelfIntroduction() {
		return selfIntroduction;
	}

	public void setSelfIntroduction(String selfIntroduction) {
		this.selfIntroduction = selfIntroduction;
	}

	public String getLanguageProfessional() {
		return languageProfessional;
	}

	public void setLanguageProfessional(String languageProfessional) {
		this.languageProfessional = languageProfessional;
	}

	public String getLanguageGood() {
		return languageGood;
	}

	public void setLanguageGood(String languageGood) {
		this.languageGood = languageGood;
	}

	public String getLanguageNormal() {
		return languageNormal;
	}

	public void setLanguageNormal(String languageNormal) {
		this.languageNormal = languageNormal;
	}

	/**
	 * Ten times the average, kept as an int: 45 stands for 4.5. Divide by 10.0, not 10, because
	 * integer division turns 45 into 4 and drops the decimal; the other three rating averages
	 * follow the same rule.
	 */
	public int getResponseRateAvg() {
		return responseRateAvg;
	}

	public void setResponseRateAvg(int responseRateAvg) {
		this.responseRateAvg = responseRateAvg;
	}

	/**
	 * Number of ratings behind the average above; with 0 there is no rating behind it.
	 */
	public int getResponseRateNum() {
		return responseRateNum;
	}

	public void setResponseRateNum(int responseRateNum) {
		this.responseRateNum = responseRateNum;
	}

	public int getProfessionalRateAvg() {
		return professionalRateAvg;
	}

	public void setProfessionalRateAvg(int professionalRateAvg) {
		this.professionalRateAvg = professionalRateAvg;
	}

	public int getProfessionalRateNum() {
		return professionalRateNum;
	}

	public void setProfessionalRateNum(int professionalRateNum) {
		this.professionalRateNum = professionalRateNum;
	}

	public int getAboutRateAvg() {
		return aboutRateAvg;
	}

	public void setAboutRateAvg(int aboutRateAvg) {
		this.aboutRateAvg = aboutRateAvg;
	}

	public int getAboutRateNum() {
		return aboutRateNum;
	}

	public void setAboutRateNum(int aboutRateNum) {
		this.aboutRateNum = aboutRateNum;
	}

	public int getAppearanceRateAvg() {
		return appearanceRateAvg;
	}

	public void setAppearanceRateAvg(int appearanceRateAvg) {
		this.appearanceRateAvg = appearanceRateAvg;
	}

	public int getAppearanceRateNum() {
		return appearanceRateNum;
	}

	public void setAppearanceRateNum(int appearanceRateNum) {
		this.appearanceRateNum = appearanceRateNum;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public String getImNickname() {
		return imNickname;
	}

	public void setImNickname(String imNickname) {
		this.imNickname = imNickname;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	/**
	 * Boxed Long, null when no reminder time was sent; check before converting it into a date or a
	 * long.
	 */
	public Long getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(Long remindTime) {
		this.remindTime = remindTime;
	}

	/**
	 * Returns the held list itself, so changes made by the caller show in this object; null when
	 * the key was absent, so check before iterating.
	 */
	public List<UserExperienceModel> getExps() {
		return exps;
	}

	public void setExps(List<UserExperienceModel> exps) {
		this.exps = exps;
	}

	/**
	 * Same as getExps: the held list or null, with no copy made.
	 */
	public List<UserEducationModel> getEdus() {
		return edus;
	}

	public void setEdus(List<UserEducationModel> edus) {
		this.edus = edus;
	}

	/**
	 * Because this getter exists, the folder name is written into the stored copy along with the
	 * server fields and comes back when that copy is read.
	 */
	public String getParentFileName() {
		return parentFileName;
	}

	public void setParentFileName(String parentFileName) {
		this.parentFileName = parentFileName;
	}
}
