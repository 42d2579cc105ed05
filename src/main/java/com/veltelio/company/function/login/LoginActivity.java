/*
 * Signs a user in with a phone number, a country code and a password, then sets up the signed-in
 * session. Tapping OK checks the input, RSA-encrypts the password and requests hr/p/Login, and the
 * reply comes back on handler as message 0. Message 0 stores the tokens and the user in
 * GlobalApplication, requests hr/PersonalCenter (message 120), registers a push alias through
 * mHandler and logs into chat. Message 120 adds the head image to the userInfo built under message
 * 0 and saves it, so it relies on message 0 having run first. The spinner's choice sets telCode
 * and is kept in the CountryCode preferences.
 */
package com.veltelio.company.function.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.easeui.controller.EaseUI;
import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.chat.userinfo.PrefUtils;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.function.usercenter.entity.LoginModel;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpConnUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {

    private Button registerBtn, forgetBtn, cancleBtn, okBtn;
    private EditText phone, pass;
    private Spinner spinner;
    private ScrollView mScrollView;
    private EaseUI easeUI;
    /**
     * Built with this activity as its callback, so the HTTP replies requested with what-codes 0
     * and 120 reach handleMessage below on the thread that created the activity.
     */
    private Handler handler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initNoTitle();
    }

    /**
     * Dispatches on the what-code given to HttpHelper.getData: 0 is the login reply and 120 the
     * personal-center reply. Returning false marks the message as not handled here.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                // A null model, from a failed parse or an empty reply, is the only case that shows
                // login_fail. A model with no user saves the tokens but does nothing else and
                // shows no toast.
                LoginModel model = GsonUtil.fromJson(msg.obj.toString(), LoginModel.class);
                if (model != null) {
                    GlobalApplication.getInstance().setAccessToken(model.getAccess_token());
                    GlobalApplication.getInstance().setRefreshToken(model.getRefresh_token());
                    models = model.getUser();
                    if (models != null) {
                        GlobalApplication.getInstance().setUserModel(models);
                        GlobalApplication.getInstance().setPhone(models.getPhone());
                        GlobalApplication.getInstance().setUserID(models.getId() + "");
                        GlobalApplication.getInstance().getUserModel();
                        GlobalApplication.getInstance().isAutoLogin(true);
                        // userInfo is a field because the 120 reply completes it later. Only the
                        // nickname and the chat user name are set here, and HeadImg is added under
                        // case 120.
                        userInfo = new UserApiModel();
                        userInfo.Username = models.getNickname();
                        userInfo.EaseMobUserName = models.getImusername();

                        Map<String, String> map = new HashMap<String, String>();
                        // Requested only after userInfo exists, so its 120 reply always finds the
                        // object to fill.
                        HttpHelper.getInstance().getData("hr/PersonalCenter?", this, handler, 120, false, map);

                        // Tells the caller that login succeeded before the chat login below runs.
                        // A chat login failure is only logged and does not undo this result.
                        setResult(RESULT_OK);
                        CustomToast.newToastShort(this, R.string.login_success);

                        // The push alias is the user id with a leading zero, for example id 42
                        // gives "042". It is sent through mHandler, whose callback may post it
                        // again.
                        String alias = "0" + models.getId();
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
                        try {
                            // The stored chat password is RSA-decrypted before use. Any exception
                            // from decryption or login is caught, so the rest of the sign-in still
                            // stands.
                            MDUserManagerment.getInStance().login(models.getImusername(),
                                    RSACoder.decrypt(models.getImpassword())
                                    , this, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logs.i(e.toString());
                        }
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.login_fail);
                }
                break;
            case 120:
                // If the profile reply fails to parse, userInfo is still saved, only without a
                // head image.
                LoginDetailModel modelss = GsonUtil.fromJson(msg.obj.toString(), LoginDetailModel.class);
                if (modelss != null) {
                    userInfo.HeadImg = modelss.getHeadImgPath();
                }
                SaveUserInfo(userInfo);
                break;
        }
        return false;
    }

    /**
     * Copies each userInfo field into PrefUtils and then updates the user cache. A null userInfo
     * is skipped with no error.
     */
    private static void SaveUserInfo(UserApiModel userInfo) {
        if (userInfo != null) {
            PrefUtils.setUserId(userInfo.Id);
            PrefUtils.setUserEmail(userInfo.Email);
            PrefUtils.setUserName(userInfo.Username);
            PrefUtils.setUserPic(userInfo.HeadImg);
            PrefUtils.setUserChatId(userInfo.EaseMobUserName);
            PrefUtils.setUserChatPwd(userInfo.EaseMobPassword);
            UserInfoCacheSvc.createOrUpdate(userInfo);
        }
    }

    @Override
    protected void initViews() {
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.login);
        registerBtn = (Button) findViewById(R.id.registerBtn);
        forgetBtn = (Button) findViewById(R.id.forgetBtn);
        cancleBtn = (Button) findViewById(R.id.button_back);
        okBtn = (Button) findViewById(R.id.okBtn);
        registerBtn.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        phone = (EditText) findViewById(R.id.userName);
        pass = (EditText) findViewById(R.id.pass);
        spinner = (Spinner) findViewById(R.id.loginCountryCode);
        mScrollView = (ScrollView) findViewById(R.id.scroll);
        codeValue = (TextView) findViewById(R.id.codeValue);
        phone.setOnTouchListener(this);
        // Restores the last chosen country index, or 0 on first launch. The listener below writes
        // it back under the key "position".
        SharedPreferences sharedPreferences = getSharedPreferences("CountryCode", Context.MODE_PRIVATE);
        Integer position = (Integer) sharedPreferences.getInt("position", 0);

        String sta = this.getResources().getConfiguration().locale.getLanguage();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Chinese locales pick the Chinese country list, all others the English one; both lists share the same
        // order.
        if (sta.equals("zh") || language.equals("zh")) {
            adapter = new ArrayAdapter<String>(this, R.layout.layout,
                    RegisterTelCode.TelCodeCN);
        } else {
            adapter = new ArrayAdapter<String>(this, R.layout.layout,
                    RegisterTelCode.TelCodeEN);
        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // RegisterTelCode.telCode is indexed in parallel with the displayed list, so index
                // position gives the dialing code of the chosen entry. codeValue shows it with a
                // leading "+".
                telCode = RegisterTelCode.telCode[position] + "";
                codeValue.setText("+" + telCode);
                String selectString = parent.getItemAtPosition(position).toString();
                SharedPreferences sharedPreferences = getSharedPreferences("CountryCode",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("position", position);
                editor.putString("name", selectString);
                // commit writes synchronously, so the choice is stored before the next launch
                // reads it in initViews.
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Passing false restores the saved choice without an animation. The listener is already
        // attached at this point, so it is the source of telCode and codeValue for the restored
        // entry.
        spinner.setSelection(position, false);
        pass.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    @Override
    protected void initObj() {
    }

    /**
     * Handles the four buttons wired up in initViews. Only OK sends a request, and its reply
     * returns on handler as message 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerBtn:
                // Opens registration with request code 4 and then finishes this screen.
                Intent ins = new Intent(LoginActivity.this,
                        RegisterActivity.class);
                startActivityForResult(ins, 4);
                finish();
                break;
            case R.id.forgetBtn:
                Go(UpdatePassActivity.class, null, true);
                break;
            case R.id.button_back:
                finish();
                break;
            case R.id.okBtn:
                // The phone must be numeric and non-empty after trimming, and the password
                // non-empty after trimming. The untrimmed text is what gets sent.
                if (CheckCode.isNumeric(phone.getText().toString()) && phone.getText().toString().trim().length() > 0) {
                    if (pass.getText().toString().trim().length() > 0) {
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("phone", phone.getText().toString());
                            // The password leaves the device only in RSA-encrypted form. An
                            // exception from encryption shows login_fail, and no request is sent.
                            map.put("password", RSACoder.encrypt(pass.getText().toString()));
                            map.put("clientType", "Android");
                            map.put("areaCode", telCode);
                            HttpHelper.getInstance().getData("hr/p/Login?", this, handler, 0, true, map);

                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.newToastLong(this, R.string.login_fail);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.write_pass);
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the phone field is touched, scrolls the form to the bottom after 100 ms so the lower
     * fields come into view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);
        // Returning false lets the EditText still handle the touch, so focus and the keyboard work
        // as usual.
        return false;
    }

    private TextView codeValue;
    private ArrayAdapter<String> adapter;
    private String telCode;
    private LoginDetailModel models;
    private UserApiModel userInfo;

    /**
     * what-codes for mHandler. They are distinct from 0 and 120, which go to the other handler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * On result code 6002, sends the same alias again after 60000 ms, but only if the network is
     * connected at that moment. Any other code ends the attempt.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // retry after a minute while the network is up
                    if (HttpConnUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;
            }
        }

    };

    /**
     * Works like mAliasCallback, but posts the tag set again through MSG_SET_TAGS.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // retry after a minute while the network is up
                    if (HttpConnUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    }
                    break;
            }
        }

    };
    /**
     * Runs JPush registration on the main looper. Both callbacks post back here, which forms the
     * delayed retry loop.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias is set with null tags. MSG_SET_TAGS passes a null alias and the
                    // tag set from the message.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    break;
            }
        }
    };

}
