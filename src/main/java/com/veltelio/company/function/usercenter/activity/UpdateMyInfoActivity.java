/*
 * Edits one of three profile fields, chosen by the int "key" in the Intent extras: 0 for the
 * nickname, 1 for the position, 2 for the HR identity. initObj reads the key into flag, shows only
 * the matching input section and prefills it. On save, onClick sends that field with the current
 * user ID to hr/HrMyInfo, using flag as the request code. handleMessage switches on that code. On
 * a reply code of 0 it writes the new value and the key into the extras bundle and returns it
 * through GoResult with -1, which is Activity.RESULT_OK.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.chat.userinfo.PrefUtils;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CodeModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

public class UpdateMyInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText userCenterNickname;
    private TextView saveMyInfo;
    private EditText companyName;
    private EditText position;
    private EditText hrIdentityName;
    private LinearLayout linearLayout;
    private LinearLayout lineResumeTwo;
    private LinearLayout lineResumeThree;
    /**
     * Copied from the extras key in initObj. Bundle.getInt returns 0 for a missing key, so a
     * launch without "key" opens in nickname mode. A value outside 0 to 2 leaves every section as
     * inflated, and tapping save does nothing.
     */
    private int flag;
    /**
     * Extras from the launching Intent, reused as the result, so keys the caller put in are
     * returned alongside the edited one.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_my_info);
        Intent intent = getIntent();
        bundle = intent.getExtras();

        setActivitys(this);
        init();
    }

    @Override
    protected void initViews() {
        saveMyInfo = (TextView) findViewById(R.id.saveMyInfo);
        userCenterNickname = ((EditText) findViewById(R.id.userCenterNickname));
        // The field names do not match the view IDs they are bound to, so when changing the
        // layout, go by the IDs.
        companyName = (EditText) findViewById(R.id.userCenterWechat);
        position = (EditText) findViewById(R.id.userCenterWeibo);
        hrIdentityName = (EditText) findViewById(R.id.userCenterQq);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        lineResumeTwo = (LinearLayout) findViewById(R.id.lineResumeTwo);
        lineResumeThree = ((LinearLayout) findViewById(R.id.lineResumeThree));

        saveMyInfo.setOnClickListener(this);

    }

    @Override
    protected void initObj() {
        flag = bundle.getInt("key");
        // Each case makes exactly one of the three containers visible and hides the other two, so
        // only the field being edited can be typed into.
        switch (flag) {
            case 0:

                linearLayout.setVisibility(View.VISIBLE);
                lineResumeTwo.setVisibility(View.GONE);
                lineResumeThree.setVisibility(View.GONE);
                title.setText(R.string.modify_my_information);

                // A missing key gives an empty box instead of null.
                userCenterNickname.setText(bundle.getString("nickname") == null ? "" : bundle.getString("nickname"));

                break;
            case 1:
                linearLayout.setVisibility(View.GONE);
                lineResumeTwo.setVisibility(View.VISIBLE);
                lineResumeThree.setVisibility(View.GONE);
                title.setText(R.string.position);
                position.setText(bundle.getString("position") == null ? "" : bundle.getString("position"));
                break;
            case 2:
                linearLayout.setVisibility(View.GONE);
                lineResumeTwo.setVisibility(View.GONE);
                lineResumeThree.setVisibility(View.VISIBLE);
                // The identity case sets no title, so it keeps whatever title the layout or base
                // class set.
                hrIdentityName.setText(bundle.getString("hrIdentity") == null ? "" : bundle.getString("hrIdentity"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveMyInfo:
                if (flag == 0) {
                    // The nickname is rejected when its trimmed text is empty, but the untrimmed
                    // text is sent. For example, "  Ann " passes and is saved with its spaces.
                    if (userCenterNickname.getText().toString() != null && !"".equals(userCenterNickname.getText().toString().trim())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("hrId", GlobalApplication.getInstance().getUserID());
                        params.put("nickname", userCenterNickname.getText().toString());
                        HttpHelper.getInstance().getData("hr/HrMyInfo?", this, handler, 0, false, params);
                    } else {
                        CustomToast.newToastLong(this, R.string.nikname_nonempty);
                    }
                }
                // The three checks are separate ifs, but flag holds a single value, so each tap
                // sends at most one request.
                if (1 == flag) {
                    Map<String, String> params = new HashMap<>();
                    params.put("hrId", GlobalApplication.getInstance().getUserID());
                    params.put("position", position.getText().toString());
                    // Request code 1 sends the reply to case 1 below. Position and identity are
                    // not checked, so an empty value is sent as-is.
                    HttpHelper.getInstance().getData("hr/HrMyInfo?", this, handler, 1, false, params);
                }
                if (2 == flag) {
                    Map<String, String> params = new HashMap<>();
                    params.put("hrId", GlobalApplication.getInstance().getUserID());
                    params.put("hrIdentity", hrIdentityName.getText().toString());
                    HttpHelper.getInstance().getData("hr/HrMyInfo?", this, handler, 2, false, params);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CodeModel codeModel = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                if (codeModel != null && codeModel.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.update_success);
                    // The local user name is stored once the server has confirmed it.
                    PrefUtils.setUserName(userCenterNickname.getText().toString());
                    bundle.putString("nickname", userCenterNickname.getText().toString());
                    // Putting flag back under "key" tells the caller which of the three fields the
                    // returned bundle updated.
                    bundle.putInt("key", flag);
                    GoResult(bundle, -1);
                } else {
                    CustomToast.newToastLong(this, R.string.modify_fault);
                }
                break;
            case 1:
                // The same success test as case 0: a model must exist and its code must be 0, or
                // the failure toast shows and the screen stays open.
                CodeModel codeModelTw = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                if (codeModelTw != null && codeModelTw.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.update_success);
                    bundle.putString("position", position.getText().toString());
                    bundle.putInt("key", flag);
                    GoResult(bundle, -1);
                } else {
                    CustomToast.newToastLong(this, R.string.modify_fault);
                }
                break;
            case 2:
                // Only the identity value and the key are written back. The nickname stored in
                // local prefs is updated only in case 0.
                CodeModel codeModelTh = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                if (codeModelTh != null && codeModelTh.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.update_success);
                    bundle.putString("hrIdentity", hrIdentityName.getText().toString());
                    bundle.putInt("key", flag);
                    GoResult(bundle, -1);
                } else {
                    CustomToast.newToastLong(this, R.string.modify_fault);
                }
                break;
        }

        return false;
    }
}
