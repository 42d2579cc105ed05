/*
 * Shows a feedback form with a content box and a contact phone box, and sends both to the
 * hr/SaveFeedback endpoint when the confirm button is tapped and both inputs pass their checks.
 * The request goes through HttpHelper with this activity's handler as the target, so the reply
 * comes back to handleMessage. There, msg.obj may be null, the literal text "error", or a JSON
 * string, and each case ends in a toast.
 */
package com.veltelio.company.function.usercenter.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.veltelio.company.R;
import com.veltelio.company.util.CheckCode;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * desc：意见
 */
public class SuggestionActivity extends BaseActivity {


    /**
     * Bound to R.id.editone in initViews; its trimmed text is never used, so content made only of
     * spaces still counts as filled in.
     */
    private EditText feedbackContent;
    /**
     * Bound to R.id.search; its raw text is both validated and sent as the phone parameter.
     */
    private EditText contactPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suggestion);

        init();
    }

    @Override
    protected void initObj() {
    }

    @Override
    protected void initViews() {
        title.setText(R.string.user_feedback);
        feedbackContent = (EditText) findViewById(R.id.editone);
        contactPhone = (EditText) findViewById(R.id.search);
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the content, so a non-numeric phone shows the phone
                // error even when the content is also empty; how an empty phone is judged is left
                // to CheckCode.isNumeric.
                if (CheckCode.isNumeric(contactPhone.getText().toString())) {
                    if (feedbackContent.getText().toString().length() > 0) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("content", feedbackContent.getText().toString());
                        map.put("phone", contactPhone.getText().toString());
                        // The request code 0 and the true flag are passed to HttpHelper unchanged;
                        // handleMessage here does not look at msg.what, so any reply is treated as
                        // the answer to this request.
                        HttpHelper.getInstance().getData("hr/SaveFeedback?", SuggestionActivity.this, handler, 0, true, map);
                    } else {
                        CustomToast.newToastCenter(SuggestionActivity.this, R.string.input_feedback);
                    }
                } else {
                    CustomToast.newToastCenter(SuggestionActivity.this, R.string.phonenumber_error);
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        JSONObject object;
        try {
            // A null obj and a failed parse both end in the same retry toast, while the exact text
            // "error" gets the network toast instead.
            if (msg.obj == null) {
                CustomToast.newToastLong(this, R.string.sorry_try_again);
            } else {
                if (msg.obj.toString().equals("error")) {
                    CustomToast.newToastLong(this, R.string.net_exception);
                } else {
                    // Text that is not a JSON object throws JSONException, which the catch below
                    // turns into the retry toast.
                    object = new JSONObject(msg.obj.toString());
                    if (object.has("code")) {
                        // Only a numeric code of 0 counts as success. A reply with no code field,
                        // or with code 1 or any other value, shows the retry toast.
                        if (object.getInt("code") == 0)
                            CustomToast.newToastLong(this, R.string.thinkyou_information_feedbacked);
                        else {
                            CustomToast.newToastLong(this, R.string.sorry_try_again);
                        }
                    } else {
                        CustomToast.newToastLong(this, R.string.sorry_try_again);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CustomToast.newToastLong(this, R.string.sorry_try_again);
        }
        // Returns false so the message is not reported as consumed.
        return false;
    }
}
