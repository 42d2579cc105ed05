/*
 * A Serializable record linking a user id, a resume id, an HR id and a position id, with fields
 * for each step of their exchange: resume sent or requested, interview, offer, and the ratings
 * afterwards. Each step is held as a group of fields: a Long time, a Long end time, and free text,
 * next to Integer flags for read, operated and deleted state on each side. The class only stores
 * these values. No step order, time comparison or status transition is enforced, so callers must
 * set status and the matching time fields together.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

public class JobCore implements Serializable{
    /**
     * The fixed serialVersionUID of 1L keeps streams readable after fields are added or removed;
     * new fields read back as null.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
	private Long uid; // 用户id
    private Long resumeId; // 简历id
    private Long hrId; // hrid
    private Long positionId; // 岗位id
    private String positionName; // 岗位名称
    private String hrPostscript;//hr公众号ps
    private String userPostscript;//求职者公众号ps
    private Long remindTime;
    private Integer status;// 求职关系状态
    /**
     * sendResumeOvertiem is an Integer, while requestResumeOvertime, interviewOvertime and
     * offerOvertime are Longs, so the four cannot be compared or copied without converting.
     */
    private Integer sendResumeOvertiem;
    /**
     * The is... flags are Integer, not Boolean. No allowed values are defined here and each reads
     * null until set, so check for null before comparing.
     */
    private Integer isRemindRead;// hr微信是否已读
    private Integer isRemindOperation;// hr微信是否点击操作
    private Integer isRead;// hr app是否已读
    private Integer isHrDel;// hr是否删除
    private Integer isRecommend; // 是否是推荐职位
    private Integer  isDel;// 求职者是否删除此职位
    private Long createTime;
    private Long modifyTime;
    /**
     * interviewNum and offerNum are plain stored counts; nothing here increments them when
     * interview or offer fields change.
     */
    private Integer interviewNum;	//面试次数
    private Integer offerNum;		//offer数量
    private Long sendResumeTime;// 发起简历时间
    private Long requestResumeTime;// 求取简历时间
    private String requestResumeContext;// 求取简历文本
    private Long requestResumeOvertime;
    private Long interviewTime;// 面试时间
    /**
     * interviewUserTime and userInterviewTime are separate fields with near-identical names, so
     * setting one leaves the other untouched.
     */
    private Long  interviewUserTime;
    /**
     * interviewType is an Integer here but a String in EffectivePositionModel, so moving values
     * between the two needs a conversion.
     */
    private Integer interviewType;// 面试类型
    private Long interviewOvertime;// 面试/电面结束时间
    private String interviewAddress;// 面试地址
    private String interviewers;// 面试官
    private String interviewContext;// 面试/电面描述
    private Long offerTime;// Offer时间
    private Long offerOvertime;// Offer结束时间
    private String offerContext;// offer描述
    private Long readTime;//标记已读
    /**
     * sendOrResumeTime is stored independently of sendResumeTime and requestResumeTime; it is not
     * derived from either.
     */
    private Long sendOrResumeTime;
    private Long userInterviewTime;//求职者接受面试或者电面的时间
    private Long userOfferTime;//求职者选择是否入职的时间
    /**
     * The three rate fields are Integer wrappers with no range enforced; they stay null until a
     * rating is set.
     */
    private Integer userAboutRate;//求职者关联度
    private Integer hrResponseRate;//hr响应
    private Integer hrProfessionalRate;//hr专业
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public Long getResumeId() {
		return resumeId;
	}
	public void setResumeId(Long resumeId) {
		this.resumeId = resumeId;
	}
	public Long getHrId() {
		return hrId;
	}
	public void setHrId(Long hrId) {
		this.hrId = hrId;
	}
	public Long getPositionId() {
		return positionId;
	}
	public void setPositionId(Long positionId) {
		this.positionId = positionId;
	}
	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
	public String getHrPostscript() {
		return hrPostscript;
	}
	public void setHrPostscript(String hrPostscript) {
		this.hrPostscript = hrPostscript;
	}
	public String getUserPostscript() {
		return userPostscript;
	}
	public void setUserPostscript(String userPostscript) {
		this.userPostscript = userPostscript;
	}
	public Long getRemindTime() {
		return remindTime;
	}
	public void setRemindTime(Long remindTime) {
		this.remindTime = remindTime;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getSendResumeOvertiem() {
		return sendResumeOvertiem;
	}
	public void setSendResumeOvertiem(Integer sendResumeOvertiem) {
		this.sendResumeOvertiem = sendResumeOvertiem;
	}
	public Integer getIsRemindRead() {
		return isRemindRead;
	}
	public void setIsRemindRead(Integer isRemindRead) {
		this.isRemindRead = isRemindRead;
	}
	public Integer getIsRemindOperation() {
		return isRemindOperation;
	}
	public void setIsRemindOperation(Integer isRemindOperation) {
		this.isRemindOperation = isRemindOperation;
	}
	public Integer getIsRead() {
		return isRead;
	}
	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}
	public Integer getIsHrDel() {
		return isHrDel;
	}
	public void setIsHrDel(Integer isHrDel) {
		this.isHrDel = isHrDel;
	}
	public Integer getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}
	public Integer getIsDel() {
		return isDel;
	}
	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public Long getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}
	public Integer getInterviewNum() {
		return interviewNum;
	}
	public void setInterviewNum(Integer interviewNum) {
		this.interviewNum = interviewNum;
	}
	public Integer getOfferNum() {
		return offerNum;
	}
	public void setOfferNum(Integer offerNum) {
		this.offerNum = offerNum;
	}
	public Long getSendResumeTime() {
		return sendResumeTime;
	}
	public void setSendResumeTime(Long sendResumeTime) {
		this.sendResumeTime = sendResumeTime;
	}
	public Long getRequestResumeTime() {
		return requestResumeTime;
	}
	public void setRequestResumeTime(Long requestResumeTime) {
		this.requestResumeTime = requestResumeTime;
	}
	public String getRequestResumeContext() {
		return requestResumeContext;
	}
	public void setRequestResumeContext(String requestResumeContext) {
		this.requestResumeContext = requestResumeContext;
	}
	public Long getRequestResumeOvertime() {
		return requestResumeOvertime;
	}
	public void setRequestResumeOvertime(Long requestResumeOvertime) {
		this.requestResumeOvertime = requestResumeOvertime;
	}
	public Long getInterviewTime() {
		return interviewTime;
	}
	public void setInterviewTime(Long interviewTime) {
		this.interviewTime = interviewTime;
	}
	public Long getInterviewUserTime() {
		return interviewUserTime;
	}
	public void setInterviewUserTime(Long interviewUserTime) {
		this.interviewUserTime = interviewUserTime;
	}
	public Integer getInterviewType() {
		return interviewType;
	}
	public void setInterviewType(Integer interviewType) {
		this.interviewType = interviewType;
	}
	public Long getInterviewOvertime() {
		return interviewOvertime;
	}
	public void setInterviewOvertime(Long interviewOvertime) {
		this.interviewOvertime = interviewOvertime;
	}
	public String getInterviewAddress() {
		return interviewAddress;
	}
	public void setInterviewAddress(String interviewAddress) {
		this.interviewAddress = interviewAddress;
	}
	public String getInterviewers() {
		return interviewers;
	}
	public void setInterviewers(String interviewers) {
		this.interviewers = interviewers;
	}
	public String getInterviewContext() {
		return interviewContext;
	}
	public void setInterviewContext(String interviewContext) {
		this.interviewContext = interviewContext;
	}
	public Long getOfferTime() {
		return offerTime;
	}
	public void setOfferTime(Long offerTime) {
		this.offerTime = offerTime;
	}
	public Long getOfferOvertime() {
		return offerOvertime;
	}
	public void setOfferOvertime(Long offerOvertime) {
		this.offerOvertime = offerOvertime;
	}
	public String getOfferContext() {
		return offerContext;
	}
	public void setOfferContext(String offerContext) {
		this.offerContext = offerContext;
	}
	public Long getReadTime() {
		return readTime;
	}
	public void setReadTime(Long readTime) {
		this.readTime = readTime;
	}
	public Long getSendOrResumeTime() {
		return sendOrResumeTime;
	}
	public void setSendOrResumeTime(Long sendOrResumeTime) {
		this.sendOrResumeTime = sendOrResumeTime;
	}
	public Long getUserInterviewTime() {
		return userInterviewTime;
	}
	public void setUserInterviewTime(Long userInterviewTime) {
		this.userInterviewTime = userInterviewTime;
	}
	public Long getUserOfferTime() {
		return userOfferTime;
	}
	public void setUserOfferTime(Long userOfferTime) {
		this.userOfferTime = userOfferTime;
	}
	public Integer getUserAboutRate() {
		return userAboutRate;
	}
	public void setUserAboutRate(Integer userAboutRate) {
		this.userAboutRate = userAboutRate;
	}
	public Integer getHrResponseRate() {
		return hrResponseRate;
	}
	public void setHrResponseRate(Integer hrResponseRate) {
		this.hrResponseRate = hrResponseRate;
	}
	public Integer getHrProfessionalRate() {
		return hrProfessionalRate;
	}
	public void setHrProfessionalRate(Integer hrProfessionalRate) {
		this.hrProfessionalRate = hrProfessionalRate;
	}
	/**
	 * A static helper that returns the fixed serialVersionUID of 1L. Being static, it reads no
	 * instance field and is not a bean property of the record.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
