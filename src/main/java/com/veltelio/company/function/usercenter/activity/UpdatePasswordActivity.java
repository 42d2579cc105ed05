/*
 * Changes the account password using three inputs: the old password, the new one and a repeat of
 * the new one. onClick checks them in a fixed order and shows the first failing rule as a toast.
 * If all pass, it RSA-encrypts the old and new passwords with RSACoder and posts them to
 * hr/ChangePassword. handleMessage closes the screen when the reply code is 0. A separate tap
 * target switches only the new-password box between plain and masked text, tracking its state in
 * mbDisplayFlg.
 */
package com.veltelio.company.function.usercenter.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * desc：修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    private Button okBtn;
    private EditText oldPassword;
    private EditText newPassword;
    private EditText newInput;
    private TextView show;
    /**
     * Starts as true, which makes the first tap take the masking branch; after each tap the value
     * is flipped. So true means the next tap masks the text, and false means the next tap shows
     * it.
     */
    private Boolean mbDisplayFlg = true;
    private LinearLayout backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_pass);
        setActivity(this);
        init();
    }

    @Override
    protected void initViews() {
        title.setText(R.string.update_pass);
        okBtn = (Button) findViewById(R.id.okBtn);
        oldPassword = ((EditText) findViewById(R.id.pass));
        newPassword = ((EditText) findViewById(R.id.payChecked0));
        newInput = ((EditText) findViewById(R.id.payChecked1));
        show = ((TextView) findViewById(R.id.imageView));
        show.setOnClickListener(this);
        okBtn.setOnClickListener(this);

    }

    @Override
    protected void initObj() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.imageView:
                // Only newPassword changes masking; the old-password and repeat boxes keep
                // whatever input type the layout gives them.
                if (!mbDisplayFlg) {
                    show.setBackgroundResource(R.drawable.see);
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    show.setBackgroundResource(R.drawable.see_no);
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 取反
                mbDisplayFlg = !mbDisplayFlg;
                // Asks the box to redraw so the new masking shows at once.
                newPassword.postInvalidate();
                break;
            case R.id.okBtn:
                // Each password must have a trimmed length from 6 to 10 and contain no Chinese
                // characters. For example, "abc12" (5) fails, "abcdef" passes, and "abcdefghijk"
                // (11) fails. Length is measured after trimming, but the untrimmed text is what
                // gets compared and encrypted.
                if (oldPassword.getText().toString().trim().length() > 5 && !CheckCode.isContainChinese(oldPassword.getText().toString()) && oldPassword.getText().toString().trim().length() < 11) {
                    if (newPassword.getText().toString().trim().length() > 5 && !CheckCode.isContainChinese(newPassword.getText().toString()) && newPassword.getText().toString().trim().length() < 11) {
                        // Old and new must differ as exact, untrimmed strings, so "abcdef" and
                        // "abcdef " count as different.
                        if (!oldPassword.getText().toString().equals(newPassword.getText().toString())) {
                            if (newInput.getText().toString().trim().length() > 5 && !CheckCode.isContainChinese(newInput.getText().toString()) && newInput.getText().toString().trim().length() < 11) {
                                // The repeat must match the new password exactly, including any
                                // spaces at either end.
                                if (newPassword.getText().toString().equals(newInput.getText().toString())) {
                                    // An exception from RSACoder.encrypt or from building the
                                    // request is caught and shown with the same toast as a
                                    // mismatch.
                                    try {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("oldPassword", RSACoder.encrypt(oldPassword.getText().toString()));
                                        params.put("newPassword", RSACoder.encrypt(newPassword.getText().toString()));
                                        HttpHelper.getInstance().getData("hr/ChangePassword", UpdatePasswordActivity.this, handler, 0,
                                                false, params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CustomToast.newToastLong(UpdatePasswordActivity.this, R.string.pass_not_agree);
                                    }
                                } else {
                                    CustomToast.newToastLong(this, R.string.pass_not_agree);
                                }
                            } else {
                                CustomToast.newToastLong(this, R.string.input_password_again);
                            }
                        } else {
                            CustomToast.newToastLong(UpdatePasswordActivity.this, R.string.newpass_not_oldpass);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.pass_not_null);
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.pass_not_null);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BaseModel codeModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // Only a parsed reply with code 0 shows the success toast and finishes. Any other
                // reply leaves the screen open without a message.
                if (codeModel != null && codeModel.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.update_pass_success);
                    finish();
                }
                break;
        }
        return false;
    }
}
