/*
 * Lets an HR user ask the holder of a resume for it, naming one of the user's positions, a
 * deadline and a message. initObj puts the current GMT+8 time in the deadline box, reads uid and
 * resumeId from the launching bundle and requests hr/GetHrPositionList. handleMessage case 1 binds
 * the returned positions to the spinner, and the spinner's selection listener keeps positionId and
 * positionName current. On submit, the code checks that a position may be chosen and that the
 * deadline is later than now, then posts to hr/SaveWantResume, whose reply is handled by case 0.
 */
package com.veltelio.company.function.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.GetResumeSpinnerAdapter;
import com.veltelio.company.function.main.entity.EffectivePositionModel;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DateTimePickDialogUtil;
import com.veltelio.company.widget.GlobalApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.type.TypeReference;

/**
 * 发送意向简历
 * 
 */
public class GetResumeActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;
	private TextView title;

	/**
	 * Stays empty until the spinner reports a selection, and is sent as positionId with the
	 * request.
	 */
	private String positionId = "";
	private String positionName = "";
	private String resumeId;
	private String uid;
	private EditText startDateTime;
	/**
	 * Deadline text captured just before the picker opens, so the picker starts from the last
	 * chosen time.
	 */
	private String startDate;
	/**
	 * Deadline with seconds appended; it is built in initObj and rebuilt from the edit box on each
	 * submit.
	 */
	private String startDates;

	private Bundle bundle;
	private Spinner spinner;
	private List<EffectivePositionModel> list;
	private GetResumeSpinnerAdapter adapter;
	private EditText content;
	private Button submitBtn;

	/**
	 * Index of the first position whose request state is 0; it stays 0 when none matches, so the
	 * spinner then shows the first entry.
	 */
	private int positionSelectFlag;
	/**
	 * Becomes true only when some position has request state 0; while it is false, submit shows a
	 * toast and sends nothing.
	 */
	private boolean canSelectPosition = false;

	private int flag;

	private String[] arrs;
	private Calendar c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_get_resume);
		// The extras must carry uid and resumeId, which initObj reads later.
		bundle = getIntent().getExtras();
		init();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Reply to the save request: code 0 means sent and closes the screen, while an
			// unparsable reply or any other code keeps the form open for another try.
			BaseModel model = GsonUtil.fromJson(msg.obj.toString(),
					BaseModel.class);
			if (model != null && model.getCode() == 0) {
				CustomToast.newToastLong(this, R.string.send_success);
				finish();
			} else {
				CustomToast.newToastLong(this, R.string.send_fail);
			}
			break;
		case 1:
			TypeReference<List<EffectivePositionModel>> trs = new TypeReference<List<EffectivePositionModel>>() {
			};
			// Reply to the position list request.
			list = JsonUtils.json2GenericObject(msg.obj.toString(), trs);
			// With no positions the user has to leave, because the dialog cannot be cancelled:
			// confirm opens MainActivity with toIndex 3, and cancel just closes this screen; the
			// code below still binds the empty list.
			if (list.size() == 0) {
				CustomDialog dialog = new CustomDialog.Builder(this)
						.setMessage(
								getResources().getString(
										R.string.get_resume_to_publish_or_finish))
						.setPositiveButton(
								getResources().getString(R.string.confirm),
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
										finish();
										Bundle bd = new Bundle();
										bd.putString("toIndex", "3");
										Go(MainActivity.class, bd, false);
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.cancel),
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
										finish();
									}
								}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
			// Stops at the first position whose request state is exactly 0; a null state is
			// skipped.
			for (int i = 0; i < list.size(); i++) {
				EffectivePositionModel effectivePositionModel = list.get(i);
				if (effectivePositionModel.getCanRequertResumeState() != null
						&& effectivePositionModel.getCanRequertResumeState() == 0) {
					positionSelectFlag = i;
					canSelectPosition = true;
					break;
				}
			}
			adapter = new GetResumeSpinnerAdapter(this);
			adapter.setList(list);
			spinner.setAdapter(adapter);
			// Setting the selection fires onItemSelected, which fills positionId and positionName
			// from the chosen entry.
			spinner.setSelection(positionSelectFlag);
			break;
		}
		return false;
	}

	@Override
	protected void initViews() {
		// 标题
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.search_get_allresume));

		// 后退
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		// 选择职位
		spinner = (Spinner) findViewById(R.id.spinner);

		content = (EditText) findViewById(R.id.editone);

		// 发送意向简历
		submitBtn = (Button) findViewById(R.id.okBtn);
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!canSelectPosition) {
					CustomToast.newToastLong(GetResumeActivity.this,
							R.string.can_not_select_position);
				} else {
					// The box holds yyyy-MM-dd HH:mm, so appending ":00" gives the same shape as
					// the formatted current time.
					startDates = startDateTime.getText().toString() + ":00";
					long currentTime = System.currentTimeMillis();
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					java.util.Date date = new Date(currentTime);
					String currentTimes = formatter.format(date);
					// Stripping the separators turns both times into yyyyMMddHHmmss digits that
					// compare as longs, so the comparison depends on both strings having two-digit
					// fields.
					String currentDate = currentTimes.replace("-", "")
							.replace(" ", "").replace(":", "");

					String selectDate = startDates.replace("-", "")
							.replace(" ", "").replace(":", "");
					// A deadline equal to or before the current second is rejected with a toast.
					if (Long.parseLong(currentDate) < Long
							.parseLong(selectDate)) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("hrId", GlobalApplication.getInstance()
								.getUserID());
						map.put("resumeId", resumeId);
						map.put("uid", uid);
						map.put("positionId", positionId);
						// Both times are sent as timestamps that DateHelper converts from the same
						// pattern.
						map.put("beginTime", DateHelper.date2TimeStamp(
								currentTimes, "yyyy-MM-dd HH:mm:ss"));
						map.put("requestResumeOvertime", DateHelper
								.date2TimeStamp(startDates,
										"yyyy-MM-dd HH:mm:ss"));
						map.put("positionName", positionName);
						map.put("requestResumeContext", content.getText()
								.toString());
						// Passes tag 0, the value that case 0 of handleMessage handles.
						HttpHelper.getInstance().getData(
								"hr/SaveWantResume?", GetResumeActivity.this,
								handler, 0, true, map);
					} else {
						CustomToast.newToastLong(GetResumeActivity.this,
								R.string.select_right_date);
					}
				}

			}
		});

		startDateTime = (EditText) findViewById(R.id.userName);
		startDateTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeDate();
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						GetResumeActivity.this, startDate);
				dateTimePicKDialog.dateTimePicKDialog(startDateTime);
			}
		});

		// 职位列表
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 indexes into list, which is the same list given to the adapter.
				EffectivePositionModel model = list.get(arg2);
				positionId = model.getId();
				positionName = model.getPositionName();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void initObj() {
		// The default deadline is the current time in the GMT+8 zone.
		c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		int mHour = c.get(Calendar.HOUR_OF_DAY);// 获取当前小时
		int mMinute = c.get(Calendar.MINUTE);// 获取当前分钟
		// Month gets +1 because Calendar months start at 0; the fields are not zero-padded here,
		// and DateHelper reformats them to yyyy-MM-dd HH:mm for the box.
		startDates = mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":"
				+ mMinute + ":00";
		startDateTime.setText(DateHelper.StringToDate(startDates,
				"yyyy-MM-dd HH:mm"));
		uid = bundle.getString("uid");
		resumeId = bundle.getString("resumeId");
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("type", "0");
		// Tag 1 routes the position list reply to case 1 of handleMessage.
		HttpHelper.getInstance().getData("hr/GetHrPositionList?", this, handler,
				1, true, map);
	}

	private void changeDate() {
		String newDate = startDateTime.getText().toString();
		startDate = newDate;
	}

	@Override
	public void onClick(View v) {
		// Only backBtn registers this listener, so any other id falls through and does nothing.
		switch (v.getId()) {
		// 后退
		case R.id.backBtn:
			finish();
			break;
		default:
			break;
		}
	}
}
