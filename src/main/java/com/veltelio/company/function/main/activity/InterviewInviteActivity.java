/*
 * Collects the details of an interview invitation (position, time, type, address, content,
 * interviewers), checks them and posts them to the "hr/SaveInterview?" endpoint. Launch extras
 * decide the mode: a caller marked "ResumeDetailActivity" gets a position spinner filled from
 * "hr/GetHrPositionList?", while other callers use the position passed in; an "edit" type
 * pre-fills the fields. onCreate must run initViews before initObj, because initObj writes into
 * the views and reads fields that initViews sets. Both requests come back through handleMessage,
 * keyed by their request codes. A successful save is written to the "InterviewInvite" preferences.
 */
package com.veltelio.company.function.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.adapter.InterviewInviteSpinnerAdapter;
import com.veltelio.company.function.main.adapter.InterviewInviteTypeSpinnerAdapter;
import com.veltelio.company.function.main.entity.EffectivePositionModel;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DateTimePickDialogUtil;
import com.veltelio.company.widget.GlobalApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class InterviewInviteActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Request code for the save call; handleMessage treats responses with this what-value as save
     * results.
     */
    public static final int MSG_SAVE_REQ = 0;
    /**
     * Request code for the position list call made in initObj when the caller is the resume detail
     * screen.
     */
    private static final int GET_EFFECTIVE_POSITION_REQ = 10;

    private TextView title;
    private LinearLayout backBtn;
    private Button okBtn;
    private TextView clear;
    private TextView positionName;
    private EditText interviewUserTime;
    private EditText interviewAddress;
    private EditText interviewContext;
    private EditText interviewers;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Index of the selected interview-type spinner entry (0 to 4). The spinner listener sets it,
     * and it is sent as a string and stored in preferences.
     */
    private Integer interviewTypeValue;
    private Spinner interviewType, positionNameSpinner;
    private Bundle bundle;
    private String pName;
    /**
     * positionId starts from the extras, and the position spinner listener replaces it in
     * resume-detail mode. interviewUserTimeVar is the existing interview time in edit mode, where
     * 0 means none was given.
     */
    private Long positionId, interviewUserTimeVar;
    private Integer pageNum;
    private Integer rowCountOfOnePage;
    private Long id;
    private String uid;
    private Integer currentItem;
    private String resumeId;
    /**
     * When true, onDestroy wipes the stored draft preferences. It starts false.
     */
    private Boolean clearshared = false;
    private String fromWhere = "";
    /**
     * Caller marker from the "fromActivity" extra. The value "ResumeDetailActivity" switches the
     * screen to spinner mode and changes the request fields and the post-save navigation.
     */
    private String from;
    /**
     * Seed text handed to the date-time picker, copied from the time field by changeDate just
     * before the picker opens.
     */
    private String startDate;
    /**
     * Base time in "yyyy-MM-dd HH:mm:ss" form. initObj sets it to the current GMT+8 minute, and
     * pressing the send button overwrites it with the chosen time plus ":00". That is why a later
     * clear bases its default time on the last chosen time.
     */
    private String startDates;
    private Calendar c;
    /**
     * Invitation status from the extras. Values 12 and 13, or 11 with isInterviewOutOfDate "true",
     * make initViews disable the clear and send buttons.
     */
    private Integer status;
    private String isInterviewOutOfDate;
    private List<EffectivePositionModel> list;
    private InterviewInviteSpinnerAdapter adapter;
    /**
     * Index of the first position whose canInterviewState is 0. It stays null when every returned
     * position is excluded, which makes the screen close.
     */
    private Integer positionSelectFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        setContentView(R.layout.act_interview_invite);
        BaseActivity.setActivity(InterviewInviteActivity.this);

        String strPositionName = getIntent().getStringExtra("positionName");
        String strInterviewTime = getIntent().getStringExtra("interviewTime");
        Integer strInterviewType = getIntent().getIntExtra("interviewType", 0);
        String address = getIntent().getStringExtra("address");
        String description = getIntent().getStringExtra("description");
        String joinPersion = getIntent().getStringExtra("joinPersion");
        String type = getIntent().getStringExtra("type");
        // initViews reads "id" from the same extras bundle again, so both reads hold the same
        // value.
        id = getIntent().getLongExtra("id", 0L);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        resumeId = getIntent().getStringExtra("resumeid");
        uid = getIntent().getStringExtra("uid");
        from = getIntent().getStringExtra("fromActivity");
        status = getIntent().getIntExtra("status", 0);
        interviewUserTimeVar = getIntent().getLongExtra("interviewUserTime", 0L);

        isInterviewOutOfDate = getIntent().getStringExtra("isInterviewOutOfDate");
        fromWhere = getIntent().getStringExtra("fromWhere");
        // initViews must come first because initObj sets text on views it looks up. Both run after
        // the extras are read, because initViews uses status, from and isInterviewOutOfDate.
        initViews();
        initObj();
        // The edit branch runs after initObj so that its values replace the default time that
        // initObj put into the time field.
        if ("edit".equals(type)) {
            positionName.setText(strPositionName);
            // A zero time falls back to the current time. Otherwise the long value is turned into
            // a string and formatted as "yyyy-MM-dd HH:mm".
            interviewUserTime.setText(0 == interviewUserTimeVar ? DateHelper.getCurrentTime() : DateHelper.getDate(interviewUserTimeVar + "", "yyyy-MM-dd HH:mm"));
            interviewType.setSelection(strInterviewType == null ? 0 : strInterviewType);
            interviewAddress.setText(address);
            interviewContext.setText(description);
            interviewers.setText(joinPersion);
            okBtn.setText(getResources().getString(R.string.save_edit));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SAVE_REQ:
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // Code 0 means the save succeeded. Code 2001 gets its own "cannot be saved"
                // message, and any other code or unparseable body is reported as a send failure.
                if (model != null && model.getCode() == 0) {
                    CustomToast.newToastShort(this, R.string.send_success);

                    // Stores the submitted values under the "InterviewInvite" preferences file
                    // opened in initViews.
                    editor = sharedPreferences.edit();
                    editor.putString("positionName", positionName.getText().toString());
                    editor.putString("interviewUserTime", interviewUserTime.getText().toString());
                    editor.putInt("interviewType", interviewTypeValue);
                    editor.putString("interviewAddress", interviewAddress.getText().toString());
                    editor.putString("interviewContext", interviewContext.getText().toString());
                    editor.putString("interviewers", interviewers.getText().toString());
                    editor.commit();

                    if (from != null && from.equals("ResumeDetailActivity")) {
                        InterviewInviteActivity.this.finish();
                    } else {
                        // Passes the position and paging values read from the launch extras on to
                        // PostResumeActivity.
                        Bundle bd1 = new Bundle();
                        bd1.putLong("positionId", positionId);
                        bd1.putInt("pageNum", pageNum);
                        bd1.putInt("rowCountOfOnePage", rowCountOfOnePage);
                        bd1.putInt("currentItem", currentItem);
                        bd1.putString("positionName", pName);
                        Go(PostResumeActivity.class, bd1, false);
                    }
                } else if (model != null && model.getCode() == 2001) {
                    CustomToast.newToastShort(this, R.string.interview_invitation_cannot_be_saved);
                } else {
                    CustomToast.newToastShort(this, R.string.send_fail);
                }
                break;
            case GET_EFFECTIVE_POSITION_REQ:
                // The body is parsed as a JSON array of positions through a TypeToken, since a
                // plain class literal cannot express the generic List type.
                list = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<EffectivePositionModel>>() {
                }.getType());
                if (list != null) {
                    //list为空提示发布职位
                    if (list.isEmpty()) {
                        // When no positions come back, a dialog that cannot be dismissed offers
                        // two choices. Confirm closes the screen and opens MainActivity with
                        // "toIndex" "3"; cancel only closes the screen.
                        CustomDialog dialog = new CustomDialog.Builder(this)
                                .setMessage(getResources().getString(R.string.to_publish_or_finish))
                                .setPositiveButton(getResources().getString(R.string.confirm),
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(android.content.DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                InterviewInviteActivity.this.finish();

                                                Bundle b = new Bundle();
                                                b.putString("toIndex", "3");
                                                Go(MainActivity.class, b, false);
                                            }
                                        })
                                .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(android.content.DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        InterviewInviteActivity.this.finish();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        // Returns early so that no adapter is attached for an empty list.
                        return false;
                    }
                    //获取列表中第一个可以发布面试邀请职位
                    for (int i = 0; i < list.size(); i++) {
                        EffectivePositionModel m = list.get(i);
                        if (m.getCanInterviewState() == 0) {
                            positionSelectFlag = i;
                            break;
                        }
                    }
                    //职位名称 下拉框
                    adapter = new InterviewInviteSpinnerAdapter(this);
                    adapter.setList(list);
                    positionNameSpinner.setAdapter(adapter);
                    // When no position has state 0, a long toast is shown and the screen closes
                    // after 2000 ms, which leaves the toast time to appear.
                    if (positionSelectFlag == null) {
                        //将所有职位均以发起面试
                        CustomToast.newToastLong(InterviewInviteActivity.this, R.string.all_position_interview_sent);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InterviewInviteActivity.this.finish();
                            }
                        }, 2000);
                    } else {
                        positionNameSpinner.setSelection(positionSelectFlag);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    protected void initViews() {
        clear = (TextView) findViewById(R.id.okBtnByTitle);
        clear.setText(getResources().getString(R.string.clear));
        sharedPreferences = getSharedPreferences("InterviewInvite", Context.MODE_PRIVATE);

        // getExtras() is dereferenced directly, so this screen expects to be started with extras.
        bundle = this.getIntent().getExtras();
        pName = bundle.getString("positionName");
        positionId = bundle.getLong("positionId");
        pageNum = bundle.getInt("pageNum");
        rowCountOfOnePage = bundle.getInt("rowCountOfOnePage");
        id = bundle.getLong("id");

        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.interview_invite);

        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        positionName = (TextView) findViewById(R.id.positionName);
        positionNameSpinner = (Spinner) findViewById(R.id.positionNameSpinner);
        interviewUserTime = (EditText) findViewById(R.id.interviewUserTime);
        interviewAddress = (EditText) findViewById(R.id.interviewAddress);
        interviewContext = (EditText) findViewById(R.id.interviewContext);
        interviewers = (EditText) findViewById(R.id.interviewers);
        interviewType = (Spinner) findViewById(R.id.interviewType);
        okBtn = (Button) findViewById(R.id.okBtn);

        backBtn.setOnClickListener(this);
        interviewUserTime.setOnClickListener(this);
        clear.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        //面试方式 下拉框
        String[] dictInterviewType = {
                getResources().getString(R.string.dict_interview_type0),
                getResources().getString(R.string.dict_interview_type1),
                getResources().getString(R.string.dict_interview_type2),
                getResources().getString(R.string.dict_interview_type3),
                getResources().getString(R.string.dict_interview_type4)};
        // Each interview-type label is wrapped in an EffectivePositionModel because the type
        // spinner adapter takes that model list. The spinner position therefore equals the type
        // code sent to the server.
        List<EffectivePositionModel> al = new ArrayList<>();
        for (String str : dictInterviewType) {
            EffectivePositionModel m = new EffectivePositionModel();
            m.setInterviewType(str);
            al.add(m);
        }
        InterviewInviteTypeSpinnerAdapter typeAdapter = new InterviewInviteTypeSpinnerAdapter(this);
        typeAdapter.setList(al);
        interviewType.setAdapter(typeAdapter);
        interviewType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                interviewTypeValue = position;
                interviewType.setSelection(position, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // setClickable(false) must run after setOnClickListener above, because setting a click
        // listener makes a view clickable again.
        if (status == 12) {
            clear.setClickable(false);
            clear.setPadding(30, 4, 30, 4);
            clear.setBackgroundResource(R.drawable.flow_btn_border_disabled);

            okBtn.setClickable(false);
            okBtn.setBackgroundResource(R.color.btn_disabled_gray);
        } else if (status == 13) {
            clear.setClickable(false);
            clear.setPadding(30, 4, 30, 4);
            clear.setBackgroundResource(R.drawable.flow_btn_border_disabled);

            okBtn.setClickable(false);
            okBtn.setBackgroundResource(R.color.btn_disabled_gray);
        } else if (status == 11 && isInterviewOutOfDate.equals("true")) {
            clear.setClickable(false);
            clear.setPadding(30, 4, 30, 4);
            clear.setBackgroundResource(R.drawable.flow_btn_border_disabled);

            okBtn.setClickable(false);
            okBtn.setBackgroundResource(R.color.btn_disabled_gray);
        }

        if (from != null && from.equals("ResumeDetailActivity")) {
            positionName.setVisibility(View.GONE);
            positionNameSpinner.setVisibility(View.VISIBLE);
            // Maps the selected spinner row back to the list parsed in handleMessage. The list is
            // set before the adapter is attached, so it is in place whenever this fires. The id
            // string is parsed as a long, and a non-numeric id throws NumberFormatException.
            positionNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    EffectivePositionModel model = list.get(position);
                    positionId = Long.parseLong(model.getId());
                    pName = model.getPositionName();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.first);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.temp2);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // While the address field's text overflows, the parent is asked not to intercept touches,
        // so a drag scrolls the text rather than the page. Touch-up hands control back. Returning
        // false lets the EditText still handle the event itself.
        interviewAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((view.getId() == R.id.interviewAddress && canVerticalScroll(interviewAddress))) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Same inner-scroll handling for the content field.
        interviewContext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((view.getId() == R.id.interviewContext && canVerticalScroll(interviewContext))) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Same inner-scroll handling for the interviewers field.
        interviewers.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if ((view.getId() == R.id.interviewers && canVerticalScroll(interviewers))) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    //当文本为滚动状态的时候父控件就不能进行滚动了， 超过最大高度后 启动里面控件滚动事件
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the text exactly fits, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: with a text height of 300 and a visible height of 200, the difference is 100,
        // and scrollY 0 gives 0 < 99, so the result is true. With a text height of 150, the
        // difference is -50, so scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    finish();
                }
                break;
            case R.id.interviewUserTime:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    // Copies the current field text into startDate so the picker opens at the time
                    // already shown, and the picker is given the field to update.
                    changeDate();
                    DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(InterviewInviteActivity.this, startDate);
                    dateTimePicKDialog.dateTimePicKDialog(interviewUserTime);
                }
                break;
            case R.id.okBtnByTitle:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    if (from != null && from.equals("ResumeDetailActivity")) {
                        // Clearing resets the selection to index 0, not to the first position that
                        // can be invited.
                        positionNameSpinner.setSelection(0);
                    }
                    // The reset time is startDates passed through DateHelper.add with 3, the same
                    // default that initObj builds. Clearing also empties the stored draft.
                    String defaultDate = DateHelper.StringToDate(startDates, "yyyy-MM-dd HH:mm");
                    interviewUserTime.setText(DateHelper.add(defaultDate, 3, "yyyy-MM-dd HH:mm"));
                    interviewType.setSelection(0);
                    interviewAddress.setText("");
                    interviewContext.setText("");
                    interviewers.setText("");
                    editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                }
                break;
            case R.id.okBtn:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    // Adds seconds so the value matches the "yyyy-MM-dd HH:mm:ss" pattern used for
                    // the timestamp conversion and the comparison below.
                    startDates = interviewUserTime.getText().toString() + ":00";
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//规定时间输出格式
                    Date date = new Date(currentTime);//转化为时间类型
                    String currentDate = formatter.format(date);

                    // Removing "-", " " and ":" leaves fixed-width yyyyMMddHHmmss digits, so
                    // comparing the numbers compares the times. Example: if the chosen time on
                    // today's date ends in 10:05:00 and now ends in 10:04:30, the digits end in
                    // 100500 and 100430, so the check passes.
                    currentDate = currentDate.replace("-", "");
                    currentDate = currentDate.replace(" ", "");
                    currentDate = currentDate.replace(":", "");

                    String selectDate = startDates.replace("-", "");
                    selectDate = selectDate.replace(" ", "");
                    selectDate = selectDate.replace(":", "");

                    //判断邀请日期与面试日期，是否小于等于当前
                    if (interviewAddress.getText().toString().length() > 0) {
                        if (Long.parseLong(currentDate) < Long.parseLong(selectDate)) {
                            if (interviewContext.getText() == null || interviewContext.getText().toString().equals("")) {
                                CustomToast.newToastCenter(InterviewInviteActivity.this, R.string.input_interview_invite_content);
                            } else {
                                try {
                                    Map<String, String> map = new HashMap<String, String>();
                                    // Resume-detail mode identifies the position by positionId and
                                    // adds resumeId, uid and a fixed fromWhere of "0". The other
                                    // mode sends the launch "id" as jobCoreId. Both fill
                                    // interviewUserTime and interviewOvertime with the same
                                    // timestamp.
                                    if (from != null && from.equals("ResumeDetailActivity")) {
                                        map.put("positionId", String.valueOf(positionId));
                                        map.put("positionName", pName);
                                        map.put("interviewUserTime", DateHelper.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm:ss"));
                                        map.put("interviewOvertime", DateHelper.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm:ss"));
                                        map.put("interviewAddress", interviewAddress.getText().toString());
                                        map.put("interviewType", String.valueOf(interviewTypeValue));
                                        map.put("interviewContext", interviewContext.getText() != null ? interviewContext.getText().toString() : "");
                                        map.put("interviewers", interviewers.getText() != null ? interviewers.getText().toString() : "");
                                        map.put("resumeId", resumeId != null ? resumeId : "");
                                        map.put("uid", uid != null ? uid : "");
                                        if (fromWhere != null) {
                                        }
                                        map.put("fromWhere", "0");
                                    } else {
                                        map.put("jobCoreId", String.valueOf(id));
                                        map.put("positionName", pName);
                                        map.put("interviewUserTime", DateHelper.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm:ss"));
                                        map.put("interviewOvertime", DateHelper.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm:ss"));
                                        map.put("interviewAddress", interviewAddress.getText().toString());
                                        map.put("interviewType", String.valueOf(interviewTypeValue));
                                        map.put("interviewContext", interviewContext.getText() != null ? interviewContext.getText().toString() : "");
                                        map.put("interviewers", interviewers.getText() != null ? interviewers.getText().toString() : "");
                                    }
                                    // The response arrives in handleMessage as MSG_SAVE_REQ. Any
                                    // exception thrown while building the map is printed, and no
                                    // request is sent.
                                    HttpHelper.getInstance().getData("hr/SaveInterview?", this, handler, MSG_SAVE_REQ, true, map);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CustomToast.newToastCenter(InterviewInviteActivity.this, R.string.select_right_date);
                        }
                    } else {
                        CustomToast.newToastShort(InterviewInviteActivity.this, R.string.input_interview_address);
                    }
                }
                break;
        }
    }

    @Override
    protected void initObj() {
        c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;//由于Calendar.MONTH取值在0~11之间,所以得到月份时需要+1
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Despite its name, this variable holds the minute of the hour.
        int second = c.get(Calendar.MINUTE);
        // Single-digit parts get a leading zero, so a month of 5 becomes "05" and the string keeps
        // the fixed "yyyy-MM-dd HH:mm" layout.
        String monthstr = month < 10 ? "0" + month : month + "";
        String daystr = day < 10 ? "0" + day : day + "";
        String hourstr = hour < 10 ? "0" + hour : hour + "";
        String secondstr = second < 10 ? "0" + second : second + "";
        startDates = year + "-" + monthstr + "-" + daystr + " " + hourstr + ":" + secondstr + ":" + "00";

        String defaultDate = DateHelper.StringToDate(startDates, "yyyy-MM-dd HH:mm");
        interviewUserTime.setText(DateHelper.add(defaultDate, 3, "yyyy-MM-dd HH:mm"));

        positionName.setText(pName);
        if (from != null && from.equals("ResumeDetailActivity")) {
            if (!GlobalApplication.getInstance().autoLogin()) {
                Go(LoginActivity.class, null, false);
            } else {
                Map<String, String> param = new HashMap<>();
                param.put("hrId", GlobalApplication.getInstance().getUserID());
                param.put("uid", uid);
                // The response is handled under GET_EFFECTIVE_POSITION_REQ, which fills the
                // position spinner and picks its starting row.
                param.put("type", "1");
                HttpHelper.getInstance().getData("hr/GetHrPositionList?", this, handler, GET_EFFECTIVE_POSITION_REQ, false, param);
            }
        }
    }

    private void changeDate() {
        // Keeps the picker seed in step with any time the user already chose.
        String newDate = interviewUserTime.getText().toString();
        startDate = newDate;
    }

    @Override
    protected void onDestroy() {
        // Draft preferences are wiped only when clearshared is true. Otherwise the saved values
        // outlive the screen.
        if (clearshared) {
            editor.clear();
            editor.commit();
        }
        super.onDestroy();
    }
}
