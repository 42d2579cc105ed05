/*
 * Shows one recruitment position fetched by id and lets a logged-in user close, reopen, delete,
 * edit, share or save it as an image. initObj reads the id from the launching intent and requests
 * hr/PositionDetail. The reply comes back through handleMessage, which dispatches on msg.what: 0
 * draws the details, 1 handles a delete, 2 a close, 3 a refresh or reopen, and 33 a plain code
 * check. Close and refresh successes set GlobalStates.UPDATEPOSITIONINFO to 1 and reload the
 * details. That flag then makes back navigation return RESULT_OK and makes onRestart fetch the
 * details again. The fields model and id are shared by the click handlers, the reply handler and
 * the lifecycle callbacks.
 */
package com.veltelio.company.function.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.entity.PositionDetailModel;
import com.veltelio.company.util.ContentToPictureUtils;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.SpannableUtils;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DensityUtil;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.jobflow.JobFlowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情
 */
public class PositionDetailActivity extends BaseActivity implements
        View.OnClickListener,
        PlatformActionListener {
    /**
     * Extras of the launching intent; initObj reads the position id from it.
     */
    private Bundle bundle;
    /**
     * Last successfully parsed detail reply. It stays null until the first what 0 reply parses.
     * The edit screen and the job flow screen both read it.
     */
    private PositionDetailModel model;
    /**
     * Position id sent with every request, under the key positionId for detail and delete and
     * positionIds for close and refresh.
     */
    private String id;
    /**
     * Title-bar action button, relabelled here as the save-picture action.
     */
    private TextView okBtnByTitle;
    private TextView positionName;
    private TextView industryName;
    private TextView money;
    private TextView education;
    private TextView experience;
    private TextView workNature;
    private TextView numberOfApplicants;
    private TextView createTime;
    private TextView refreshTime;
    private TextView personalInfo;
    private TextView fitPeopleText;
    private TextView companyName;
    private TextView workPlace;
    private TextView companyNature;
    private TextView scale;
    private ImageView protrait;
    private Button del;
    private Button modify;
    /**
     * Scroll container whose whole content is rendered to an image by the save-picture action.
     */
    private ScrollView scrollView;
    /**
     * Label rows of the company block, hidden together with their values when the position has no
     * company id.
     */
    private LinearLayout companyNameLable, workPlaceLable, companyNatureLable, scaleLable;
    private TextView address;
    private RelativeLayout cueLayout;//提交身份提示
    private ImageView closeImageView;//关闭按钮图片
    /**
     * Preferences named "PositionDetail", holding the string infoFlag and the int infoNumFlag that
     * decide whether the identity tip is shown.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Listener handed to ImageLoader when the company logo is displayed.
     */
    private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();
    private WordWrapView wordGroup;//福利标签
    private Button close;
    private Button share;
    /**
     * startJodstails is shown only while the position is closed and reopens it through
     * hr/RefreshPosition. refresh sends the same request while the position is open.
     */
    private Button startJodstails, refresh;
    private TextView language;
    private TextView tvJObFlow;
    private TextView description;
    private LinearLayout llJObFlow;
    private LinearLayout line;
    /**
     * Scratch copy of the stored count. The close-tip handler reloads it from preferences before
     * each increment and caps it at 3.
     */
    private int infoNumFlag = 0;//阅读提交身份提示次数计数
    /**
     * Set from the reply's readOnly value in the what 0 branch. The modify click reads it to
     * choose between a toast and the edit screen.
     */
    private int modifyBtnFlag = 0;//1:不可修改模式
    /**
     * Tag group that receives the trade-word tags; benefits and character tags go into wordGroup
     * instead.
     */
    private WordWrapView industry;
    /**
     * Set to true by onComplete after a share and cleared again in onResume.
     */
    private boolean shareFlag = false;
    /**
     * Platform code from dataExchange for the last completed share, from "0" to "5".
     */
    private String data;

    /**
     * Locks the screen to portrait before inflating the layout. init() comes from BaseActivity,
     * and the overrides below are its hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_post_detail);
        init();
    }

    /**
     * Binds the views, decides from preferences whether the identity tip is visible, and wires the
     * click listeners. The modify button gets no listener here; the what 0 branch of handleMessage
     * sets it once readOnly is known, so the button does nothing until the details load.
     */
    @Override
    protected void initViews() {
        title.setText(R.string.post_detail);
        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setText(getResources().getString(R.string.save_picture));
        okBtnByTitle.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.temp2);
        positionName = (TextView) findViewById(R.id.positionName);//职位名称
        industryName = (TextView) findViewById(R.id.industryText);//行业与职位类别
        money = (TextView) findViewById(R.id.money);//薪金
        education = (TextView) findViewById(R.id.educationText);//学历
        language = (TextView) findViewById(R.id.langageText);//语言
        experience = (TextView) findViewById(R.id.experienceText);//经验
        workNature = (TextView) findViewById(R.id.workNatureText);//性质
        numberOfApplicants = (TextView) findViewById(R.id.numberOfApplicants);//申请人数
        createTime = (TextView) findViewById(R.id.createTime);//创建时间
        refreshTime = (TextView) findViewById(R.id.refreshTime);//刷新时间
        personalInfo = (TextView) findViewById(R.id.personalInfo);//招聘人数
        fitPeopleText = (TextView) findViewById(R.id.fitPeopleText);//招聘对象
        companyName = (TextView) findViewById(R.id.companyName);//公司名称
        workPlace = (TextView) findViewById(R.id.workPlace);//工作地点
        companyNature = (TextView) findViewById(R.id.companyNature);//公司性质
        scale = (TextView) findViewById(R.id.scale);//规模
        protrait = (ImageView) findViewById(R.id.protrait);//头像
        companyNameLable = (LinearLayout) findViewById(R.id.companyNameLable);
        workPlaceLable = (LinearLayout) findViewById(R.id.workPlaceLable);
        companyNatureLable = (LinearLayout) findViewById(R.id.companyNatureLable);
        scaleLable = (LinearLayout) findViewById(R.id.scaleLable);
        address = (TextView) findViewById(R.id.address);//发布者地址
        tvJObFlow = (TextView) findViewById(R.id.tv_job_flow);//职位流程
        llJObFlow = (LinearLayout) findViewById(R.id.ll_job_flow);//职位流程
        industry = (WordWrapView) findViewById(R.id.industry);//服务行业
        wordGroup = (WordWrapView) findViewById(R.id.wordGroup);//福利标签
        description = (TextView) findViewById(R.id.description);//职位描述
        cueLayout = (RelativeLayout) findViewById(R.id.relative_layout_cue_content);
        sharedPreferences = getSharedPreferences(
                "PositionDetail", MODE_PRIVATE);
        // An empty infoFlag means these preferences were never written, so "0" is stored. The
        // local value stays empty, so the tip still shows on that first launch.
        String infoFlag = sharedPreferences.getString("infoFlag", "");
        if (infoFlag.equals("")) {
            editor = sharedPreferences.edit();
            editor.putString("infoFlag", "0");
            editor.commit();
        }
        // "1" is written only after the tip has been closed three times. From then on it stays
        // hidden on every later opening.
        if (infoFlag.equals("1")) {
            cueLayout.setVisibility(View.GONE);
        }
        closeImageView = (ImageView) findViewById(R.id.image_view_close);
        del = (Button) findViewById(R.id.del);//删除
        close = (Button) findViewById(R.id.close);//关闭
        share = (Button) findViewById(R.id.share);//分享
        modify = (Button) findViewById(R.id.modify);//修改
        startJodstails = (Button) findViewById(R.id.startJodstails);
        refresh = (Button) findViewById(R.id.refresh);//刷新
        //刷新，重置
        String btnStr = getResources().getString(R.string.refresh_btn_text) + "\n" + getResources().getString(R.string.reset_btn_text);
        // The span runs from the newline to the end, so only the second line (the reset text) is
        // drawn at 10dp, converted to pixels. If the refresh text had two characters, num would be
        // 2 and the span would cover everything from index 2 onward.
        int num = btnStr.indexOf("\n");
        SpannableString span = SpannableUtils.setTextSize(btnStr, num, btnStr.length(), DensityUtil.dip2px(this, 10));
        refresh.setText(span);
        del.setOnClickListener(this);
        close.setOnClickListener(this);
        share.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        refresh.setOnClickListener(this);

        // Title back button. Without a login it opens the login screen. Otherwise it returns
        // RESULT_OK through GoResult when a close or refresh succeeded in this session, so the
        // caller can reload, and plain-finishes otherwise.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    if (GlobalStates.UPDATEPOSITIONINFO == 1) {
                        GoResult(null, Activity.RESULT_OK);
                    } else {
                        finish();
                    }
                }
            }
        });
        // Reopen button: after confirmation it sends the same hr/RefreshPosition request as
        // refresh. The reply lands in what 3, which reloads the details.
        startJodstails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomDialog dialog = new CustomDialog.Builder(PositionDetailActivity.this)
                        .setMessage(getResources().getString(R.string.is_open_position) + "")
                        .setPositiveButton(
                                getResources().getString(R.string.confirm) + "",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // The dialog is cancelled before the request, so it is
                                        // gone whatever the request does.
                                        dialog.cancel();
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("positionIds", id);
                                        HttpHelper.getInstance().getData(
                                                "hr/RefreshPosition?", PositionDetailActivity.this,
                                                handler, 3, false, params);
                                    }
                                })
                        .setNegativeButton(
                                getResources().getString(R.string.cancel) + "",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                dialog.show();
            }
        });
    }

    /**
     * Reads the id and requests the details as what 0. refresh() calls this method again, so every
     * reload repeats the login check and re-reads the extras. The activity needs an extras bundle:
     * getExtras returns null without one, and the next line would then throw.
     */
    @Override
    protected void initObj() {
        bundle = getIntent().getExtras();
        id = bundle.getString("id");
        // Without a login no request is made; the user is sent to the login screen and the details
        // stay empty.
        if (!GlobalApplication.getInstance().autoLogin()) {
            Go(LoginActivity.class, null, false);
        } else {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("positionId", id);
                HttpHelper.getInstance().getData("hr/PositionDetail?", this,
                        handler, 0, true, params);
            } catch (Exception e) {
                // Any failure while building or sending the request is only printed; the user sees
                // nothing.
                e.printStackTrace();
            }
        }

    }

    /**
     * Shared handler for the buttons registered with this. Each click first checks the login, and
     * without one it opens the login screen instead of acting. The branch is chosen by view id.
     */
    @Override
    public void onClick(final View v) {
        if (!GlobalApplication.getInstance().autoLogin()) {
            Go(LoginActivity.class, null, false);
        } else {
            switch (v.getId()) {
                case R.id.close://关闭

                    // Close needs confirmation. Its request goes out under what 2, and on success
                    // that branch hides close, shows reopen and reloads.
                    CustomDialog dialog = new CustomDialog.Builder(this)
                            .setMessage(getResources().getString(R.string.is_close_position) + "")
                            .setPositiveButton(
                                    getResources().getString(R.string.confirm) + "",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("positionIds", id);
                                            HttpHelper.getInstance().getData(
                                                    "hr/ClosePosition?", PositionDetailActivity.this,
                                                    handler, 2, false, params);
                                        }
                                    })
                            .setNegativeButton(
                                    getResources().getString(R.string.cancel) + "",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    dialog.show();

                    break;
                case R.id.share://分享
                    showShare();
                    break;
                case R.id.refresh://刷新
                    // The buttons are switched before the server answers. A successful reply in
                    // case 3 sets the same state; either reply then reloads the details, which
                    // resets both buttons from the position status.
                    close.setVisibility(View.VISIBLE);
                    startJodstails.setVisibility(View.GONE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("positionIds", id);
                    HttpHelper.getInstance().getData("hr/RefreshPosition?", PositionDetailActivity.this,
                            handler, 3, false, params);
                    break;
                case R.id.del://删除
                    // Delete needs confirmation and sends the single id under positionId, not
                    // positionIds. Its reply goes to what 1.
                    CustomDialog delDialog = new CustomDialog.Builder(this)
                            .setMessage(getResources().getString(R.string.is_del_position) + "")
                            .setPositiveButton(
                                    getResources().getString(R.string.confirm) + "",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("positionId", id);
                                            HttpHelper.getInstance().getData(
                                                    "hr/DeletePosition?", PositionDetailActivity.this,
                                                    handler, 1, false, params);
                                        }
                                    })
                            .setNegativeButton(
                                    getResources().getString(R.string.cancel) + "",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    delDialog.show();

                    break;
                case R.id.modify:
                    // In read-only mode only a toast is shown. Otherwise the current model travels
                    // as a Serializable under "model" to EditPositionActivity.
                    if (modifyBtnFlag == 1) {
                        CustomToast.newToastShort(getApplicationContext(), R.string.position_modify_alert_info);

                    } else {
                        Bundle bd = new Bundle();
                        bd.putSerializable("model", model);
                        Intent intent = new Intent();
                        intent.setClass(this, EditPositionActivity.class);
                        Go(EditPositionActivity.class, bd, 0);
                    }
                    break;
                // Hides the tip and counts the close in preferences. For example, a stored count
                // of 2 becomes 3, which writes infoFlag "1" so the tip never shows again. Counts
                // above 3 are held at 3.
                case R.id.image_view_close://关闭阅读提示
                    cueLayout.setVisibility(View.GONE);
                    infoNumFlag = sharedPreferences.getInt("infoNumFlag", 0);
                    editor = sharedPreferences.edit();
                    infoNumFlag++;
                    infoNumFlag = infoNumFlag >= 3 ? 3 : infoNumFlag;
                    editor.putInt("infoNumFlag", infoNumFlag);
                    if (infoNumFlag >= 3) {
                        editor.putString("infoFlag", "1");
                    }
                    editor.commit();
                    break;
                case R.id.okBtnByTitle: //生成图片
                    // Renders the scroll view's content to an image, and the returned Boolean
                    // picks the success or failure toast.
                    Boolean content = ContentToPictureUtils.scrollviewContent2Png(PositionDetailActivity.this, scrollView);
                    if (content) {
                        Toast.makeText(PositionDetailActivity.this, getResources().getString(R.string.create_jpg_success), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PositionDetailActivity.this, getResources().getString(R.string.create_jpg_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    /**
     * Receives the HTTP replies, with msg.what matching the number passed to getData. msg.obj
     * holds the reply text, which is parsed with GsonUtil, or with JSONObject for what 33. Returns
     * false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A reply that fails to parse while an earlier model exists only shows a toast and
                // keeps the old details on screen. On a first load the null result is stored, and
                // the else at the end of this branch shows the same toast.
                PositionDetailModel parsed = GsonUtil.fromJson(msg.obj.toString(),
                        PositionDetailModel.class);
                if (parsed == null && model != null) {
                    CustomToast.newToastShort(getApplicationContext(), R.string.no_have_data);
                    break;
                }
                model = parsed;
                // readOnly 0 or null makes the position editable, and 1 greys the button and
                // blocks editing. Any other value leaves the flag and the listener as they were.
                if (model != null && model.getReadOnly() != null) {
                    if (model.getReadOnly() == 0) {
                        modifyBtnFlag = 0;
                        modify.setOnClickListener(this);
                    } else if (model.getReadOnly() == 1) {
                        modifyBtnFlag = 1;
                        modify.setBackgroundResource(R.color.btn_disabled_gray);
                        modify.setOnClickListener(this);
                    }
                } else {
                    modifyBtnFlag = 0;
                    modify.setOnClickListener(this);
                }
                if (model != null) {
                    positionName.setText(model.getPositionName());
                    // Builds the category line from lookups of the trade type and job type ids.
                    // When both are present they are joined with " | ", one alone is shown by
                    // itself, and with neither the line is blank.
                    if (model.getTradeTypeId() == null) {
                        if (model.getJobTypeId() == null) {
                            industryName.setText("");
                        } else {
                            industryName.setText(WriteAndReadSdk.getStrJobType(model.getJobTypeId(), this));
                        }
                    } else {
                        if (model.getJobTypeId() == null) {
                            industryName.setText(WriteAndReadSdk.getProfessionType(model.getTradeTypeId(), this));
                        } else {
                            industryName.setText(WriteAndReadSdk.getProfessionType(model.getTradeTypeId(), this) + " | " + WriteAndReadSdk.getStrJobType(model.getJobTypeId(), this));
                        }
                    }

                    // A start salary of -1 shows the chat_face string instead of numbers.
                    // Otherwise each side that is present is printed, and only a full range gets
                    // the ￥ prefix: 3000 and 5000 give "￥3000-5000(" plus the publish_work_salary
                    // text plus ")". With both missing, "——" is shown.
                    if (model.getSalaryBegin() != null && model.getSalaryBegin() == -1) {
                        money.setText(getResources().getString(R.string.chat_face));
                    } else {
                        if (model.getSalaryBegin() == null) {
                            if (model.getSalaryEnd() == null) {
                                money.setText("——" + "(" + getResources().getString(R.string.publish_work_salary) + ")");
                            } else {
                                money.setText(model.getSalaryEnd() + "(" + getResources().getString(R.string.publish_work_salary) + ")");
                            }
                        } else {
                            if (model.getSalaryEnd() == null) {
                                money.setText(model.getSalaryBegin() + "(" + getResources().getString(R.string.publish_work_salary) + ")");
                            } else {
                                money.setText("￥" + model.getSalaryBegin() + "-" + model.getSalaryEnd() + "(" + getResources().getString(R.string.publish_work_salary) + ")");
                            }
                        }
                    }


                    String edu = "";
                    if (model.getEducation() == null) {
                        edu = "";
                    } else {
                        edu = model.getEducation();
                    }
                    // The field is a comma list of codes. Each known code adds its dictionary
                    // string plus " | ", and unknown codes are skipped. A null field becomes "",
                    // which splits to one empty element that matches no case, so the text ends up
                    // empty.
                    String[] eduArr = edu.split(",");
                    String eduStr = "";
                    for (int i = 0; i < eduArr.length; i++) {
                        switch (eduArr[i]) {
                            case "0":
                                eduStr += getResources().getString(R.string.dict_edu0) + " | ";
                                break;
                            case "1":
                                eduStr += getResources().getString(R.string.dict_edu1) + " | ";
                                break;
                            case "2":
                                eduStr += getResources().getString(R.string.dict_edu2) + " | ";
                                break;
                            case "3":
                                eduStr += getResources().getString(R.string.dict_edu3) + " | ";
                                break;
                            case "4":
                                eduStr += getResources().getString(R.string.dict_edu4) + " | ";
                                break;
                            case "5":
                                eduStr += getResources().getString(R.string.dict_edu5) + " | ";
                                break;
                            case "6":
                                eduStr += getResources().getString(R.string.dict_edu6) + " | ";
                                break;
                            case "7":
                                eduStr += getResources().getString(R.string.dict_edu7) + " | ";
                                break;
                            case "8":
                                eduStr += getResources().getString(R.string.dict_edu8) + " | ";
                                break;
                            case "9":
                                eduStr += getResources().getString(R.string.dict_edu9) + " | ";
                                break;
                        }
                    }
                    // Drops the final " | " (3 characters). For example "a | b | " becomes "a |
                    // b". The check keeps substring from running on an empty string.
                    if (!eduStr.equals("")) {
                        eduStr = eduStr.substring(0, eduStr.length() - 3);
                    }
                    education.setText(eduStr);
                    String languageStr = "";
                    if (model.getLanguage() == null) {
                        languageStr = "";
                    } else {
                        languageStr = model.getLanguage();
                    }
                    // Same pattern for the language codes, such as "zh", "en" or "others". Codes
                    // outside the twelve cases shown are dropped.
                    String[] languageArr = languageStr.split(",");
                    String languageRealStr = "";
                    for (int i = 0; i < languageArr.length; i++) {
                        switch (languageArr[i]) {
                            case "zh":
                                languageRealStr += getResources().getString(R.string.dict_language_zh) + " | ";
                                break;
                            case "en":
                                languageRealStr += getResources().getString(R.string.dict_language_en) + " | ";
                                break;
                            case "ar":
                                languageRealStr += getResources().getString(R.string.dict_language_ar) + " | ";
                                break;
                            case "ja":
                                languageRealStr += getResources().getString(R.string.dict_language_ja) + " | ";
                                break;
                            case "fr":
                                languageRealStr += getResources().getString(R.string.dict_language_fr) + " | ";
                                break;
                            case "de":
                                languageRealStr += getResources().getString(R.string.dict_language_de) + " | ";
                                break;
                            case "ru":
                                languageRealStr += getResources().getString(R.string.dict_language_ru) + " | ";
                                break;
                            case "es":
                                languageRealStr += getResources().getString(R.string.dict_language_es) + " | ";
                                break;
                            case "hi":
                                languageRealStr += getResources().getString(R.string.dict_language_hi) + " | ";
                                break;
                            case "pt":
                                languageRealStr += getResources().getString(R.string.dict_language_pt) + " | ";
                                break;
                            case "yue":
                                languageRealStr += getResources().getString(R.string.dict_language_yue) + " | ";
                                break;
                            case "others":
                                languageRealStr += getResources().getString(R.string.dict_language_others) + " | ";
                                break;
                        }
                    }
                    if (!languageRealStr.equals("")) {
                        languageRealStr = languageRealStr.substring(0, languageRealStr.length() - 3);
                    }
                    language.setText(languageRealStr);
                    //experience
                    if (model.getWorkExpBegin() != null && model.getWorkExpBegin() == -1) {
                        experience.setText(getResources().getString(R.string.unlimit));
                    } else {
                        if (model.getWorkExpBegin() == null) {
                            if (model.getWorkExpEnd() == null) {
                                experience.setText("");
                            } else {
                                experience.setText(model.getWorkExpEnd() + getResources().getString(R.string.year));
                            }
                        } else {
                            if (model.getWorkExpEnd() == null) {
                                experience.setText(model.getWorkExpBegin() + getResources().getString(R.string.year));
                            } else {
                                experience.setText(model.getWorkExpBegin() + "-" + model.getWorkExpEnd() + getResources().getString(R.string.year));
                            }
                        }
                    }
                    //work nature
                    String natureStr = "";
                    if (model.getProperty() == null) {
                        natureStr = "";
                    } else {
                        natureStr = model.getProperty();
                    }
                    // Work nature codes 0 to 4 are mapped and joined with the same " | " trimming
                    // as education.
                    String[] natureArr = natureStr.split(",");
                    String natureRealStr = "";
                    for (int i = 0; i < natureArr.length; i++) {
                        switch (natureArr[i]) {
                            case "0":
                                natureRealStr += getResources().getString(R.string.dict_nature0) + " | ";
                                break;
                            case "1":
                                natureRealStr += getResources().getString(R.string.dict_nature1) + " | ";
                                break;
                            case "2":
                                natureRealStr += getResources().getString(R.string.dict_nature2) + " | ";
                                break;
                            case "3":
                                natureRealStr += getResources().getString(R.string.dict_nature3) + " | ";
                                break;
                            case "4":
                                natureRealStr += getResources().getString(R.string.dict_nature4) + " | ";
                                break;
                        }
                    }
                    if (!natureRealStr.equals("")) {
                        natureRealStr = natureRealStr.substring(0, natureRealStr.length() - 3);
                    }
                    workNature.setText(natureRealStr);

                    String positionApplyNum = "";
                    if (model.getPositionApplyNum() == null) {
                        positionApplyNum = "";
                    } else {
                        positionApplyNum = model.getPositionApplyNum().toString();
                    }
                    // "already N personal_applicant". A null count leaves two adjacent spaces
                    // where the number would be.
                    numberOfApplicants.setText(getResources()
                            .getString(R.string.already)
                            + " "
                            + positionApplyNum
                            + " "
                            + getResources().getString(R.string.personal_applicant));
                    createTime.setText(getResources().getString(
                            R.string.publish_time)
                            + " "
                            + DateHelper.getMonthAndDay(model.getCreateTime()));
                    // Position status 1 means closed: the refresh-time line shows a red have_close
                    // text and the reopen button replaces close. Any other status shows the
                    // refresh date and the close button. Each reload after a close or refresh
                    // resets the buttons here.
                    if (model.getPositionStatus() != null && model.getPositionStatus() == 1) {
                        refreshTime.setText(getResources().getString(R.string.have_close));
                        refreshTime.setTextColor(getResources().getColor(R.color.red));
                        close.setVisibility(View.GONE);
                        startJodstails.setVisibility(View.VISIBLE);
                    } else {
                        refreshTime.setText(getResources().getString(
                                R.string.refresh_time)
                                + " "
                                + DateHelper.getMonthAndDay(model.getRefreshTime()));
                        close.setVisibility(View.VISIBLE);
                        startJodstails.setVisibility(View.GONE);
                    }

                    String personNUm = "";
                    if (model.getEmployCount() == null) {
                        personNUm = "";
                    } else {
                        personNUm = model.getEmployCount() + "";
                    }
                    // Recruitment count, left blank after the label when absent.
                    personalInfo.setText(getResources().getString(R.string.recruitment_number_maohao)
                            + " " + personNUm);
                    String fitPersonStr = "";
                    if (model.getForTheCrowd() == null) {
                        fitPersonStr = "";
                    } else {
                        fitPersonStr = model.getForTheCrowd();
                    }
                    // Target-group codes 0 to 8 are mapped and joined with the same " | "
                    // trimming.
                    String[] fitPersonArr = fitPersonStr.split(",");
                    String fitPersonRealStr = "";
                    for (int i = 0; i < fitPersonArr.length; i++) {
                        switch (fitPersonArr[i]) {
                            case "0":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit0) + " | ";
                                break;
                            case "1":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit1) + " | ";
                                break;
                            case "2":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit2) + " | ";
                                break;
                            case "3":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit3) + " | ";
                                break;
                            case "4":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit4) + " | ";
                                break;
                            case "5":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit5) + " | ";
                                break;
                            case "6":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit6) + " | ";
                                break;
                            case "7":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit7) + " | ";
                                break;
                            case "8":
                                fitPersonRealStr += getResources().getString(R.string.dict_job_fit8) + " | ";
                                break;
                        }
                    }
                    if (!fitPersonRealStr.equals("")) {
                        fitPersonRealStr = fitPersonRealStr.substring(0, fitPersonRealStr.length() - 3);
                    }
                    fitPeopleText.setText(fitPersonRealStr);
                    // A missing or zero company id hides the whole company block. The else branch
                    // sets every part back to VISIBLE, because a later reload may bring a company.
                    if (model.getCompanyId() == null || model.getCompanyId() == 0) {
                        companyNameLable.setVisibility(View.GONE);
                        workPlaceLable.setVisibility(View.GONE);
                        companyNatureLable.setVisibility(View.GONE);
                        scaleLable.setVisibility(View.GONE);
                        companyName.setVisibility(View.GONE);
                        workPlace.setVisibility(View.GONE);
                        companyNature.setVisibility(View.GONE);
                        protrait.setVisibility(View.GONE);
                        scale.setVisibility(View.GONE);
                    } else {
                        String companyNameStr = "";
                        if (model.getCompanyName() == null) {
                            companyNameStr = "";
                        } else {
                            companyNameStr = model.getCompanyName();
                        }
                        companyName.setText(companyNameStr);
                        String workPlaceStr = "";
                        if (model.getAddress() == null) {
                            workPlaceStr = "";
                        } else {
                            workPlaceStr = model.getAddress();
                        }
                        workPlace.setText(workPlaceStr);
                        String companyNatureStr = "";
                        if (model.getCompanyType() == null) {
                            companyNatureStr = "";
                        } else {
                            companyNatureStr = model.getCompanyType();
                        }
                        // Company nature codes 0 to 9 are mapped and joined with the same " | "
                        // trimming.
                        String[] companyNatureArr = companyNatureStr.split(",");
                        String companyNatureRealStr = "";
                        for (int i = 0; i < companyNatureArr.length; i++) {
                            switch (companyNatureArr[i]) {
                                case "0":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature0) + " | ";
                                    break;
                                case "1":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature1) + " | ";
                                    break;
                                case "2":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature2) + " | ";
                                    break;
                                case "3":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature3) + " | ";
                                    break;
                                case "4":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature4) + " | ";
                                    break;
                                case "5":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature5) + " | ";
                                    break;
                                case "6":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature6) + " | ";
                                    break;
                                case "7":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature7) + " | ";
                                    break;
                                case "8":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature8) + " | ";
                                    break;
                                case "9":
                                    companyNatureRealStr += getResources().getString(R.string.dict_company_nature9) + " | ";
                                    break;
                            }
                        }
                        if (!companyNatureRealStr.equals("")) {
                            companyNatureRealStr = companyNatureRealStr.substring(0, companyNatureRealStr.length() - 3);
                        }
                        companyNature.setText(companyNatureRealStr);
                        // 头像
                        ImageLoader.getInstance().displayImage(
                                "http://www.jobsite.example/compass/" + model.getLogo(), protrait,
                                imageLoadinglistener);

                        String scaleStr = "";
                        if (model.getScale() == null) {
                            // A null scale becomes a string of spaces, which matches no code, so
                            // the scale text ends up empty.
                            scaleStr = "                        ";
                        } else {
                            scaleStr = model.getScale();
                        }
                        String[] scaleArr = scaleStr.split(",");
                        String scaleRealStr = "";
                        for (int i = 0; i < scaleArr.length; i++) {
                            switch (scaleArr[i]) {
                                case "0":
                                    // Scale entries are joined with a bare comma instead of " | ",
                                    // so the trim removes 1 character. For example, code "2" gives
                                    // the scale2 text followed by ",", which is trimmed to the
                                    // text alone.
                                    scaleRealStr += getResources().getString(R.string.dict_company_scale0) + ",";
                                    break;
                                case "1":
                                    scaleRealStr += getResources().getString(R.string.dict_company_scale1) + ",";
                                    break;
                                case "2":
                                    scaleRealStr += getResources().getString(R.string.dict_company_scale2) + ",";
                                    break;
                                case "3":
                                    scaleRealStr += getResources().getString(R.string.dict_company_scale3) + ",";
                                    break;
                                case "4":
                                    scaleRealStr += getResources().getString(R.string.dict_company_scale4) + ",";
                                    break;
                            }
                        }
                        if (!scaleRealStr.equals("")) {
                            scaleRealStr = scaleRealStr.substring(0, scaleRealStr.length() - 1);
                        }
                        scale.setText(scaleRealStr);

                        companyNameLable.setVisibility(View.VISIBLE);
                        workPlaceLable.setVisibility(View.VISIBLE);
                        companyNatureLable.setVisibility(View.VISIBLE);
                        scaleLable.setVisibility(View.VISIBLE);
                        companyName.setVisibility(View.VISIBLE);
                        workPlace.setVisibility(View.VISIBLE);
                        companyNature.setVisibility(View.VISIBLE);
                        protrait.setVisibility(View.VISIBLE);
                        scale.setVisibility(View.VISIBLE);
                    }

                    // Shown as "city | detailed address", with the city name looked up from its
                    // id. A missing city still keeps the separator: a null city and detail "X"
                    // give " | X".
                    String addressStr = model.getDetailedAddress() == null ? "" : model.getDetailedAddress();
                    addressStr = (model.getCity() == null ? "" : WriteAndReadSdk.getStrAdrress(model.getCity(), this)) + " | " + addressStr;
                    address.setText(addressStr);

                    //职位流程
                    llJObFlow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PositionDetailActivity.this, JobFlowActivity.class);
                            intent.putExtra("data", model.getPositionFlow());
                            startActivity(intent);
                        }
                    });
                    // A non-empty flow shows the To_develop text, and an empty or null flow shows
                    // emptyFlow.
                    if (model.getPositionFlow() != null && !"".equals(model.getPositionFlow())) {
                        String[] split = model.getPositionFlow().split(",");
                        tvJObFlow.setText(getResources().getString(R.string.To_develop));
                    } else {
                        tvJObFlow.setText(getResources().getString(R.string.emptyFlow));
                    }

                    // Clears earlier tags first, so a reload does not add a second copy of each
                    // one.
                    wordGroup.removeAllViews();
                    industry.removeAllViews();
                    //当前语言
                    Locale locale = getResources().getConfiguration().locale;
                    String lan = "";
                    if (locale != null) {
                        lan = locale.getLanguage();
                    }
                    // The raw benefits field only decides whether this block runs. The shown text
                    // comes from the ZH or EN variant; any other language shows the ZH one, as
                    // KeyWordActivity does. A missing variant adds no tags.
                    if (model.getBenefits() != null && !"".equals(model.getBenefits())) {
                        String[] split = null;
                        if (lan.equals("zh")) {
                            if (model.getBenefitsZH() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getBenefitsZH().split(",");
                            }
                        } else if (lan.equals("en")) {
                            if (model.getBenefitsEN() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getBenefitsEN().split(",");
                            }
                        } else {
                            split = model.getBenefitsZH() == null ? new String[]{} : model.getBenefitsZH().split(",");
                        }
                        // Each entry becomes a checked, non-clickable yellow CheckBox, so the tags
                        // read as labels.
                        for (int i = 0; i < split.length; i++) {
                            CheckBox checkbox = new CheckBox(PositionDetailActivity.this);
                            checkbox.setTextAppearance(PositionDetailActivity.this, R.style.teg_1_yellow);
                            checkbox.setBackgroundResource(R.drawable.global_public_yellow_stroke);
                            checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_yellow);
                            checkbox.setText(split[i]);
                            checkbox.setChecked(true);  //勾选
                            checkbox.setClickable(false); //不可点击
                            wordGroup.addView(checkbox);
                        }
                    }
                    //性格标签
                    if (model.getCharacterWords() != null && !"".equals(model.getCharacterWords())) {
                        String[] split = null;
                        if (lan.equals("zh")) {
                            if (model.getCharacterWordsZH() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getCharacterWordsZH().split(",");
                            }
                        } else if (lan.equals("en")) {
                            if (model.getCharacterWordsEN() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getCharacterWordsEN().split(",");
                            }
                        } else {
                            split = model.getCharacterWordsZH() == null ? new String[]{} : model.getCharacterWordsZH().split(",");
                        }
                        for (int i = 0; i < split.length; i++) {
                            CheckBox checkbox = new CheckBox(PositionDetailActivity.this);
                            checkbox.setTextAppearance(PositionDetailActivity.this, R.style.teg_1_blue);
                            checkbox.setBackgroundResource(R.drawable.global_public_blue_stroke);
                            checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_blue);
                            checkbox.setText(split[i]);
                            checkbox.setChecked(true);  //勾选
                            checkbox.setClickable(false); //不可点击
                            wordGroup.addView(checkbox);
                        }
                    }

                    // Trade words follow the same language choice, gated on the raw trade-word
                    // field, and go into the separate industry group in blue.
                    if (model.getTradeWord() != null && !"".equals(model.getTradeWord())) {
                        String[] split1 = model.getTradeWord().split(",");
                        String[] split;
                        if (lan.equals("zh")) {
                            if (model.getTradeWordZH() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getTradeWordZH().split(",");
                            }
                        } else if (lan.equals("en")) {
                            if (model.getTradeWordEN() == null) {
                                split = new String[]{};
                            } else {
                                split = model.getTradeWordEN().split(",");
                            }
                        } else {
                            split = model.getTradeWordZH() == null ? new String[]{} : model.getTradeWordZH().split(",");
                        }
                        for (int i = 0; i < split.length; i++) {
                            CheckBox checkbox = new CheckBox(PositionDetailActivity.this);
                            checkbox.setTextAppearance(PositionDetailActivity.this, R.style.teg_1_blue);
                            checkbox.setBackgroundResource(R.drawable.global_public_blue_stroke);
                            checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_blue);
                            checkbox.setText(split[i]);
                            checkbox.setChecked(true);  //勾选
                            checkbox.setClickable(false); //不可点击
                            industry.addView(checkbox);
                        }
                    }
                    wordGroup.setClickable(false);
                    industry.setClickable(false);
                    String descriptionStr = "";
                    if (model.getDescription() == null) {
                        descriptionStr = "";
                    } else {
                        descriptionStr = model.getDescription();
                    }
                    // A null description shows as an empty text.
                    description.setText(descriptionStr);
                    Integer integer = model.getHrIdentity() == null ? 0 : model.getHrIdentity();
                } else {
                    CustomToast.newToastShort(getApplicationContext(), R.string.no_have_data);
                }
                break;
            case 1:// 删除
                BaseModel baseModle = GsonUtil.fromJson(msg.obj.toString(),
                        BaseModel.class);
                // On a zero code the screen finishes and MainActivity is opened with toIndex "1".
                // Any other code keeps the screen and shows a failure toast.
                if (baseModle.getCode() == 0) {
                    CustomToast.newToastShort(this,
                            R.string.delete_success);
                    finish();
                    Bundle bd = new Bundle();
                    bd.putString("toIndex", "1");
                    Go(MainActivity.class, bd, false);
                } else {
                    CustomToast.newToastShort(this,
                            R.string.delete_fail);
                }
                break;
            case 2:// 关闭
                BaseModel baseMode = GsonUtil.fromJson(msg.obj.toString(),
                        BaseModel.class);
                // A successful close marks the position data as changed for back navigation and
                // onRestart, switches the buttons at once, and reloads the details to refresh the
                // status line.
                if (baseMode.getCode() == 0) {
                    CustomToast.newToastShort(this,
                            R.string.close_succ);
                    GlobalStates.UPDATEPOSITIONINFO = 1;
                    close.setVisibility(View.GONE);
                    startJodstails.setVisibility(View.VISIBLE);
                    refresh();
                } else {
                    CustomToast.newToastShort(this,
                            R.string.close_fail);
                }
                break;
            case 3:// 刷新
                BaseModel refreshModle = GsonUtil.fromJson(msg.obj.toString(),
                        BaseModel.class);
                // A successful refresh or reopen sets the same changed flag, shows the close
                // button and reloads.
                if (refreshModle.getCode() == 0) {
                    CustomToast.newToastShort(this,
                            R.string.refresh_success);
                    GlobalStates.UPDATEPOSITIONINFO = 1;
                    close.setVisibility(View.VISIBLE);
                    startJodstails.setVisibility(View.GONE);
                    refresh();
                } else {
                    CustomToast.newToastShort(this,
                            R.string.refresh_fail);
                    refresh();
                }
                break;
            case 33:
                try {
                    // Only a reply whose code is 0 gives the access toast. A non-zero code shows
                    // nothing, and unparsable text shows the dataIsNull toast.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject != null && jsonObject.has("code")
                            && jsonObject.getInt("code") == 0) {
                        CustomToast.newToastShort(this,
                                R.string.access);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.newToastShort(this, R.string.dataIsNull);
                }
                break;
        }
        return false;
    }

    /**
     * Reloads the details by running initObj again, which repeats the login check and reads the id
     * from the extras.
     */
    private void refresh() {
        initObj();
    }

    //分享方法
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.share_app_names));
        oks.setTitleUrl("http://www.jobsite.example/mobile/index.html");
        oks.setText(getString(R.string.share_app_fname));
        oks.setImageUrl("https://mmbiz.qlogo.cn/mmbiz/aTmjgqc7k1OoxQ6oWstwI8AfLRAGD83GKArRWibYTXJ1KL1DzfJEIWLgDibe9rPzQn2C6QhjfR2FRTvzkbd2JAxQ/0?wx_fmt=png");
        oks.setUrl("http://www.jobsite.example/mobile/index.html");
        oks.setComment("-" + getString(R.string.app_name) + "-");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.jobsite.example/mobile/index.html");
        oks.show(this);
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        Logs.w("onCancel");
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        // Turns the platform into its numeric code through dataExchange and stores it in data. It
        // then sets shareFlag, which onResume clears.
        Logs.w("onComplete " + arg0);
        data = dataExchange(arg0.toString());
        shareFlag = true;

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        Logs.w("share onError");
    }

    /**
     * 分享平台转换为编号：0微信好友，1朋友圈，2微博，3QQ空间，4微信收藏，5其他
     *
     * @param data
     * @return
     */
    private String dataExchange(String data) {
        // Tests the platform's string form against five class-name fragments in this order, and
        // the first match gives the code. For example, a string containing the moments class name
        // gives "1", and a string matching none gives "5".
        return data.indexOf("cn.sharesdk.wechat.friends.Wechat") != -1 ? "0"
                : data.indexOf("cn.sharesdk.wechat.moments.WechatMoments") != -1 ? "1"
                : data.indexOf("cn.sharesdk.sina.weibo.SinaWeibo") != -1 ? "2"
                : data.indexOf("cn.sharesdk.tencent.qzone.QZone") != -1 ? "3"
                : data.indexOf("cn.sharesdk.wechat.favorite.WechatFavorite") != -1 ? "4"
                : "5";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag that onComplete set whenever the activity comes back to the foreground.
        if (shareFlag) {
            shareFlag = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // On returning to this screen, for example from the edit screen, the details are fetched
        // again only once a close or refresh has set the flag. This sends the request directly, so
        // unlike initObj there is no login check and the stored id is reused.
        if (GlobalStates.UPDATEPOSITIONINFO == 1) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("positionId", id);
            HttpHelper.getInstance().getData("hr/PositionDetail?", this,
                    handler, 0, true, params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key copies the title back button without the login check. super is not called
        // for it, so the default back handling is replaced by GoResult or finish. Other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GlobalStates.UPDATEPOSITIONINFO == 1) {
                GoResult(null, Activity.RESULT_OK);
            } else {
                finish();
            }
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }
}
