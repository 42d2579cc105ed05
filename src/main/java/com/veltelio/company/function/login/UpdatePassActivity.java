/*
 * First step of password recovery: the user picks a dial code, requests a verification code (tag
 * 0), then submits phone and code with step "1" (tag 1). Responses reach handleMessage under those
 * tags. On success, phone, code and areaCode are put in a Bundle and passed to
 * UpdatePassNextActivity, which sends step 2 with the new password.
 */
package com.veltelio.company.function.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CodeModel;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.TimeCount;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 忘记密码页
 */
public class UpdatePassActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private TextView codeBtn;
    private Button okBtn;
    private EditText code;
    private TimeCount time;
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * Dial code from RegisterTelCode.telCode at the spinner position. It is null until a selection
     * is reported, and is sent as areaCode in both requests and passed to the next screen.
     */
    private String telCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_updatepass);
        setActivitys(this);
        init();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CodeModel models = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                // A failed code request only shows a toast. time is not cancelled here, so the
                // countdown runs its full 60 s.
                if (models == null || models.getCode() != 0) {
                    CustomToast.newToastLong(this, R.string.register_fail);
                }
                break;
            case 1:
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if (model != null) {
                    // Phone and code are read from the fields when the response arrives, so edits
                    // made while waiting are what reach the next screen.
                    if (model.getCode() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone.getText().toString());
                        bundle.putString("code", code.getText().toString());
                        bundle.putString("areaCode", telCode);
                        Go(UpdatePassNextActivity.class, bundle, true);
                    } else {
                        CustomToast.newToastLong(this, model.getError());
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.register_fail);
                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void initViews() {
        codeBtn = (TextView) findViewById(R.id.loginBtn);
        codeBtn.setOnClickListener(this);
        title.setText(R.string.find_pass);
        okBtn = (Button) findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);
        phone = (EditText) findViewById(R.id.userName);
        code = (EditText) findViewById(R.id.code);
        spinner = (Spinner) findViewById(R.id.spinnerForgetCountry);
        String sta = getResources().getConfiguration().locale.getLanguage();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Same locale test as in registration, but rows use the platform simple_spinner_item
        // layout.
        if (sta.equals("zh") || language.equals("zh")) {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, RegisterTelCode.TelCodeCN);
        } else {
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, RegisterTelCode.TelCodeEN);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position indexes telCode, so both display lists must follow its order.
                telCode = "" + RegisterTelCode.telCode[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initObj() {
        // 60 s countdown in 1 s steps, bound to codeBtn.
        time = new TimeCount(60 * 1000, 1000, codeBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // Only a numeric check guards the request. It uses the find-password code endpoint
                // with type "1".
                if (CheckCode.isNumeric(phone.getText().toString())) {
                    time.start();
                    Toast.makeText(UpdatePassActivity.this, R.string.request_sended, Toast.LENGTH_LONG).show();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", phone.getText().toString());
                    map.put("type", "1");
                    map.put("areaCode", telCode);
                    HttpHelper.getInstance().getData("p/GetValidCodeForFindPassword?", this, handler, 0, false, map);
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            case R.id.okBtn:
                // Step "1" with userType "0" sends phone, code and areaCode and no password; the
                // server's verdict arrives as tag 1.
                if (CheckCode.isNumeric(phone.getText().toString())) {
                    if (code.getText().toString().length() > 0) {
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("phone", phone.getText().toString());
                            map.put("step", "1");
                            map.put("userType", "0");
                            map.put("vCode", code.getText().toString());
                            map.put("areaCode", telCode);
                            HttpHelper.getInstance().getData("p/RetrievePassword?", this, handler, 1, true, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.newToastLong(this, R.string.register_fail);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.write_code);
                    }
                } else {
                    CustomToast.newToastLong(this, R.string.write_phone);
                }
                break;
            default:
                break;
        }
    }

}
