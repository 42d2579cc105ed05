/*
 * Collects app-wide keys and values: request path fragments, SharedPreferences keys, request and
 * result codes, tab and filter identifiers, and storage paths on external storage. Final fields
 * are fixed at compile or load time. Non-final ones are shared mutable statics that any class can
 * reassign. Path fields are computed once when the class is first loaded, so they reflect the
 * storage directory and user ID at that moment.
 */
package com.veltelio.company.util;

import android.os.Environment;

import com.veltelio.company.widget.GlobalApplication;

/**
 * @Decreption 通用的静态变量
 */
public class Constants {

    /**
     * Primitive counterpart of CODE_SUCCEED; both are 0.
     */
    public static final int SUCCESS = 0;

    public static final String URL = "http://www.service.example/compass/";

    public static final String ID = "id";
    public static final String USERNAME = "username";
    public static final String SIGN = "sign";
    /**
     * A string, not an int like the codes below, so comparisons with it need equals.
     */
    public static final String ALREADY_WHISTLE_BLOWING = "1020";// 已经举报过了


    /**
     * app第一次进入
     */
    public static String ISOPENAPP = "isopenapp";
    /**
     * 是否自动登录
     */
    public static String ISAUTOLOGIN = "isautologin";
    /**
     * 检测是否已经又平台帐号
     */
    public static String ISHavePlatformPass = "ishaveplatformpass";
    /**
     * 根据屏幕精度 来进行适配
     */
    public static String ORIENTATION = "orientation";
    public static String SCREENWIDTH = "width";
    public static String SCREENHEIGHT = "height";
    public static String BIT = "bit";

    /**
     * 功能标识ID
     */
    public static Integer CODE_SUCCEED = 0;
    /**
     * These codes are boxed, non-final Integers; comparing two of them with == checks identity,
     * which matches reliably only for small cached values such as 0 to 4, not for 1009.
     */
    public static Integer CODE_HAS_BEEN_OPERATING = 1009;// 该简历(职位)正在操作

    public static Integer CURRENT_ITEM_WAIT_RESUME = 0;
    public static Integer CURRENT_ITEM_INTERVIEW = 1;
    public static Integer CURRENT_ITEM_JOB_OFFER = 2;
    public static Integer CURRENT_ITEM_EVALUATE = 3;
    public static Integer CURRENT_ITEM_INAPPROPRIATE = 4;

    /**
     * 拍照，选择图片
     */
    public static final int TAKEPICTURE = 0;
    /**
     * TAKEPICTURE (0), PHOTORESULT (1) and RESIZE_REQUEST_CODE (2) are distinct request codes;
     * TAKEBLUM below reuses 2.
     */
    public static final int PHOTORESULT = 1;
    public static final int RESIZE_REQUEST_CODE = 2;

    /**
     * 根据标识来判断角色显示
     */
    public static final int TAKEBLUM = 2;
    public static final int TAKEBLUMFORCOMPANY = 3;
    public static final int TAKEPHOTOFORCOMPANY = 4;

    public static final int COMPANYINFO = 6;
    /**
     * 设置招聘已结束、即将（已经）截止、已屏蔽标签
     */
    public final static int TYPE_NOCHECKED = 0;
    public final static int TYPE_CHECKED = 1;

    // SP的存指
    public static String PASS = "pass";
    public static String NICKNAME = "nick";
    public static String PHOTO = "photopatch";
    public static String ACCESSTOKEN = "access";
    public static String REFRESHTOKEN = "refresh";
    // 用户头像
    public static String AVATAR = "avatar";
    // 提醒设置
    public static String REMIND = "remind";
    public static String SEARCH_TYPE_All = "0";
    public static String SEARCH_TYPE_EVALUATE = "1";
    public static String SEARCH_TYPE_REMIND = "2";
    public static String SEARCH_TYPE_NEW_RESUME = "3";
    public static String SEARCH_TYPE_FEEDBACK = "4";
    /**
     * Non-final page counter starting at 1 and shared by every reader; PAGE_SIZE beside it is
     * fixed at 10.
     */
    public static int PAGE_NO = 1;
    public static final int PAGE_SIZE = 10;
    /**
     * 更新职位类型，地点
     */
    public static final int JOBTYPE = 1;
    /**
     * Values in this group are not unique: 3 is both MODIFYMYINFO and JOBADDRESS, 4 is both MYROLE
     * and MODIFYJOINCOMPANY, and 6 is both INDUSTRY and SEARCHPOSITION, so a receiver sees only
     * the number, not which name was used.
     */
    public static final int POSITIONTYPE = 2;
    public static final int MODIFYMYINFO = 3;
    public static final int JOBADDRESS = 3;
    public static final int MYROLE = 4;
    public static final int MODIFYJOINCOMPANY = 4;
    public static final int PLACE = 5;
    public static final int INDUSTRY = 6;
    public static final int INTERVIEWPROCESS = 7;
    public static final int SEARCHPOSITION = 6;
    public static final int MODIFYMYINF1 = 31;
    public static final int MODIFYMYINF2 = 32;

