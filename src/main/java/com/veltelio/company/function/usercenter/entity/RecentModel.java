/*
 * Carries one recent-activity record as a mutable Serializable bean: whom it concerns (uid, hrId,
 * resumeId, positionId), the search conditions behind it, and a candidate summary with ratings,
 * salary, arrival and experience ranges. Every field is a reference type, so a value never set
 * stays null, and callers unboxing the Integer, Float or Long ones must check first. Accessors
 * only read or write their own field; related fields, such as the salary bounds and their combined
 * form, are never kept in step by this class.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

/**
 * Unlike LoginDetailModel this class has no ignoreUnknown annotation, so a Jackson mapper on
 * default settings rejects JSON carrying keys that have no matching setter here.
 */
public class RecentModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String uid;
    private String jobType;
    private String tradeType; //行业类别
    /**
     * Ids and names are set separately, so nothing here checks that both lists hold the same
     * number of comma-separated entries.
     */
    private String tradeTypeIds;//行业类别名称 id单位是JSON String 以","分割
    private String tradeTypeNames;//行业类别名称 以","分割
    private String positionId;

    private String queryCondition;
    /**
     * Set independently of queryCondition; this class applies no escaping and never derives one
     * field from the other.
     */
    private String queryConditionEscape;
    private String queryMethod; //导航
    private String queryUrl;
    private Integer sex;
    private String name;
    private String tags;//标签
    private String hrPostscript;//附言
    /**
     * A String here, while LoginDetailModel keeps createTime as a Long, so moving a value between
     * them needs an explicit conversion.
     */
    private String createTime;
    /**
     * Arrival bounds exist twice, as Long values here and as Strings in arrivalTimeBegin and
     * arrivalTimeEnd; setting one form leaves the other untouched.
     */
    private Long arrivalBegin;
    private Long arrivalEnd;
    private String content;
    private String resumeId;
    private String hrId;

    /**
     * Boxed like every numeric field here; e.g. int t = getType() throws a NullPointerException
     * when no type was set.
     */
    private Integer type;//类型1：面试、2：浏览
    private Float aboutRate;//相关度
    private Integer aboutTrend;//相关趋势
    private Float preciseRate;//精准度
    private Integer preciseTrend;//精准趋势
    /**
     * Kept as text, so any numeric comparison by age needs parsing first, e.g.
     * Integer.parseInt("28").
     */
    private String age;//年龄
    private Integer creditLevel;//信用等级
    private String expYear;

    private String keyword;
    private String language;
    private String city;
    private String unsuited;//不适合
    /**
     * The field names are capitalized, but the accessors getSalaryBegin and getSalaryEnd still
     * give bean properties named salaryBegin and salaryEnd.
     */
    private String SalaryBegin;
    private String SalaryEnd;
    /**
     * A separate field, not computed: calling setSalaryBegin("5000") and setSalaryEnd("8000")
     * leaves it unchanged until setSalaryBeginsalaryEnd is called.
     */
    private String salaryBeginsalaryEnd;
    private String arrivalTimeBegin;
    private String arrivalTimeEnd;
    private String expTimeBegin;
    private String expTimeEnd;
    private String workHistory;
    private String introduction;

    private String education;

    private String note;//个人秘书面试reject

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getSalaryBegin() {
        return SalaryBegin;
    }

    /**
     * The parameter differs from the field only in case, so the bare name on the left resolves to
     * the field; if the two names were made identical, this line would assign the parameter to
     * itself.
     */
    public void setSalaryBegin(String salaryBegin) {
        SalaryBegin = salaryBegin;
    }

    public String getSalaryEnd() {
        return SalaryEnd;
    }

    public void setSalaryEnd(String salaryEnd) {
        SalaryEnd = salaryEnd;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUnsuited() {
        return unsuited;
    }

    public void setUnsuited(String unsuited) {
        this.unsuited = unsuited;
    }

    public String getSalaryBeginsalaryEnd() {
        return salaryBeginsalaryEnd;
    }

    public void setSalaryBeginsalaryEnd(String salaryBeginsalaryEnd) {
        this.salaryBeginsalaryEnd = salaryBeginsalaryEnd;
    }

    public String getArrivalTimeBegin() {
        return arrivalTimeBegin;
    }

    public void setArrivalTimeBegin(String arrivalTimeBegin) {
        this.arrivalTimeBegin = arrivalTimeBegin;
    }

    public String getArrivalTimeEnd() {
        return arrivalTimeEnd;
    }

    public void setArrivalTimeEnd(String arrivalTimeEnd) {
        this.arrivalTimeEnd = arrivalTimeEnd;
    }

    public String getExpTimeBegin() {
        return expTimeBegin;
    }

    public void setExpTimeBegin(String expTimeBegin) {
        this.expTimeBegin = expTimeBegin;
    }

    public String getExpTimeEnd() {
        return expTimeEnd;
    }

    public void setExpTimeEnd(String expTimeEnd) {
        this.expTimeEnd = expTimeEnd;
    }

    public String getWorkHistory() {
        return workHistory;
    }

    public void setWorkHistory(String workHistory) {
        this.workHistory = workHistory;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Static, so bean introspection, Jackson's included, does not treat it as a property; it only
     * exposes the fixed serialVersionUID.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Float getAboutRate() {
        return aboutRate;
    }

    public void setAboutRate(Float aboutRate) {
        this.aboutRate = aboutRate;
    }

    public Integer getAboutTrend() {
        return aboutTrend;
    }

    public void setAboutTrend(Integer aboutTrend) {
        this.aboutTrend = aboutTrend;
    }

    public Float getPreciseRate() {
        return preciseRate;
    }

    public void setPreciseRate(Float preciseRate) {
        this.preciseRate = preciseRate;
    }

    public Integer getPreciseTrend() {
        return preciseTrend;
    }

    public void setPreciseTrend(Integer preciseTrend) {
        this.preciseTrend = preciseTrend;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public Integer getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(Integer creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getTradeTypeIds() {
        return tradeTypeIds;
    }

    public void setTradeTypeIds(String tradeTypeIds) {
        this.tradeTypeIds = tradeTypeIds;
    }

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

    public String getTradeTypeNames() {
        return tradeTypeNames;
    }

    public void setTradeTypeNames(String tradeTypeNames) {
        this.tradeTypeNames = tradeTypeNames;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }

    public String getQueryMethod() {
        return queryMethod;
    }

    public void setQueryMethod(String queryMethod) {
        this.queryMethod = queryMethod;
    }

    public String getQueryConditionEscape() {
        return queryConditionEscape;
    }

    public void setQueryConditionEscape(String queryConditionEscape) {
        this.queryConditionEscape = queryConditionEscape;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getHrId() {
        return hrId;
    }

    public void setHrId(String hrId) {
        this.hrId = hrId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHrPostscript() {
        return hrPostscript;
    }

    public void setHrPostscript(String hrPostscript) {
        this.hrPostscript = hrPostscript;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
