/*
 * Lets an HR user attach a note to a resume and optionally set a reminder time, then saves both to
 * the server. onCreate reads the caller's extras into fields, wires the views in initViews, and
 * only then runs initObj, which prefills the time field and switch because it writes to views that
 * initViews looks up. Pressing OK builds one of four request maps, chosen by whether a job record
 * id was passed and whether the reminder switch is on, and sends it to "hr/HrRemindResume?". The
 * reply arrives in handleMessage, which toasts the outcome and, on success, finishes with a result
 * for the caller.
 */
package com.veltelio.company.function.main.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.fragment.WaitResumeFragment;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DateTimePickDialogUtil;
import com.veltelio.company.widget.GlobalApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RemarkRemindActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 只允许竖屏
        bundle = getIntent().getExtras();
        // Bundle.getLong returns 0 when the key is missing, so after autoboxing id is 0 rather
        // than null, and the OK handler then takes the uid/resumeId branch.
        id = bundle.getLong("id");
        postscript = bundle.getString("hrPostscript");
        rTime = bundle.getString("remindTime");
        uid = bundle.getString("uid");
        resumeId = bundle.getString("resumeid");
        from = bundle.getString("from");
        positionId = bundle.getLong("positionId");
        isCollect = bundle.getString("isCollect");
        // The layout is set after the extras are read but before any findViewById, since every
        // view lookup below needs it.
        setContentView(R.layout.act_remark_remind);

        title = (TextView) findViewById(R.id.title);
        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back returns RESULT_OK carrying the caller's "from" value unchanged, so the
                // caller gets the same shape of result as the hardware back key in onKeyDown.
                Intent in = new Intent();
                in.putExtra("from", from);
                setResult(RESULT_OK, in);
                finish();
            }
        });

        initViews();
        initObj();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent;
        // Only the back key is handled here; returning true consumes it so the default finish does
        // not run a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent();
            intent.putExtra("from", from);
            setResult(RESULT_OK, intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The reply is always read as a BaseModel; msg.what is not checked because this screen
        // sends just one request type.
        BaseModel baseModel = GsonUtil.fromJson(msg.obj.toString(),
                BaseModel.class);
        Intent in;
        if (baseModel != null && baseModel.getCode() == 0) {
            CustomToast.newToastShort(this, R.string.setting_succ);
            // A caller that passed a non-empty "from" gets it back; otherwise the result carries
            // "refresh" so the caller knows to reload.
            if (from != null && !"".equals(from)) {
                in = new Intent();
                in.putExtra("from", from);
                setResult(RESULT_OK, in);
                finish();

            } else {
                in = new Intent();
                in.putExtra("refresh", "refresh");
                setResult(RESULT_OK, in);
                finish();
            }
        } else {
            CustomToast.newToastShort(this, R.string.setting_fail);

        }
        // Returning false leaves the message for any further handling.
        return false;
    }

    @Override
    protected void initViews() {
        title.setText(R.string.remark_remind);
        remindTime = (EditText) findViewById(R.id.remindTime);
        hrPostscript = (EditText) findViewById(R.id.hrPostscript);
        remindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each control checks the login first; when autoLogin fails the user is sent to
                // LoginActivity and the action is dropped.
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    // changeDate copies the field's current text into startDate, so the picker
                    // opens at the time already shown instead of the original default.
                    changeDate();
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                            RemarkRemindActivity.this, startDate);
                    dateTimePicKDialog.dateTimePicKDialog(remindTime);
                }
            }
        });
        remindSwitch = (Switch) findViewById(R.id.remindSwitch);
        remindSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (!GlobalApplication.getInstance().autoLogin()) {
                            Go(LoginActivity.class, null, false);
                        } else {
                            // isRemind is inverted against the switch: checked gives 0 and
                            // unchecked gives 1, matching the field default of 1 for the switch's
                            // initial off state.
                            if (isChecked) {
                                isRemind = 0;
                            } else {
                                isRemind = 1;
                            }
                        }
                    }
                });
        // The final local lets the anonymous click listener read the switch.
        final Switch rSwitch = remindSwitch;
        okBtn = (Button) findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    // The field holds "yyyy-MM-dd HH:mm", so ":00" adds seconds to match the
                    // "yyyy-MM-dd HH:mm:ss" pattern that both the comparison and date2TimeStamp
                    // use.
                    startDates = remindTime.getText().toString() + ":00";

                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(currentTime);
                    // With the separators removed, both sides become 14-digit yyyyMMddHHmmss
                    // numbers, so comparing them as longs follows time order; for example, a
                    // picked time of 09:30 ends in "093000" and sorts after a current time ending
                    // in "091512" on the same day.
                    String currentDate = formatter.format(date).replace("-", "")
                            .replace(" ", "").replace(":", "");
                    String selectDate = startDates.replace("-", "").replace(" ",
                            "").replace(":", "");
                    String content;
                    if (hrPostscript.getText() != null) {
                        content = hrPostscript.getText().toString();
                    } else {
                        content = "";
                    }
                    // A non-zero id means an existing job record, so the request is keyed by
                    // jobCoreId; otherwise it is keyed by uid plus resumeId.
                    if (id != null && id != 0) {
                        // With the reminder on, the picked time must be strictly later than now;
                        // an equal or earlier time only shows a toast and sends nothing.
                        if (rSwitch.isChecked()) {
                            if (Long.parseLong(currentDate) < Long
                                    .parseLong(selectDate)) {
                                try {
                                    Map<String, String> map = new HashMap<String, String>();

                                    map.put("jobCoreId", String.valueOf(id));
                                    map.put("remindDate",
                                            DateHelper.date2TimeStamp(
                                                    startDates,
                                                    "yyyy-MM-dd HH:mm:ss"));
                                    map.put("content", content);
                                    map.put("isRemind",
                                            String.valueOf(isRemind));
                                    // A missing isCollect extra is sent as "0".
                                    map.put("isCollect",
                                            isCollect == null ? "0"
                                                    : isCollect);
                                    HttpHelper
                                            .getInstance()
                                            .getData(
                                                    "hr/HrRemindResume?",
                                                    RemarkRemindActivity.this,
                                                    handler, 0, true, map);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                CustomToast.newToastCenter(
                                        RemarkRemindActivity.this,
                                        R.string.select_right_date);
                            }
                        } else {
                            // With the reminder off, remindDate is left out, and no time check is
                            // made, so only the note and the isRemind flag are saved.
                            try {
                                Map<String, String> map = new HashMap<String, String>();

                                map.put("jobCoreId", String.valueOf(id));
                                map.put("content", content);
                                map.put("isRemind", String.valueOf(isRemind));
                                map.put("isCollect", isCollect == null ? "0"
                                        : isCollect);
                                HttpHelper
                                        .getInstance()
                                        .getData(
                                                "hr/HrRemindResume?",
                                                RemarkRemindActivity.this,
                                                handler, 0, true, map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Mirrors the id branch above, but sends uid and resumeId in place of
                        // jobCoreId.
                        if (rSwitch.isChecked()) {
                            if (Long.parseLong(currentDate) < Long
                                    .parseLong(selectDate)) {
                                try {
                                    Map<String, String> map = new HashMap<String, String>();

                                    map.put("uid", uid);
                                    map.put("remindDate",
                                            DateHelper.date2TimeStamp(
                                                    startDates,
                                                    "yyyy-MM-dd HH:mm:ss"));
                                    map.put("content", content);
                                    map.put("isRemind",
                                            String.valueOf(isRemind));
                                    map.put("resumeId", resumeId);
                                    map.put("isCollect",
                                            isCollect == null ? "0"
                                                    : isCollect);
                                    HttpHelper
                                            .getInstance()
                                            .getData(
                                                    "hr/HrRemindResume?",
                                                    RemarkRemindActivity.this,
                                                    handler, 0, true, map);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                CustomToast.newToastCenter(
                                        RemarkRemindActivity.this,
                                        R.string.select_right_date);
                            }

                        } else {
                            try {
                                Map<String, String> map = new HashMap<String, String>();

                                map.put("uid", uid);
                                map.put("content", content);
                                map.put("isRemind", String.valueOf(isRemind));
                                map.put("resumeId", resumeId);
                                map.put("isCollect", isCollect == null ? "0"
                                        : isCollect);
                                HttpHelper
                                        .getInstance()
                                        .getData(
                                                "hr/HrRemindResume?",
                                                RemarkRemindActivity.this,
                                                handler, 0, true, map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        });

    }

    @Override
    protected void initObj() {
        // 获取系统当前日期时间
        c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        String monthstr, daystr, hourstr, secondstr;
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Despite its name, this variable holds Calendar.MINUTE, so startDates ends with hour,
        // minute and ":00".
        int second = c.get(Calendar.MINUTE);
        // Each part below 10 gets a leading zero so the string fits the fixed-width pattern, for
        // example month 3 becomes "03" while 11 stays "11".
        if (month < 10) {
            monthstr = "0" + month;
        } else {
            monthstr = "" + month;
        }
        if (day < 10) {
            daystr = "0" + day;
        } else {
            daystr = "" + day;
        }
        if (hour < 10) {
            hourstr = "0" + hour;
        } else {
            hourstr = "" + hour;
        }
        if (second < 10) {
            secondstr = "0" + second;
        } else {
            secondstr = "" + second;
        }

        startDates = year + "-" + monthstr + "-" + daystr + " " + hourstr + ":"
                + secondstr + ":00";
        String defaultDate = DateHelper.StringToDate(startDates,
                "yyyy-MM-dd HH:mm");
        // The default shown time is the current time passed through DateHelper.add with an
        // argument of 3; it is set before the saved-data check so that the field is never left
        // empty.
        remindTime.setText(DateHelper.add(defaultDate, 3, "yyyy-MM-dd HH:mm"));

        // Saved values are applied only when a note was passed; with an empty note, any passed
        // remindTime is ignored.
        if (postscript != null && !postscript.equals("")) {
            // A remind time of "0" or empty counts as no reminder set.
            if (rTime != null && !rTime.equals("0") && !rTime.equals("")) {
                // The checked-change listener is already attached, so this change also runs it,
                // which sets isRemind to 0 (or opens login if autoLogin fails); setChecked(false)
                // on a switch that is already off does not fire it.
                remindSwitch.setChecked(true);
                remindTime.setText(DateHelper.getDate(rTime,
                        "yyyy-MM-dd HH:mm"));
            } else {
                remindSwitch.setChecked(false);
                remindTime.setText(DateHelper.add(defaultDate, 3,
                        "yyyy-MM-dd HH:mm"));
            }
            hrPostscript.setText(postscript);

        }

    }

    // 修改所选的日期
    private void changeDate() {
        String newDate = remindTime.getText().toString();
        // startDate is read only when the picker dialog is built.
        startDate = newDate;

    }

    private Bundle bundle;
    private EditText remindTime;
    private EditText hrPostscript;
    private Calendar c;
    private Switch remindSwitch;
    private TextView okBtn;
    /**
     * Initial text passed to the picker; updated by changeDate just before each dialog opens.
     */
    private String startDate;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" form of the time; set in initObj and overwritten from the field
     * on each OK press.
     */
    private String startDates;
    private String postscript;
    private String rTime;
    private String uid;
    private String resumeId;
    private WaitResumeFragment waitResumeFragment;
    private String from;
    private Long id;
    private Long positionId;
    private String isCollect;
    /**
     * Reminder flag as sent to the server: 0 when the switch is on, 1 when it is off.
     */
    private int isRemind = 1;
}