    public static final int UPDATEPOSITIONINFO = 0;
    /**
     * 0为中心事件，1为新简历字段，-为其他
     */
    public static final int CENTER = 0;
    /**
     * 获取服务端版本的url
     */
    public final static String GETVERSION = "p/getversion?";
    /**
     * 获取基础字典表中的主键key
     */
    public static final String GETDICT = "p/GetDict?";

    /**
     * Path fragments end in a question mark so query parameters can be appended straight after
     * them.
     */
    public static final String IMNICK = "p/GetIMHeadImg?";

    /**
     * 应用相关的路径
     */
    public static final String PARENTPATH = Environment
            .getExternalStorageDirectory() + "/mdhr/";

    /**
     * Evaluated once at class load through Environment.getExternalStorageDirectory, like
     * PARENTPATH.
     */
    public static final String PARENTPATH2 = Environment
            .getExternalStorageDirectory() + "/DCIM/";

    public final static String PATH = PARENTPATH + "cache/";
    /**
     * Reads the user ID from GlobalApplication when Constants is first loaded, so that instance
     * must already exist. A later login or logout does not change this path unless the non-final
     * field is reassigned.
     */
    public static String DOWNLOADPATH = PARENTPATH + "downresume" + "/"
            + GlobalApplication.getInstance().getUserID() + "/";

    /**
     * Fixed file names, so each new image overwrites the previous one at the same path.
     */
    public static String PERSONPROTRAIT = Constants.PATH + "image" + ".png";
    public static String COMPANYLOGO = Constants.PATH + "logo" + ".png";

    // Preferences的KEY
    public static final String selectTimeFlag = "selectTimeFlag";
    public static final String recentColumnFlag = "recentColumnFlag";
    public static final String evaluateColumnFlag = "evaluateColumnFlag";
    public static final String wechatColumnFlag = "wechatColumnFlag";
    public static final String microColumnFlag = "microColumnFlag";
    public static final String recentSoundFlag = "recentSoundFlag";
    public static final String refreshSoundFlag = "refreshSoundFlag";
    public static final String evaluateSoundFlag = "evaluateSoundFlag";
    public static final String remarkSoundFlag = "remarkSoundFlag";
    public static final String wechatSoundFlag = "wechatSoundFlag";
    public static final String microSoundFlag = "microSoundFlag";
    // 刷新简历开关判断

    public static final String refreshColumnFlag = "refreshColumnFlag";

    public static final String receiveColumnFlag = "receiveColumnFlag";
    public static final String receiveSoundFlag = "receiveSoundFlag";
    public static final String remarkColumnFlag = "remarkColumnFlag";

    /**
     * 数据库缓冲路径
     */
    public static final String PATHDATA = Environment
            .getExternalStorageDirectory() + "/mdhrs/datadata/";
    /**
     * Lives under a separate root from PARENTPATH, so clearing one tree leaves the other intact.
     */
    public static final String PATHDATANAME = PATHDATA + "version_data.txt";
    /**
     * APK路径
     */
    public static final String APKPATH = PARENTPATH + "apk/";
    /**
     * 音、视频相关路径
     */
    public static final String LOCALAUDIOPATH = PATH + "/local/audio/";
    public static final String LOCALVIDEOPATH = PATH + "/local/video/";
    public static final String DOWNLOADAUDIOPATH = PATH + "/download/audio/";
    public static final String DOWNLOADVIDEOPATH = PATH + "/download/video/";

    /**
     * Fragment主页标识
     */
    public static final String FRAGMENT_IN_MAIN_HOME = "0";
    public static final String FRAGMENT_IN_MAIN_MY_PUBLISH = "1";
    public static final String FRAGMENT_IN_MAIN_CHAT = "2";
    public static final String FRAGMENT_IN_MAIN_PUBLISH = "3";
    public static final String FRAGMENT_IN_MAIN_PERSONAL_CENTER = "4";
}
