/*
 * Replaces the account phone number in two steps: first request a verification code for the new
 * number, then submit the new number with that code. The old number comes from the Intent extras.
 * A spinner picks the country dialling code, stored in telCode and sent with the code request.
 * Replies come back to handleMessage by request code: 0 for the code request and 1 for the change.
 * After a successful change, the new number is stored in GlobalApplication and returned to the
 * caller through GoResult with -1, which is Activity.RESULT_OK.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.company.R;
import com.veltelio.company.function.login.RegisterTelCode;
import com.veltelio.company.function.usercenter.entity.CodeModel;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.TimeCount;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * desc：修改手机
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backBtn;
    private Button okBtn;
    private EditText newphone;
    private EditText code;
    /**
     * Built in initObj around getCodeBtn and started on each code request; initObj must run after
     * initViews so that the button exists.
     */
    private TimeCount time;
    private TextView oldphone, getCodeBtn;
    private Bundle bundle;
    private Spinner spinner;
    /**
     * Set from RegisterTelCode.telCode at the selected position; it stays null until
     * onItemSelected has run once.
     */
    private String telCode;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_phone);
        Intent intent = getIntent();
        bundle = intent.getExtras();
        setActivity(this);
        init();

    }

    @Override
    protected void initViews() {
        title.setText(R.string.update_phone);
        okBtn = (Button) findViewById(R.id.okBtn);
        newphone = ((EditText) findViewById(R.id.userName));
        code = (EditText) findViewById(R.id.code);
        oldphone = ((TextView) findViewById(R.id.phone_number));
        getCodeBtn = (TextView) findViewById(R.id.loginBtn);
        getCodeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        spinner = ((Spinner) findViewById(R.id.spinnerPhoneCountry));
        // Both reads return the language of the same configuration locale, so the Chinese list is
        // used when that language is "zh" (for any Chinese region) and the English list otherwise.
        String sta = getResources().getConfiguration().locale.getLanguage();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (sta.equals("zh") || language.equals("zh")) {
            adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, RegisterTelCode.TelCodeCN);
        } else {
            adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, RegisterTelCode.TelCodeEN);
        }

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the telCode array with the position from the display list, so telCode
                // must have the same order and length as both TelCodeCN and TelCodeEN. The + ""
                // turns the entry into a String.
                telCode = RegisterTelCode.telCode[i] + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initObj() {
        time = new TimeCount(60000, 1000, getCodeBtn);
        // A missing "phone" extra shows an empty old number.
        oldphone.setText(bundle.getString("phone") == null ? "" : bundle.getString("phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.loginBtn:
                if (CheckCode.isNumeric(newphone.getText().toString())) {
                    // The countdown starts before the request is sent, so it runs even if the
                    // server later rejects the request.
                    time.start();
                    Toast.makeText(UpdatePhoneActivity.this, R.string.request_sended, Toast.LENGTH_LONG).show();
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("phone", newphone.getText().toString());
                    // Type "1" and the selected area code go only with the code request; the
                    // change request further down sends neither.
                    params1.put("type", "1");
                    params1.put("areaCode", telCode);
                    HttpHelper.getInstance().getData("modifypwdvcode", UpdatePhoneActivity.this, handler,
                            0, false, params1);
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            case R.id.okBtn:
                if (CheckCode.isNumeric(newphone.getText().toString())) {
                    // The code is only checked for being non-empty; the server decides whether it
                    // is correct.
                    if (code.getText().toString().length() > 0) {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("newPhone", newphone.getText().toString());
                            params.put("vCode", code.getText().toString());

                            HttpHelper.getInstance().getData("hr/ChangePhoneNum", UpdatePhoneActivity.this, handler,
                                    1, false, params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.newToastLong(UpdatePhoneActivity.this, R.string.register_fail);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.write_code);
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 获取验证码
                CodeModel models = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                // A successful code request adds no message, because the toast shown when sending
                // already told the user. Only a failed or unparsable reply shows the failure
                // toast.
                if (models == null || models.getCode() != 0) {
                    CustomToast.newToastLong(this, R.string.register_fail);
                }
                break;
            case 1:

                BaseModel modelCode = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);

                // A reply that parses to no model shows nothing and leaves the screen open.
                if (modelCode != null) {
                    if (modelCode.getCode() == 0) {
                        GlobalApplication.getInstance().setPhone(newphone.getText().toString());
                        CustomToast.newToastLong(UpdatePhoneActivity.this, R.string.edit_succ);
                        // This new local bundle hides the extras field, so the result carries only
                        // "newPhone" and none of the original extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("newPhone", newphone.getText().toString());
                        GoResult(bundle, -1);
                    } else {
                        // On a non-zero code, the server's error text is shown as is, instead of a
                        // fixed resource string.
                        CustomToast.newToastLong(UpdatePhoneActivity.this, modelCode.getError());
                    }
                }
                break;
        }
        return false;
    }
}
