/*
 * Holds one candidate-resume record as seen by an HR user: ids, per-stage counters, status and
 * stage codes, display text, visibility flags, expiry flags, and the timestamps and texts of the
 * latest interview and offer. The class has no logic. Every member besides the constructor and
 * serialVersionUID is a private field with a getter and setter that store and return the value
 * unchanged. Every field is a wrapper type or String, so a value the producer never set stays null
 * rather than taking a primitive default. It can be bound from JSON by Jackson and also passed
 * through Java serialization.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, Jackson 1 skips any incoming JSON key that has no matching setter or
 * field instead of throwing, so payloads carrying extra keys still bind. The public no-argument
 * constructor below lets Jackson create the instance before it calls the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitResumeModels implements Serializable{


    /**
     * func ：构造方法
     */
    public WaitResumeModels(){

    }

    /**
     * Java serialization compares this value when reading a stream. Keep it unchanged so
     * previously serialized instances still deserialize. A different value makes reading old data
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3104064956807157620L;

    /**
     * Record key kept apart from resumeId, hrId and positionId. No method here derives it from
     * them or checks that they agree.
     */
    private Long id;

    /**
     * 候选人id
     */
    private Long resumeId;

    /**
     * HR id
     */
    private Long hrId;
    /**
     * 简历投递后hr是否阅读
     */
    private Integer isRead;
    /**
     * 候选人名称
     */
    private String resumeName;
    /**
     * 返回用户的id，如果不为空，则是用户立即沟通
     */
    private Long uid;

    /**
     * Returns the stored value with no default. Callers testing the condition described on the
     * field must check for null themselves.
     */
    public Long getUid() {
        return uid;
    }

    /**
     * Passing null clears the value, which, per the field comment, marks the record as not an
     * immediate-communication case.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * 候选人剩余交换联系方式次数
     */
    private Integer requestResumeNum;
    /**
     * 态度不明
     */
    private Integer pendingResumeNum;
    /**
     * 面试意向
     */
    private Integer newFeedbackInterviewResumeNum;
    /**
     * 录用意向
     */
    private Integer newFeedbackOfferResumeNum;
    /**
     * 待评定
     */
    private Integer toEvaluateResumeNum;
    /**
     * 暂不考虑
     */
    private Integer rejectResumeNum;
    /**
     * 收藏简历
     */
    private Integer collectResumeNum;
    /**
     * 候选人状态0等待面试，1不合适 2继续考虑 3等待开工 4入职 5待面评、面试的type字段值为3或4的时候扩展字段出现
     */
    private Integer status;

    /**
     * 候选人阶段文本信息标签  如等待面试 面试时间+点击查看
     */
    private String typeText;



    /**
     * 候选人所在城市  eg:深圳
     */
    private String livecityCodeValue;
    /**
     * 候选人所在城市码值  eg 5
     */
    private String livecityCode;
    /**
     * 学历字段
     */
    private String highestEdu;
    /**
     * 1/女 0/男
     */
    private Integer sex;
    /**
     * 候选人工作经验
     */
    private Integer exp;


    /**
     * 候选人求职意向
     */
    private String positionName;
    /**
     * 候选人职位Id
     */
    private Long positionId;
    /**
     * 简历投递时间
     */
    private Long sendResumeTime;
    /**
     * 简历處在第幾個階段
     */
    private Integer type;
    /**
     * 录用OR面试 最后处理时间
     */
    private Long sendOrResumeTime;
    /**
     * 简历刷新时间
     */
    private Long refreshTime;
    /**
     * HR创建该简历交换时间
     */
    private Long createTime;
    /**
     * HR更改简历交换时间
     */
    private Long modifyTime;
    /**
     * 申请简历的时间
     */
    private Long requestResumeTime;
    /**
     * 筛选标签
     */
    private Long time;
    /**
     * 淘汰候选人的时间选
     */
    private Long  overTime;
    /**
     * 是否准时查看候选人简历：1:未查看  （不包含最近3个月）
     */
    private Integer isNotAppear;
    /**
     * 候选人是否可见：1:不可见  0:可见
     */
    private Integer baseinfoHide;
    /**
     * 0：已展示可以下载
     *  1：不可以下载 不展示
     */
    private Integer videoHide;
    /**
     *请求过来的是否收藏  0否  1是
     */
    private Boolean isCollect;
    /**
     * 下载头像权限 0可以头像  1不可以
     */
    private Integer imgHide;




    /**
     * 请求简历是否过期 true过期
     */
    private Boolean isRequestResumeOutOfDate;
    /**
     * 面试是否过期 true过期
     */
    private Boolean isInterviewOutOfDate;
    /**
     * 发offer是否过期 true过期
     *
     */
    private Boolean isOfferOutOfDate;
    /**
     * 留言是否过期 true过期
     */
    private Boolean isRemarkOutOfDate;

    /**
     * func ：候选人工作经验码值
     */
    private Integer workExp;
    /**
     * 下次沟通时间
     */
    private Long userOfferTime;
    /**
     * The javadoc above documents only userOfferTime. This field has no comment of its own and is
     * unrelated in code to interviewUserTime, which has separate accessors.
     */
    private Long userInterviewTime;

    /**
     * 【活动】 是否接受好友帮忙内推职位内推 1/接受  0/不接受
     */
    private Integer resumeStatus;


    /**
     * 发起面试轮数
     */
    private Integer interviewNum;

    /**
     * 发起面试时间  最后一次
     */
    private Long interviewTime;

    /**
     * 用户面试邀请时间  最后一次
     */
    private Long interviewUserTime;

    /**
     * 发offer轮数
     */
    private Integer offerNum;
    /**
     * 面试方式:0现场面试，1电话面试，2微信面试，3邮件面试
     */
    private Integer interviewType;
    /**
     * 面试地址
     */
    private String interviewAddress;
    /**
     * 面试附言 原样返回吧
     */
    private String interviewContext;

    /**
     * offer内容
     */
    private String offerContext;

    /**
     * Offer时间(hr) 最后一次
     */
    private Long offerTime;

    /**
     * 用户附言 最后一次
     */
    private String userPostscript;

    /**
     * 面试官列表，最后一次
     */
    private String interviewers;

    /**
     * Offer过期时间
     */
    private Long offerOvertime;

    /**
     * 面试过期时间
     */
    private Long interviewOvertime;

    /**
     * 请求简历过期时间
     */
    private Long requestResumeOvertime;

    /**
     * 离面试还有五分钟的提醒
     */
    private Long remindTime;
    /**
     * 最后一次点评文案
     */
    private String postscript;

    /**
     * 发送录取通知书/面试邀请 的过期时间
     */
    private Integer sendResumeOvertiem;
    /**
     * 阅读时间
     */
    private Long readTime;
    /**
     * 薪资范围文本
     */
    private String salaryText;

    /**
     * 起始薪资
     */
    private Integer salaryBegin;

    /**
     * 终点薪资
     */
    private Integer salaryEnd;
    /**
     * 对提醒的提示未读文案
     */
    private Integer isRemindRead;

    /**
     * 简历处理最后一次评论
     */
    private String hrPostscript;

    /**
     * 对提醒的提示未处理的文案
     */
    private Integer isRemindOperation;



    /**
     * Returns the Integer as stored. Nothing here enforces that it is 1 or 0 as the field comment
     * lists, so null or other values pass through.
     */
    public Integer getResumeStatus() {
        return resumeStatus;
    }

    public void setResumeStatus(Integer resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    /**
     * exp and workExp are independent fields. Setting one never updates the other, so callers
     * decide which one they fill.
     */
    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    /**
     * Plain accessor for the time field. It carries no relation to the other timestamp fields in
     * this class.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * overTime is separate from offerOvertime, interviewOvertime and requestResumeOvertime.
     * Changing it does not affect those expiry values.
     */
    public Long getOverTime() {
        return overTime;
    }

    public void setOverTime(Long overTime) {
        this.overTime = overTime;
    }

    /**
     * Kept as an Integer flag rather than a Boolean, so callers compare against the codes given on
     * the field and must allow for null.
     */
    public Integer getIsNotAppear() {
        return isNotAppear;
    }

    public void setIsNotAppear(Integer isNotAppear) {
        this.isNotAppear = isNotAppear;
    }

    /**
     * Integer code as documented on the field. A null here is neither of the two listed states.
     */
    public Integer getBaseinfoHide() {
        return baseinfoHide;
    }

    public void setBaseinfoHide(Integer baseinfoHide) {
        this.baseinfoHide = baseinfoHide;
    }

    /**
     * Stored as-is. The two codes on the field comment are not checked, and null is possible.
     */
    public Integer getVideoHide() {
        return videoHide;
    }

    public void setVideoHide(Integer videoHide) {
        this.videoHide = videoHide;
    }

    /**
     * Integer permission code, stored and returned without conversion or validation.
     */
    public Integer getImgHide() {
        return imgHide;
    }

    public void setImgHide(Integer imgHide) {
        this.imgHide = imgHide;
    }

    /**
     * For these Boolean wrapper fields the getters use the get prefix. Jackson recognises get for
     * any return type, so the JSON property name becomes isOfferOutOfDate, matching the field.
     */
    public Boolean getIsOfferOutOfDate() {
        return isOfferOutOfDate;
    }

    /**
     * The parameter name drops the is prefix, but Jackson takes the property name from the method
     * name. The assignment writes the isOfferOutOfDate field directly.
     */
    public void setIsOfferOutOfDate(Boolean offerOutOfDate) {
        isOfferOutOfDate = offerOutOfDate;
    }

    /**
     * Returns null when the flag was never set, which callers must not read as false without
     * checking.
     */
    public Boolean getIsInterviewOutOfDate() {
        return isInterviewOutOfDate;
    }

    public void setIsInterviewOutOfDate(Boolean interviewOutOfDate) {
        isInterviewOutOfDate = interviewOutOfDate;
    }

    /**
     * Same get-prefixed pattern as the other expiry flags, yielding the property
     * isRequestResumeOutOfDate.
     */
    public Boolean getIsRequestResumeOutOfDate() {
        return isRequestResumeOutOfDate;
    }

    public void setIsRequestResumeOutOfDate(Boolean requestResumeOutOfDate) {
        isRequestResumeOutOfDate = requestResumeOutOfDate;
    }

    /**
     * Null when unset. The four expiry flags are independent and nothing here keeps them
     * consistent with the matching overtime timestamps.
     */
    public Boolean getIsRemarkOutOfDate() {
        return isRemarkOutOfDate;
    }

    public void setIsRemarkOutOfDate(Boolean remarkOutOfDate) {
        isRemarkOutOfDate = remarkOutOfDate;
    }

    /**
     * Display text for the city. It is paired with livecityCode below, but neither setter updates
     * the other.
     */
    public String getLivecityCodeValue() {
        return livecityCodeValue;
    }

    public void setLivecityCodeValue(String livecityCodeValue) {
        this.livecityCodeValue = livecityCodeValue;
    }

    /**
     * Code string for the city, stored separately from its display text.
     */
    public String getLivecityCode() {
        return livecityCode;
    }

    public void setLivecityCode(String livecityCode) {
        this.livecityCode = livecityCode;
    }

    /**
     * Boolean wrapper for the collect state. The getIsCollect name gives the JSON property
     * isCollect.
     */
    public Boolean getIsCollect() {
        return isCollect;
    }

    /**
     * Writes the isCollect field. Null leaves the collect state unknown rather than false.
     */
    public void setIsCollect(Boolean collect) {
        isCollect = collect;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    /**
     * Each counter field is independent. Nothing here sums them or checks them against
     * collectResumeNum or other totals.
     */
    public Integer getPendingResumeNum() {
        return pendingResumeNum;
    }

    public void setPendingResumeNum(Integer pendingResumeNum) {
        this.pendingResumeNum = pendingResumeNum;
    }

    public Integer getRequestResumeNum() {
        return requestResumeNum;
    }

    public void setRequestResumeNum(Integer requestResumeNum) {
        this.requestResumeNum = requestResumeNum;
    }

    public Integer getCollectResumeNum() {
        return collectResumeNum;
    }

    public void setCollectResumeNum(Integer collectResumeNum) {
        this.collectResumeNum = collectResumeNum;
    }

    public Integer getNewFeedbackInterviewResumeNum() {
        return newFeedbackInterviewResumeNum;
    }

    public void setNewFeedbackInterviewResumeNum(Integer newFeedbackInterviewResumeNum) {
        this.newFeedbackInterviewResumeNum = newFeedbackInterviewResumeNum;
    }

    public Integer getNewFeedbackOfferResumeNum() {
        return newFeedbackOfferResumeNum;
    }

    public void setNewFeedbackOfferResumeNum(Integer newFeedbackOfferResumeNum) {
        this.newFeedbackOfferResumeNum = newFeedbackOfferResumeNum;
    }

    public Integer getToEvaluateResumeNum() {
        return toEvaluateResumeNum;
    }

    public void setToEvaluateResumeNum(Integer toEvaluateResumeNum) {
        this.toEvaluateResumeNum = toEvaluateResumeNum;
    }

    public Integer getRejectResumeNum() {
        return rejectResumeNum;
    }

    public void setRejectResumeNum(Integer rejectResumeNum) {
        this.rejectResumeNum = rejectResumeNum;
    }



    /**
     * A single String, not a list. Any separator format between interviewer entries is left to
     * whoever fills it.
     */
    public String getInterviewers() {
        return interviewers;
    }

    public void setInterviewers(String interviewers) {
        this.interviewers = interviewers;
    }

    /**
     * userOfferTime is unrelated in code to offerTime.
     */
    public Long getUserOfferTime() {
        return userOfferTime;
    }

    public void setUserOfferTime(Long userOfferTime) {
        this.userOfferTime = userOfferTime;
    }

    public Long getUserInterviewTime() {
        return userInterviewTime;
    }

    public void setUserInterviewTime(Long userInterviewTime) {
        this.userInterviewTime = userInterviewTime;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    /**
     * Round counters such as interviewNum and offerNum are stored, not computed from timestamps,
     * so they can disagree with them.
     */
    public Integer getInterviewNum() {
        return interviewNum;
    }

    public void setInterviewNum(Integer interviewNum) {
        this.interviewNum = interviewNum;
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

    /**
     * Returns the stored code. Values outside the four listed on the field are not rejected.
     */
    public Integer getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(Integer interviewType) {
        this.interviewType = interviewType;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public void setInterviewAddress(String interviewAddress) {
        this.interviewAddress = interviewAddress;
    }

    public String getInterviewContext() {
        return interviewContext;
    }

    public void setInterviewContext(String interviewContext) {
        this.interviewContext = interviewContext;
    }

    /**
     * status and type are separate fields. No code here keeps them in step, and the extension
     * fields mentioned on status are plain fields always present.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(Long offerTime) {
        this.offerTime = offerTime;
    }

    /**
     * Expiry timestamp kept independently of isOfferOutOfDate. Callers must set the flag
     * themselves.
     */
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

    public String getUserPostscript() {
        return userPostscript;
    }

    public void setUserPostscript(String userPostscript) {
        this.userPostscript = userPostscript;
    }

    public Integer getOfferNum() {
        return offerNum;
    }

    public void setOfferNum(Integer offerNum) {
        this.offerNum = offerNum;
    }

    public Long getRequestResumeOvertime() {
        return requestResumeOvertime;
    }

    public void setRequestResumeOvertime(Long requestResumeOvertime) {
        this.requestResumeOvertime = requestResumeOvertime;
    }

    public Long getInterviewOvertime() {
        return interviewOvertime;
    }

    public void setInterviewOvertime(Long interviewOvertime) {
        this.interviewOvertime = interviewOvertime;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    /**
     * salaryText is independent of salaryBegin and salaryEnd. No code builds the text from the
     * numbers or checks that begin is at most end.
     */
    public String getSalaryText() {
        return salaryText;
    }

    public void setSalaryText(String salaryText) {
        this.salaryText = salaryText;
    }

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

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * An Integer, unlike the Long timestamps elsewhere, so it cannot hold the same epoch-style
     * values as those fields.
     */
    public Integer getSendResumeOvertiem() {
        return sendResumeOvertiem;
    }

    public void setSendResumeOvertiem(Integer sendResumeOvertiem) {
        this.sendResumeOvertiem = sendResumeOvertiem;
    }

    /**
     * Integer flag for the remind-read state, returned unconverted and possibly null.
     */
    public Integer getIsRemindRead() {
        return isRemindRead;
    }

    public void setIsRemindRead(Integer isRemindRead) {
        this.isRemindRead = isRemindRead;
    }

    /**
     * Same Integer flag pattern as isRemindRead, with no link between the two.
     */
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

    public Long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Long refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * Reads the name field declared at the bottom of the class. Java allows use before declaration
     * for instance fields accessed in methods. It is separate from resumeName.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stage code for the resume, stored as given. Its relation to status and typeText is not
     * enforced here.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWorkExp() {
        return workExp;
    }

    public void setWorkExp(Integer workExp) {
        this.workExp = workExp;
    }

    public String getHighestEdu() {
        return highestEdu;
    }

    public void setHighestEdu(String highestEdu) {
        this.highestEdu = highestEdu;
    }

    /**
     * city is a third city field beside livecityCodeValue and livecityCode, and none of the
     * setters copy between them.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the stored code. Only the two values listed on the field are described, and null or
     * other values are not rejected.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * 候选人名称
     */
    private String name;
    /**
     * 候选人所在城市
     */
    private String city;

}
