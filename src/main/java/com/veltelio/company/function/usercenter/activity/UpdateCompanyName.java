/*
 * Edits a company's name, URL and description, which arrive as strings in the launching Intent's
 * extras and are prefilled into three text boxes. Saving sends the three current texts to
 * hr/HrMyInfo. When the server replies with code 0, the texts are written back into the same
 * extras bundle, and GoResult hands that bundle back with -1, the value of Activity.RESULT_OK.
 * onCreate stores the extras before calling init, and initObj reads the views that initViews
 * assigns, so the views must be set up before the data is filled in.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CodeModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

public class UpdateCompanyName extends BaseActivity implements View.OnClickListener {

    private EditText companyName;
    private EditText companyUrl;
    private EditText companyDescription;
    private TextView saveCompanyInfo;
    /**
     * The Intent's extras are kept here and reused as the result. initObj calls getString on it,
     * so the activity needs to be started with extras.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_company_name);
        Intent intent = getIntent();
        bundle = intent.getExtras();

        setActivitys(this);
        init();
    }

    @Override
    protected void initObj() {
        // A missing key gives null, and the ternary turns that into an empty field rather than
        // passing null to setText.
        companyName.setText(bundle.getString("companyName") == null ? "" : bundle.getString("companyName"));
        companyUrl.setText(bundle.getString("companyUrl") == null ? "" : bundle.getString("companyUrl"));
        companyDescription.setText(bundle.getString("companyDescription") == null ? "" : bundle.getString("companyDescription"));
    }

    @Override
    protected void initViews() {
        companyName = ((EditText) findViewById(R.id.myInfoCompanyName));
        // The URL box is bound to R.id.userName and the description box to R.id.editone; the IDs
        // come from the shared layout names.
        companyUrl = ((EditText) findViewById(R.id.userName));
        companyDescription = ((EditText) findViewById(R.id.editone));

        saveCompanyInfo = ((TextView) findViewById(R.id.saveMyInfo));
        saveCompanyInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveMyInfo:
                Map<String, String> params = new HashMap<>();
                params.put("companyName", companyName.getText().toString());
                params.put("companyUrl", companyUrl.getText().toString());
                params.put("companyDescription", companyDescription.getText().toString());
                // Unlike the profile editor, no hrId is added here; only the three company texts
                // are sent, each untrimmed and possibly empty.
                HttpHelper.getInstance().getData("hr/HrMyInfo?", this, handler, 0, false, params);

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A reply that yields no model, or a code other than 0, leads to the failure toast
                // and leaves the activity open.
                CodeModel codeModel = GsonUtil.fromJson(msg.obj.toString(), CodeModel.class);
                if (codeModel != null && codeModel.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.update_success);
                    bundle.putString("companyName", companyName.getText().toString());
                    bundle.putString("companyUrl", companyUrl.getText().toString());
                    bundle.putString("companyDescription", companyDescription.getText().toString());

                    // The bundle still holds any other extras it arrived with, so those go back to
                    // the caller together with the edited values.
                    GoResult(bundle, -1);
                } else {
                    CustomToast.newToastLong(this, R.string.modify_fault);
                }
                break;
        }
        return false;
    }
}
