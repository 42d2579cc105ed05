/*
 * Second step of password recovery: initObj reads phone and code from the launching extras, and
 * the user enters a new password twice. On OK it sends step "2" with the RSA-encrypted password
 * and the area code from the intent, and the reply arrives in handleMessage as tag 1. On success
 * it goes to LoginActivity; otherwise the server's error, or update_pass_fail when the reply
 * cannot be parsed, is shown.
 */
package com.veltelio.company.function.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.veltelio.company.R;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码校验成功重设密码页
 */
public class UpdatePassNextActivity extends BaseActivity {
    private EditText pass;
    private EditText samePass;
    /**
     * Extras of the launching intent; UpdatePassActivity puts phone, code and areaCode there.
     */
    private Bundle bundle;
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_updatepass_next);
        setActivitys(this);
        init();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if (model != null) {
                    if (model.getCode() == 0) {
                        CustomToast.newToastLong(this, R.string.update_pass_success);
                        // On success the login screen opens.
                        Go(LoginActivity.class, true);
                    } else {
                        CustomToast.newToastLong(this, model.getError());
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.update_pass_fail);
                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void initViews() {
        title.setText(R.string.find_pass_pass_check);
        pass = (EditText) findViewById(R.id.pass);
        samePass = (EditText) findViewById(R.id.samePass);
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check compares trimmed values, but the untrimmed password is encrypted and
                // sent. So "abc " with confirmation "abc" passes, and "abc " is what the server
                // gets.
                if (pass.getText().toString().trim().length() > 0 && pass.getText().toString().trim().equals(samePass.getText().toString().trim())) {
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("phone", phone);
                        // Step 2 repeats the phone, code and area code from step 1.
                        map.put("step", "2");
                        map.put("userType", "0");
                        map.put("vCode", code);
                        map.put("areaCode", getIntent().getStringExtra("areaCode"));
                        map.put("newPassword", RSACoder.encrypt(pass.getText().toString()));
                        // Sent under tag 1, which handleMessage checks.
                        HttpHelper.getInstance().getData("p/RetrievePassword?", UpdatePassNextActivity.this, handler, 1, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.newToastLong(UpdatePassNextActivity.this, R.string.register_fail);
                    }
                } else {
                    // An empty or mismatched password shows check_code_again and sends nothing.
                    CustomToast.newToastLong(UpdatePassNextActivity.this, R.string.check_code_again);
                }
            }
        });
    }

    @Override
    protected void initObj() {
        // Needs extras with phone and code; without any extras, getExtras returns null and the
        // next line throws.
        bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        code = bundle.getString("code");
    }
}
