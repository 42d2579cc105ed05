/*
 * A screen for writing and sending a job offer with an expiry time and a message. It takes
 * position, paging and offer-status data from the intent extras, then prefills the expiry with a
 * default time, or with the stored value when the type is "edit". Sending checks that the expiry
 * is later than now and that the text is not empty, posts to "hr/SaveSendInviteJob?", and on
 * result code 0 opens PostResumeActivity with the paging extras. Preview opens
 * JobOfferPreviewActivity for request 1, and its returned extras refill the fields. Each button
 * first checks autoLogin and goes to the login screen when it fails.
 */
package com.veltelio.company.function.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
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

/**
 * 发送工作offer
 */
public class WorkInviteActivity extends BaseActivity {
	private EditText offerOvertime;
	private EditText offerContext;
	/**
	 * Position id and name, paging values and currentItem are passed on unchanged to
	 * PostResumeActivity after a successful send.
	 */
	private Long positionId;
	/**
	 * Initial value for the date-time picker, copied from the expiry field by changeDate just
	 * before the picker opens.
	 */
	private String startDate;
	/**
	 * Expiry as "yyyy-MM-dd HH:mm:ss"; rebuilt from the field text on each send click, so the
	 * values set in initObj are not the ones sent.
	 */
	private String startDates;
	private Button okBtn;
	private Long id;
	private Bundle bundle;
	private Calendar c = null;
	private TextView preview;
	private String positionName;
	private Integer rowCountOfOnePage;
	private Integer pageNum;
	private Integer currentItem;
	private Integer status;
	/**
	 * Stored expiry from the "offerOverTimeVal" extra; 0 when the extra is missing, which edit
	 * mode shows as the current time.
	 */
	private Long offerOvertimeVar;
	private String isOfferOutOfDate;//offer是否过期标志变量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_work_invite);
        bundle = this.getIntent().getExtras();
		positionId = bundle.getLong("positionId");
        positionName = bundle.getString("positionName");

		pageNum = bundle.getInt("pageNum");
		rowCountOfOnePage = bundle.getInt("rowCountOfOnePage");
		id = bundle.getLong("id");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		status = getIntent().getIntExtra("status", 0);//offer状态
		offerOvertimeVar = getIntent().getLongExtra("offerOverTimeVal", 0);
        isOfferOutOfDate = getIntent().getStringExtra("isOfferOutOfDate");//offer是否过期标识
		init();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
			// Code 0 means sent, code 2002 gets its own message, and any other code or an
			// unparseable reply counts as a failure.
			if (model!=null && model.getCode() == 0) {
				CustomToast.newToastShort(this, R.string.send_success);
				Bundle bd = new Bundle();
				bd.putLong("positionId", positionId);
				bd.putInt("pageNum", pageNum);
				bd.putInt("rowCountOfOnePage", rowCountOfOnePage);
				bd.putInt("currentItem", currentItem);
				bd.putString("positionName", positionName);
				Go(PostResumeActivity.class, bd, false);
			}else if(model!=null && model.getCode() == 2002){
				CustomToast.newToastShort(this, R.string.can_not_save_offer);
			}else {
				CustomToast.newToastShort(this, R.string.send_fail);
			}
			break;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1, the preview, is handled; it restores the position and
		// both text fields the preview returned.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case 1:
				Bundle bundle = data.getExtras();
				//获取职位id和名称
				positionName = bundle.getString("positionName");
				positionId = bundle.getLong("positionId");

