/*
 * Registration screen: the user picks a country dial code, asks for a verification code, enters
 * nickname, password and confirmation, then submits. Each request passes a tag as the fourth
 * argument of getData, and the response comes back to handleMessage under that tag: 0 for the code
 * request, 1 for registration, 2 for the automatic login sent once registration succeeds. A
 * successful login stores tokens and the user in GlobalApplication, posts a RegisterEvent, caches
 * the chat profile and sets a push alias through mHandler. It then sets RESULT_OK and logs into
 * chat.
 */
package com.veltelio.company.function.login;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.chat.userinfo.PrefUtils;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CodeModel;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.function.usercenter.entity.LoginModel;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpConnUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.TimeCount;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private Button cancleBtn;
    private TextView getCodeBtn;
    private Button okBtn;
    private EditText pass;
    private EditText code;
    private TimeCount time;
    private EditText nickName;
    private EditText samePass;
    private TextView countryCode;
    private TextView agreementInfo;

    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * Dial code taken from RegisterTelCode.telCode at the selected spinner position and sent as
     * areaCode in all three requests; it stays null until the spinner reports a selection.
     */
    private String telCode;
    /**
     * 设置密码可视
     */
    private TextView seePassword;
    /**
     * False means the password is masked; each seePassword click flips it.
     */
    private Boolean mbDisplayFlg = false;
    /**
     * User part of the login response, filled in tag 2 handling.
     */
    private LoginDetailModel modelss;
    /**
     * Message codes for mHandler only, kept apart from the 0 to 2 request tags that handleMessage
     * receives.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * On result 6002, and only while the network is connected, the alias is re-posted to mHandler
     * after 60,000 ms. mHandler calls setAliasAndTags again with this same callback, so the retry
     * repeats each minute until another result arrives or the connection is gone. Every other code
     * is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    if (HttpConnUtil.isConnected(getApplicationContext()))
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same retry loop as mAliasCallback, but for tags: the tag set is re-posted and the alias
     * stays null.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    if (HttpConnUtil.isConnected(getApplicationContext()))
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Runs the push registration calls: MSG_SET_ALIAS sends an alias with null tags, and
     * MSG_SET_TAGS sends tags with a null alias. The first alias message comes from tag 2
     * handling; later ones come from the callbacks' retries.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    // The cast needs msg.obj to be a Set<String>, which is what mTagsCallback
                    // posts.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        setActivitys(this);
        initNoTitle();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CodeModel models = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                // A response that cannot be parsed, or that carries a non-zero code, ends the
                // countdown early. cancel stops the ticks and onFinish is called by hand, so its
                // work on getCodeBtn runs now instead of after 60 s.
                if (models == null || models.getCode() != 0) {
                    CustomToast.newToastLong(this, R.string.get_code_fail);
                    time.cancel();
                    time.onFinish();
                }
                break;
            case 1:
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if (model != null) {
                    // Registration succeeded, so a login is sent with the same phone, the
                    // RSA-encrypted password, clientType and areaCode, and its reply arrives as
                    // tag 2. Phone and password are read from the fields again at this point, not
                    // from the submitted values.
                    if (model.getCode() == 0) {
                        GlobalApplication.getInstance().setPhone(phone.getText().toString());
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("phone", phone.getText().toString());
                        try {
                            map.put("password", RSACoder.encrypt(pass.getText().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        map.put("clientType", "Android");
                        map.put("areaCode", telCode);
                        HttpHelper.getInstance().getData("hr/p/Login?", this, handler, 2, true, map);
                        // The success toast appears as soon as the login request is sent, before
                        // its result is known.
                        CustomToast.newToastLong(this, R.string.register_success);
                    } else {
                        CustomToast.newToastLong(this, model.getError());
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.register_fail);
                }
                break;
            case 2: //自动登录
                LoginModel mod = GsonUtil.fromJson(msg.obj.toString(), LoginModel.class);
                // If the response cannot be parsed, login_fail is shown. If it parses but has no
                // user, the tokens are stored and nothing else happens, without a toast.
                if (mod != null) {
                    GlobalApplication.getInstance().setAccessToken(mod.getAccess_token());
                    GlobalApplication.getInstance().setRefreshToken(mod.getRefresh_token());
                    //登录完成后重载UserID
                    modelss = mod.getUser();
                    if (modelss != null) {
                        GlobalApplication.getInstance().getUserID();
                        GlobalApplication.getInstance().setUserModel(modelss);
                        GlobalApplication.getInstance().setPhone(modelss.getPhone());
                        GlobalApplication.getInstance().setUserID(modelss.getId() + "");
                        GlobalApplication.getInstance().isAutoLogin(true);
                        // Subscribers get the text "registSuccess" once the user fields are
                        // stored.
                        EventBus.getDefault().post(new RegisterEvent("registSuccess"));

                        UserApiModel userInfo = new UserApiModel();
                        userInfo.Username = modelss.getNickname();
                        userInfo.EaseMobUserName = modelss.getImusername();
                        userInfo.HeadImg = modelss.getHeadImgPath();
                        // Only name, chat user name and head image are filled, so Id, Email and
                        // EaseMobPassword reach PrefUtils at UserApiModel's defaults.
                        SaveUserInfo(userInfo);
                        int id = modelss.getId();
                        GlobalApplication.getInstance().getUserID();
                        //SD卡是否存在
                        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                        if (sdCardExist) {
                            // For user id 42 the path is external storage +
                            // "/mdhr/downresume/42/Default folder". mkdirs also creates the
                            // missing parent folders, and its result is not checked.
                            File currentPath = new File(Environment.getExternalStorageDirectory() + "/mdhr/downresume/" + id + "/Default folder");
                            if (!currentPath.exists()) {
                                currentPath.mkdirs();
                            }
                        }
                        // The alias is "0" followed by the id, so id 42 gives "042". It goes
                        // through mHandler so that mAliasCallback can retry it.
                        String alias = "0" + modelss.getId();
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

                        // The result is set before the chat login and the activity is not finished
                        // here, so a failing chat login still leaves RESULT_OK.
                        setResult(RESULT_OK);

                        try {
                            // The chat password arrives encrypted and is decrypted before use. A
                            // decrypt or login exception is only printed and logged.
                            MDUserManagerment.getInStance().login(
                                    modelss.getImusername(),
                                    RSACoder.decrypt(modelss.getImpassword()),
                                    RegisterActivity.this,
                                    0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logs.i(e.toString());
                        }
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.login_fail);
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Copies the model into PrefUtils field by field, then into UserInfoCacheSvc. A null model
     * does nothing.
     */
    private static void SaveUserInfo(UserApiModel userInfo) {
        if (userInfo == null)
            return;

        PrefUtils.setUserId(userInfo.Id);
        PrefUtils.setUserEmail(userInfo.Email);
        PrefUtils.setUserName(userInfo.Username);
        PrefUtils.setUserPic(userInfo.HeadImg);
        PrefUtils.setUserChatId(userInfo.EaseMobUserName);
        PrefUtils.setUserChatPwd(userInfo.EaseMobPassword);

        UserInfoCacheSvc.createOrUpdate(userInfo);
    }

    @Override
    protected void initViews() {
        agreementInfo = (TextView) findViewById(R.id.agreementInfo);
        nickName = (EditText) findViewById(R.id.nickname);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.register);
        cancleBtn = (Button) findViewById(R.id.backBtnRegister);
        phone = (EditText) findViewById(R.id.userName);
        pass = (EditText) findViewById(R.id.pass);
        samePass = (EditText) findViewById(R.id.samePass);
        code = (EditText) findViewById(R.id.code);
        countryCode = (TextView) findViewById(R.id.countryCode);
        cancleBtn.setOnClickListener(this);
        okBtn = (Button) findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);
        seePassword = (TextView) findViewById(R.id.seePassword);
        seePassword.setOnClickListener(this);
        getCodeBtn = (TextView) findViewById(R.id.loginBtn);
        spinner = (Spinner) findViewById(R.id.spinnerRegisterCountry);
        getCodeBtn.setOnClickListener(this);


        agreementInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd1 = new Bundle();
                Go(AgreementActivity.class, bd1, false);
            }
        });

        // sta and language come from the same locale. If it is "zh", the Chinese dial-code list
        // and agreement text are used, otherwise the English ones.
        String sta = getResources().getConfiguration().locale.getLanguage();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (sta.equals("zh") || language.equals("zh")) {
            adapter = new ArrayAdapter<String>(this, R.layout.layout, RegisterTelCode.TelCodeCN);
            agreementInfo.setText(Html.fromHtml("注册即视为同意示例网《用户协议》，" + "<font color=#a61f31>" + "点击查看。" + "</font>"));
        } else {
            adapter = new ArrayAdapter<String>(this, R.layout.layout, RegisterTelCode.TelCodeEN);
            agreementInfo.setText(Html.fromHtml("By using this App, you agree to be bound by the terms and conditions of this agreement." + "<font color=#a61f31>" + "Click to view" + "</font>"));
        }

        // The adapter's item order must match RegisterTelCode.telCode, because a selected position
        // indexes that array.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position indexes telCode directly, so TelCodeCN, TelCodeEN and telCode need the
                // same length and order. For example, position 0 shows "+" followed by telCode[0].
                telCode = "" + RegisterTelCode.telCode[position];
                countryCode.setText("+" + telCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Starts masked, in line with mbDisplayFlg being false.
        pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initObj() {
        // Countdown of 60,000 ms in 1,000 ms steps, bound to getCodeBtn.
        time = new TimeCount(60 * 1000, 1000, getCodeBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // The phone must be numeric and not blank. The countdown and toast start before
                // the request is sent, with type "1" and the current telCode.
                if (CheckCode.isNumeric(phone.getText().toString()) && phone.getText().toString().trim().length() > 0) {
                    time.start();
                    Toast.makeText(RegisterActivity.this, R.string.request_sended, Toast.LENGTH_LONG).show();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", phone.getText().toString());
                    map.put("type", "1");
                    map.put("areaCode", telCode);
                    HttpHelper.getInstance().getData("p/GetValidCode?", this, handler, 0, false, map);
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            case R.id.okBtn:
                // Checks run in order and the first failure picks the toast: numeric phone,
                // non-empty code, trimmed password longer than 5 with no Chinese, exact match with
                // the confirmation, and a nickname of 1 to 20 characters. For example, " abc12 "
                // trims to length 5 and gets pass_not_null.
                if (CheckCode.isNumeric(phone.getText().toString())) {
                    if (code.getText().toString().length() > 0) {
                        if (pass.getText().toString().trim().length() > 5 && !CheckCode.isContainChinese(pass.getText().toString())) {
                            if (!pass.getText().toString().equals(samePass.getText().toString())) {
                                CustomToast.newToastLong(this, R.string.find_pass_pass_check);
                            } else if (nickName.getText().toString().length() > 0 && nickName.getText().toString().length() < 21) {

                                try {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("phone", phone.getText().toString());
                                    map.put("password", RSACoder.encrypt(pass.getText().toString()));
                                    map.put("nickname", nickName.getText().toString());
                                    map.put("vCode", code.getText().toString());
                                    map.put("areaCode", telCode);
                                    HttpHelper.getInstance().getData("hr/p/Regist?", this, handler, 1, true, map);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomToast.newToastLong(this, R.string.register_fail);
                                }
                            } else {
                                CustomToast.newToastLong(this, R.string.write_nickname);
                            }
                        } else {
                            CustomToast.newToastLong(this, R.string.pass_not_null);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.write_code);
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            case R.id.backBtnRegister:
                finish();
                break;
            case R.id.seePassword:
                // The first click shows the password as plain text and the next masks it again.
                // postInvalidate redraws the field.
                if (!mbDisplayFlg) {
                    seePassword.setBackgroundResource(R.drawable.see);
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    seePassword.setBackgroundResource(R.drawable.see_no);
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mbDisplayFlg = !mbDisplayFlg;
                pass.postInvalidate();
                break;
            default:
                break;
        }
    }

}
