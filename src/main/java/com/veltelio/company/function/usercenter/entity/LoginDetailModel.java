/*
 * Holds one HR user's login-time profile as a mutable bean: account and contact data, company
 * data, rating and trend figures, per-event reminder settings, counters and account state. Each
 * accessor only reads or writes its own field with no checks, so range rules such as the trend
 * values are kept by whoever fills the bean. Serializable lets instances be written as Java
 * objects, and the Jackson annotation lets a JSON payload with extra keys still bind, with those
 * keys dropped.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown covers only keys with no matching setter; a key that does match but holds a value
 * of the wrong type, such as text for an int field, still fails binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginDetailModel implements Serializable {
    /**
     * Pinned at 1 so the serialized form keeps a stable identifier; changing a field's declared
     * type, for example id from int to String, still makes earlier stored instances unreadable
     * even with this value kept.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int fields like this one start at 0 and stay 0 when the JSON omits them, so a 0 id
     * cannot be told apart from a missing one.
     */
    private int id;//用户id（系统ID）
    private String hrName;//HR名
    private String loginName;//账号
    private String phone;//联系电话
    private String description;//个人描述
    private int responseRate;//响应速度
    /**
     * The setter stores any int, so the three-value encoding is kept only by callers;
     * professionalTrend follows the same rule.
     */
    private int responseTrend;//响应速度趋势 0 不变 -1 减慢 1 加快
    private int professionalRate;//专业度
    private int professionalTrend;//专业度趋势 0 不变 -1 减慢 1 加快
    private int companyId;//公司ID
    private String companyName;//公司名
    private String companyUrl;//公司地址
    private String companyDescription;//公司描述
    /**
     * Because an absent key leaves this at 0, a payload without it reads as not invited.
     */
    private int inviteHrId;//邀请人ID 0表示非邀请
    private int onlineStatus;//是否在线 0离线 1在线
    /**
     * A boxed Float, unlike the int fields, so it stays null when no position is sent; unboxing
     * it, e.g. float x = getLongitude(), then throws a NullPointerException. The same holds for
     * latitude.
     */
    private Float longitude;//发送位置经度
    private Float latitude;//发送位置纬度
    /**
     * Reminder settings come in M/N pairs for six event kinds, from micro interviews through
     * postscripts; the setters store raw ints with no range check, and an unset pair reads as 0
     * and 0.
     */
    private int microRemindM;//微面/周面提醒 自己
    private int microRemindN;//微面/周面提醒 提前
    private int refreshRemindM;//刷新提醒 自己
    private int refreshRemindN;//刷新提醒 提前
    private int receivedRemindM;//应聘提醒 自己
    private int receivedRemindN;//应聘提醒 提前
    private int interviewRemindM;//面试提醒 自己
    private int interviewRemindN;//面试提醒 提前
    private int evaluateRemindM;//评价提醒 自己
    private int evaluateRemindN;//评价提醒 提前
    private int postscriptRemindM;//附言提醒 自己
    private int postscriptRemindN;//附言提醒 提前
    private int offerNum;//发去offer
    private int recruitingNum;//在招职位
    private int compassCoin;//罗盘币
    /**
     * Held as an int here, while UserCenterModel carries the same figure as a String, so copying
     * across needs a conversion such as String.valueOf(350) giving "350"; compassCoin differs the
     * same way.
     */
    private int availableAmount;//领奖提现金额
    private int hrIdentity;//hr的类型
    /**
     * An int flag rather than a boolean, so the accessors are getIsDel and setIsDel, the bean
     * property is isDel, and an unset value is 0.
     */
    private int isDel; //是否已经删除
    /**
     * A boxed Long, so it is null until set; this class stores the value as given and applies no
     * unit or time zone.
     */
    private Long createTime;//创建时间
    private String position;//职位
    private String headImgPath;//头像
    private String imusername;//网易云信账号
    private String impassword;//网易云信密码
    /**
     * Held as a String, so checks must compare text, e.g. "1".equals(getJoinState()); an int
     * comparison would not compile, and a null state matches neither "1" nor "0".
     */
    private String joinState;//加入状态“1”为真正加入 “0”为待审批
    private String joinPassword;//加入公司密码
    private String nickname;//公司昵称
    /**
     * The upper-case name gives accessors getQQ and setQQ; Jackson derives the bean property from
     * them by lowercasing the leading capitals, so the JSON key it binds is qq.
     */
    private String QQ;//qq号
    private String wechat;//微信号
    private String weibo;//微博号

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public String getImusername() {
        return imusername;
    }

    public void setImusername(String imusername) {
        this.imusername = imusername;
    }

    public String getImpassword() {
        return impassword;
    }

    public void setImpassword(String impassword) {
        this.impassword = impassword;
    }

    public String getJoinState() {
        return joinState;
    }

    public void setJoinState(String joinState) {
        this.joinState = joinState;
    }

    public String getJoinPassword() {
        return joinPassword;
    }

    public void setJoinPassword(String joinPassword) {
        this.joinPassword = joinPassword;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public String getHrName() {
        return this.hrName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setResponseRate(int responseRate) {
        this.responseRate = responseRate;
    }

    public int getResponseRate() {
        return this.responseRate;
    }

    public void setResponseTrend(int responseTrend) {
        this.responseTrend = responseTrend;
    }

    public int getResponseTrend() {
        return this.responseTrend;
    }

    public void setProfessionalRate(int professionalRate) {
        this.professionalRate = professionalRate;
    }

    public int getProfessionalRate() {
        return this.professionalRate;
    }

    public void setProfessionalTrend(int professionalTrend) {
        this.professionalTrend = professionalTrend;
    }

    public int getProfessionalTrend() {
        return this.professionalTrend;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setInviteHrId(int inviteHrId) {
        this.inviteHrId = inviteHrId;
    }

    public int getInviteHrId() {
        return this.inviteHrId;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLatitude() {
        return this.latitude;
    }

    public void setMicroRemindM(int microRemindM) {
        this.microRemindM = microRemindM;
    }

    public int getMicroRemindM() {
        return this.microRemindM;
    }

    public void setMicroRemindN(int microRemindN) {
        this.microRemindN = microRemindN;
    }

    public int getMicroRemindN() {
        return this.microRemindN;
    }

    public void setRefreshRemindM(int refreshRemindM) {
        this.refreshRemindM = refreshRemindM;
    }

    public int getRefreshRemindM() {
        return this.refreshRemindM;
    }

    public void setRefreshRemindN(int refreshRemindN) {
        this.refreshRemindN = refreshRemindN;
    }

    public int getRefreshRemindN() {
        return this.refreshRemindN;
    }

    public void setReceivedRemindM(int receivedRemindM) {
        this.receivedRemindM = receivedRemindM;
    }

    public int getReceivedRemindM() {
        return this.receivedRemindM;
    }

    public void setReceivedRemindN(int receivedRemindN) {
        this.receivedRemindN = receivedRemindN;
    }

    public int getReceivedRemindN() {
        return this.receivedRemindN;
    }

    public void setInterviewRemindM(int interviewRemindM) {
        this.interviewRemindM = interviewRemindM;
    }

    public int getInterviewRemindM() {
        return this.interviewRemindM;
    }

    public void setInterviewRemindN(int interviewRemindN) {
        this.interviewRemindN = interviewRemindN;
    }

    public int getInterviewRemindN() {
        return this.interviewRemindN;
    }

    public void setEvaluateRemindM(int evaluateRemindM) {
        this.evaluateRemindM = evaluateRemindM;
    }

    public int getEvaluateRemindM() {
        return this.evaluateRemindM;
    }

    public void setEvaluateRemindN(int evaluateRemindN) {
        this.evaluateRemindN = evaluateRemindN;
    }

    public int getEvaluateRemindN() {
        return this.evaluateRemindN;
    }

    public void setPostscriptRemindM(int postscriptRemindM) {
        this.postscriptRemindM = postscriptRemindM;
    }

    public int getPostscriptRemindM() {
        return this.postscriptRemindM;
    }

    public void setPostscriptRemindN(int postscriptRemindN) {
        this.postscriptRemindN = postscriptRemindN;
    }

    public int getPostscriptRemindN() {
        return this.postscriptRemindN;
    }

    public void setOfferNum(int offerNum) {
        this.offerNum = offerNum;
    }

    public int getOfferNum() {
        return this.offerNum;
    }

    public void setRecruitingNum(int recruitingNum) {
        this.recruitingNum = recruitingNum;
    }

    public int getRecruitingNum() {
        return this.recruitingNum;
    }

    public void setCompassCoin(int compassCoin) {
        this.compassCoin = compassCoin;
    }

    public int getCompassCoin() {
        return this.compassCoin;
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getAvailableAmount() {
        return this.availableAmount;
    }

    public void setHrIdentity(int hrIdentity) {
        this.hrIdentity = hrIdentity;
    }

    public int getHrIdentity() {
        return this.hrIdentity;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDel() {
        return this.isDel;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getCompanyDescription() {
        return companyDescription;
    }

    public void setCompanyDescription(String companyDescription) {
        this.companyDescription = companyDescription;
    }


    /**
     * These averages sit apart from the per-user professionalRate and responseRate fields; setting
     * one pair never updates the other, and both default to 0.
     */
    private int professionalRateAvg;
    private int responseRateAvg;

    public int getProfessionalRateAvg() {
        return professionalRateAvg;
    }

    public void setProfessionalRateAvg(int professionalRateAvg) {
        this.professionalRateAvg = professionalRateAvg;
    }

    public int getResponseRateAvg() {
        return responseRateAvg;
    }

    public void setResponseRateAvg(int responseRateAvg) {
        this.responseRateAvg = responseRateAvg;
    }
}