				offerOvertime.setText(bundle.getString("offerOvertime"));
				offerContext.setText(bundle.getString("offerContext"));
				break;
				default:
					break;
			}
		}
	}
	
	@Override
	protected void initViews() {
		title.setText(R.string.work_invitation);
		preview = (TextView) findViewById(R.id.okBtnByTitle);
		preview.setText(getResources().getString(R.string.publish_preview));
		offerOvertime = (EditText) findViewById(R.id.offerOvertime);
		offerContext = (EditText) findViewById(R.id.offerContext);
		okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//判断是否登录
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class,null,false);
				}else{
				// The picker fills the field as "yyyy-MM-dd HH:mm", so ":00" adds the seconds
				// needed by the "yyyy-MM-dd HH:mm:ss" format.
				startDates = offerOvertime.getText().toString() + ":00";
				long currentTime = System.currentTimeMillis();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new java.util.Date(currentTime);
				// Removing '-', ' ' and ':' leaves 14 fixed-width digits ordered year, month, day,
				// hour, minute, second, so comparing them as longs orders the times correctly.
				String currentDate = formatter.format(date).replace("-", "").replace(" ", "").replace(":", "");
				String selectDate = startDates.replace("-", "").replace(" ", "").replace(":", "");
				// Strictly later only: an expiry equal to the current second is rejected with
				// select_right_date.
				if(Long.parseLong(currentDate)<Long.parseLong(selectDate)){
					if (offerContext.getText() != null && !offerContext.getText().toString().equals("")) {
						Map<String, String> map = new HashMap<String, String>();
						// The offer is tied to the "id" extra, not to positionId.
						map.put("jobCoreId", String.valueOf(id));
						map.put("offerOvertime", DateHelper.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm:ss"));
						map.put("offerContext", offerContext.getText().toString());
						HttpHelper.getInstance().getData("hr/SaveSendInviteJob?", WorkInviteActivity.this, handler, 0, true, map);
					} else {
						CustomToast.newToastCenter(WorkInviteActivity.this, R.string.input_invite_content);
					}
				
				}else{
					CustomToast.newToastCenter(WorkInviteActivity.this, R.string.select_right_date);
				}
			   }
			}
		});
		offerOvertime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是否登录
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class,null,false);
				}else{
					// Copies the field's current text into startDate so the picker opens at the
					// time already shown.
					changeDate();
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WorkInviteActivity.this, startDate);
				dateTimePicKDialog.dateTimePicKDialog(offerOvertime);
				}
				
			}
		});
		preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断是否登录
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class,null,false);
				}else{
				Bundle bd = new Bundle();
				bd.putLong("positionId", positionId);
				bd.putString("positionName", positionName);
				bd.putString("offerOvertime",offerOvertime.getText()==null?"":offerOvertime.getText().toString());
				bd.putString("offerContext",offerContext.getText()==null?"":offerContext.getText().toString());
				Go(JobOfferPreviewActivity.class, bd, 1);
				}
			}

		});
		//已入职
		if(status == 22){
			preview.setClickable(false);
			preview.setPadding(30, 4, 30, 4);
			preview.setBackgroundResource(R.drawable.flow_btn_border_disabled);
			okBtn.setClickable(false);
			okBtn.setBackgroundResource(R.color.btn_disabled_gray);
		}else if(status == 25){
			// 放弃offer
			preview.setClickable(false);
			preview.setPadding(30, 4, 30, 4);
			preview.setBackgroundResource(R.drawable.flow_btn_border_disabled);
			okBtn.setClickable(false);
			okBtn.setBackgroundResource(R.color.btn_disabled_gray);
		}else if(status == 21 && isOfferOutOfDate.equals("true")){
			// 点击查看，offer状态为未确认offer并且过期
			preview.setClickable(false);
			preview.setPadding(30, 4, 30, 4);
			preview.setBackgroundResource(R.drawable.flow_btn_border_disabled);
			okBtn.setClickable(false);
			okBtn.setBackgroundResource(R.color.btn_disabled_gray);
		}
		// While a finger is down in the offer text, the parent is told not to intercept touches,
		// so scrolling inside the multi-line field does not scroll the page; ACTION_UP releases
		// it. Returning false leaves normal EditText handling in place.
		offerContext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (view.getId() == R.id.offerContext) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						view.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});

	}

	@Override
	protected void initObj() {
		// Uses the GMT+8 clock whatever the device zone, zero-padding each field to two digits
		// (month 3 becomes "03"); the variable second holds the minute.
		c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		int year = c.get(Calendar.YEAR); 
		int month = c.get(Calendar.MONTH) + 1; 
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int second = c.get(Calendar.MINUTE);
		String monthstr = "";
		if (month < 10) {
			monthstr = "0"+month;
		} else {
			monthstr = ""+month;
		}
		String daystr = ""; 
		if (day < 10) {
			daystr = "0"+day;
		} else {
			daystr = ""+day;
		}
		String hourstr= "";
		if (hour < 10) {
			hourstr = "0"+hour;
		} else {
			hourstr = ""+hour;
		}
		String secondstr = "";
		if (second < 10) {
			secondstr = "0"+second;
		} else {
			secondstr = ""+second;
		}
		startDates = year + "-" + monthstr + "-" + daystr +  " "  + hourstr + ":" + secondstr + ":00";
		String defaultDate = DateHelper.StringToDate(startDates, "yyyy-MM-dd HH:mm");
		// Default expiry is the current time passed through DateHelper.add with amount 3, in
		// "yyyy-MM-dd HH:mm".
		offerOvertime.setText(DateHelper.add(defaultDate, 3, "yyyy-MM-dd HH:mm"));

		String description=getIntent().getStringExtra("offerContext");
		// Replaces the built default with the "offerOverTime" extra; the send click rebuilds
		// startDates from the field in any case.
		startDates =getIntent().getStringExtra("offerOverTime");
		String type =getIntent().getStringExtra("type");
		if("edit".equals(type)) {
			// Edit mode overrides the default: the current time when no stored expiry was passed,
			// otherwise the stored value formatted as "yyyy-MM-dd HH:mm".
			offerOvertime.setText(
					(0 == offerOvertimeVar) ? DateHelper.getCurrentTime() : DateHelper.getDate("" + offerOvertimeVar, "yyyy-MM-dd HH:mm"));
			offerContext.setText(description);
			okBtn.setText(getResources().getString(R.string.save_edit));
		}
	}
	private void changeDate(){
    	   String newDate=offerOvertime.getText().toString();
    	   startDate=newDate;
     }
}
