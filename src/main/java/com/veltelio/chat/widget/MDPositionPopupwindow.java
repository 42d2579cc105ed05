/*
 * Full-screen popup that shows one resume. init inflates the layout, looks up every field view and
 * adds six placeholder tags. The data arrives later as a Message sent to handler: handleMessage
 * parses the text of obj as JSON, and SetResumeInfo writes it into the views. Each fill sets the
 * text fields and appends one row per work-experience entry, and viewList keeps those rows.
 * handler is bound to the thread that builds the popup, so the popup has to be built on the UI
 * thread for these view updates.
 */
package com.veltelio.chat.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.widget.Logs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDPositionPopupwindow extends PopupWindow implements Handler.Callback {
	private View popup;
	private ImageView iv_close;
	private LinearLayout ll_marking;
	private Activity context;
	private TextView tv_exp, tv_name, tv_sex, tv_live, tv_phone, tv_email,
			tv_property, tv_trade, tv_job, tv_city, tv_salary, tv_arrival,
			tv_self;

	/**
	 * Uses the Looper of the constructing thread, so handleMessage and every view update in it run
	 * on that thread.
	 */
	Handler handler = new Handler(this);

	private LinearLayout ll_exp_layout;
	private ArrayList<LinearLayout> viewList = new ArrayList<LinearLayout>();

	public MDPositionPopupwindow(Activity context, AttributeSet attrs,
			String uid) {
		super(context, attrs);
		init(context, attrs, uid);
	}

	/**
	 * 初始化简历信息
	 * 
	 */
	public MDPositionPopupwindow(Activity context, String uid) {
		super(context);
		init(context, null, uid);
	}

	private void init(Activity context, AttributeSet attrs, String uid) {
		// Stored first because SetResumeInfo reads its string resources through it.
		this.context = context;
		popup = LayoutInflater.from(context).inflate(
				R.layout.md_act_position_info, null);
		setContentView(popup);
		iv_close = (ImageView) popup.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MDPositionPopupwindow.this.dismiss();
			}
		});
		ll_marking = (LinearLayout) popup.findViewById(R.id.ll_marking);
		tv_exp = (TextView) popup.findViewById(R.id.tv_exp);
		tv_name = (TextView) popup.findViewById(R.id.tv_name);
		tv_sex = (TextView) popup.findViewById(R.id.tv_sex);
		tv_live = (TextView) popup.findViewById(R.id.tv_live);
		tv_phone = (TextView) popup.findViewById(R.id.tv_phone);
		tv_email = (TextView) popup.findViewById(R.id.tv_email);
		tv_property = (TextView) popup.findViewById(R.id.tv_property);
		tv_trade = (TextView) popup.findViewById(R.id.tv_trade);
		tv_job = (TextView) popup.findViewById(R.id.tv_job);
		tv_city = (TextView) popup.findViewById(R.id.tv_city);
		tv_salary = (TextView) popup.findViewById(R.id.tv_salary);
		tv_arrival = (TextView) popup.findViewById(R.id.tv_arrival);
		tv_self = (TextView) popup.findViewById(R.id.tv_self);
		ll_exp_layout = (LinearLayout) popup.findViewById(R.id.ll_exp_layout);

		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.popup.setFocusableInTouchMode(true);
		this.popup.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.bottom_style);

		this.setFocusable(true);
		this.setOutsideTouchable(true);

		/**
		 * 动态添加标签
		 */
		for (int i = 0; i < 6; i++) {
			// Adds six tags, 标签0 to 标签5, each with the md_marking background.
			TextView marking = new TextView(context);
			marking.setText("标签" + i);
			marking.setBackgroundResource(R.drawable.md_marking);
			ll_marking.addView(marking);
		}

	}

	/**
	 * 从json 数据中设置简历信息
	 * 
	 * @param job
	 * @throws JSONException
	 */
	private void SetResumeInfo(JSONObject job) throws JSONException {
		// getString, getInt and getLong throw JSONException on a missing key. That stops the fill
		// at that point and leaves later views with their old text.
		this.tv_name.setText(job.getString("name"));
		// birthday is in epoch milliseconds and is shown as yyyy/MM/dd.
		String sd = LongToDate(job.getLong("birthday"));
		int sex = job.getInt("sex");

		String strSex = context.getString(R.string.resume_man);
		// Only sex 0 shows the woman label; any other value shows the man label.
		if (sex == 0) {
			strSex = context.getString(R.string.resume_woman);
		}
		String country = job.getString("country");
		// Builds date|sex, and adds |country label + country when country is not empty. For
		// example: 1990/05/01|<man label>.
		String viewStr = sd + "|" + strSex;
		if (country != null && !"".equals(country)) {
			viewStr = viewStr + "|" + context.getString(R.string.resume_country)
					+ country;
		}

		this.tv_sex.setText(viewStr);
		this.tv_live.setText(job.getString("liveCity"));
		this.tv_exp.setText(job.getString("workExp"));
		String strPhone = job.getString("phone1");
		String phone2 = job.getString("phone2");
		// A non-empty phone2 is appended directly after phone1, with no separator.
		if (phone2 != null && !"".equals(phone2)) {
			strPhone = strPhone + phone2;
		}
		this.tv_phone.setText(strPhone);
		this.tv_email.setText(job.getString("email"));

		// 单位性质Id
		String property = context.getString(R.string.resume_property);
		// property 0 to 3 selects dict_nature0 to dict_nature3. Any other value leaves only the
		// label and the colon-free text.
		if (job.getInt("property") == 0) {
			property = property + " : "
					+ context.getString(R.string.dict_nature0);
		} else if (job.getInt("property") == 1) {
			property = property + " : "
					+ context.getString(R.string.dict_nature1);
		} else if (job.getInt("property") == 2) {
			property = property + " : "
					+ context.getString(R.string.dict_nature2);
		} else if (job.getInt("property") == 3) {
			property = property + " : "
					+ context.getString(R.string.dict_nature3);
		}
		this.tv_property.setText(property);

		// Trade, job, city and arrival show the stored values as-is after their labels. Salary
		// joins its two ends with a dash, so salaryBegin 5000 and salaryEnd 8000 show as "<label>
		// : 5000-8000".
		this.tv_trade.setText(context.getString(R.string.resume_trade) + " : "
				+ job.getString("tradeTypeIds"));

		// 意向岗位Ids
		this.tv_job.setText(context.getString(R.string.resume_job) + " : "
				+ job.getString("jobTypeIds"));
		// 意向城市Ids
		this.tv_city.setText(context.getString(R.string.resume_city) + " : "
				+ job.getString("city"));
		// 意向薪资
		this.tv_salary.setText(context.getString(R.string.resume_salary)
				+ " : " + job.getString("salaryBegin") + "-" + job.getString("salaryEnd"));
		// 意向到岗时间
		this.tv_arrival.setText(context.getString(R.string.resume_day) + " : "
				+ job.getString("arrivalTime"));
		// 自我评价
		this.tv_self.setText(job.getString("selfIntroduction"));

		// 工作经验
		JSONArray jobexps = job.getJSONArray("exps");
		LayoutInflater minflater = LayoutInflater.from(context);
		// Each entry inflates a new resume_complete_exp row and adds it after any rows from
		// earlier calls. Nothing is removed first.
		for (int i = 0; i < jobexps.length(); i++) {
			JSONObject jobexp = (JSONObject) jobexps.get(i);
			LinearLayout ll_view = (LinearLayout) minflater.inflate(
					R.layout.resume_complete_exp, null, false);
			ll_exp_layout.addView(ll_view);

			// 工作公司
			TextView tv_exp_com = (TextView) ll_view
					.findViewById(R.id.tv_exp_com);
			tv_exp_com.setText(jobexp.getString("companyName"));
			// 工作时间
			TextView tv_exp_date = (TextView) ll_view
					.findViewById(R.id.tv_exp_date);
			// startDate and endDate use the same yyyy/MM/dd format, giving text such as
			// 2015/03/01-2017/06/30.
			String start = LongToDate(jobexp.getLong("startDate"));
			String end = LongToDate(jobexp.getLong("endDate"));
			tv_exp_date.setText(start + "-" + end);
			// 申请职位
			TextView tv_exp_job = (TextView) ll_view
					.findViewById(R.id.tv_exp_job);
			tv_exp_job.setText(jobexp.getString("isLastJob"));
			// 所属行业
			TextView tv_exp_trade = (TextView) ll_view
					.findViewById(R.id.tv_exp_trade);
			tv_exp_trade.setText(jobexp.getString("tradeTypeId"));
			// 工作内容
			TextView tv_exp_content = (TextView) ll_view
					.findViewById(R.id.tv_exp_content);
			tv_exp_content.setText(jobexp.getString("jobContent"));

			// viewList holds every row added, in insertion order.
			viewList.add(ll_view);
		}

	}

	private String LongToDate(long date) {
		// Creates a new formatter on each call. It uses the device's default time zone, so one
		// millisecond value can show different dates in different zones.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String sd = sdf.format(new Date(date));
		return sd;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be non-null; its toString() text is both logged and parsed.
		Logs.i(msg.obj.toString());
		try {
			JSONObject myJsonObject = new JSONObject(msg.obj.toString());
			SetResumeInfo(myJsonObject);

		} catch (JSONException e) {
			// Bad JSON is only printed. Fields set before the failing key keep their new values.
			e.printStackTrace();
		}

		// Returning false lets Handler also call its own handleMessage, which does nothing for a
		// plain Handler.
		return false;
	}
}
