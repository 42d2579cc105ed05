/*
 * Shows a full-screen resume popup. init inflates the layout, wires the close button and caches
 * the field views. The resume arrives later as JSON text in a Message: handleMessage parses it and
 * passes it to SetResumeInfo, which fills the text views and appends one row per work-experience
 * entry. LongToDate formats the epoch-millisecond dates used in both the header and the rows.
 * Marking lays a fixed tag list into wrapped rows inside ll_marking and relies on init having
 * looked up ll_marking first.
 */
package com.veltelio.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MDResumePopupwindow extends PopupWindow implements Handler.Callback{
	private View popup;
	private Context context;

	private ImageView iv_close;//关闭按钮

	private TextView tv_name,tv_sex,tv_live,tv_exp,tv_phone,tv_email,tv_arrival;
	private TextView tv_property,tv_trade,tv_job,tv_city,tv_salary,tv_self;
	
	private LinearLayout ll_exp_layout;

	private ArrayList<LinearLayout> viewList = new ArrayList<LinearLayout>();
	
	private boolean isFristTime = true;
	
	public MDResumePopupwindow(Activity context, AttributeSet attrs,String uid) {
		super(context, attrs);
		init(context,attrs,uid);
	}

	public MDResumePopupwindow(Activity context,String uid) {
		super(context);
		init(context,null,uid);
	}
	/**
	 * Every findViewById below depends on popup being inflated and set as content first.
	 */
	private void init(Activity context, AttributeSet attrs,String uid) {
		this.context = context;
		popup = LayoutInflater.from(context).inflate(R.layout.md_act_resume_info, null);
		this.setContentView(popup);
		iv_close = (ImageView) popup.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setFocusableInTouchMode(true);
		popup.setFocusable(true);
		this.setAnimationStyle(R.style.bottom_style);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// ll_marking's field is declared further down, but its "= null" initializer runs before
		// the constructor body, so it does not wipe this value.
		ll_marking = (LinearLayout) popup.findViewById(R.id.ll_marking);
		tv_name = (TextView) popup.findViewById(R.id.tv_name);
		tv_sex = (TextView) popup.findViewById(R.id.tv_sex);
		tv_live = (TextView) popup.findViewById(R.id.tv_live);
		tv_exp = (TextView) popup.findViewById(R.id.tv_exp);
		tv_phone = (TextView) popup.findViewById(R.id.tv_phone);
		tv_email = (TextView) popup.findViewById(R.id.tv_email);
		tv_arrival = (TextView) popup.findViewById(R.id.tv_arrival);
		tv_property = (TextView) popup.findViewById(R.id.tv_property);
		tv_trade = (TextView) popup.findViewById(R.id.tv_trade);
		tv_job = (TextView) popup.findViewById(R.id.tv_job);
		tv_city = (TextView) popup.findViewById(R.id.tv_city);
		tv_salary = (TextView) popup.findViewById(R.id.tv_salary);
		tv_self = (TextView) popup.findViewById(R.id.tv_self);
		ll_exp_layout = (LinearLayout) popup.findViewById(R.id.ll_exp_layout);
	}
	/**
	 * Throws JSONException if any key read with a get method is missing or not convertible,
	 * leaving earlier fields already filled. Example header: birthday 0 in a UTC zone, sex 1 and
	 * country "X" give "1970/01/01|", then the man label, then "|", the country label and "X".
	 */
	private void SetResumeInfo(JSONObject job) throws JSONException{
		tv_name.setText(job.getString("name"));
		String sd = LongToDate(job.getLong("birthday"));
		int sex = job.getInt("sex");
		String strSex = context.getString(R.string.resume_man);
		// Only 0 selects the woman label; any other sex value keeps the man label.
		if(sex == 0){
			strSex = context.getString(R.string.resume_woman);
		}
		String country = job.getString("country");
		String viewStr = sd+"|"+strSex;
		if(country!=null&&!"".equals(country)){
			viewStr = viewStr+"|"+context.getString(R.string.resume_country)+country;
		}
		tv_sex.setText(viewStr);
		tv_live.setText(job.getString("liveCity"));
		tv_exp.setText(job.getString("workExp"));
		String strPhone = job.getString("phone1");
		String phone2 = job.getString("phone2");
		// A non-empty phone2 is appended straight after phone1, with no separator.
		if(phone2!=null&&!"".equals(phone2)){
			strPhone = strPhone+phone2;
		}
		tv_phone.setText(strPhone);
		
		tv_email.setText(job.getString("email"));
		String property = context.getString(R.string.resume_property);
		// Values 0 to 3 pick a nature label; any other value leaves the bare property label with
		// no " : " suffix.
		if(job.getInt("property")==0){
			property = property+" : "+context.getString(R.string.dict_nature0);
		}else if(job.getInt("property")==1){
			property = property+" : "+context.getString(R.string.dict_nature1);
		}else if(job.getInt("property")==2){
			property = property+" : "+context.getString(R.string.dict_nature2);
		}else if(job.getInt("property")==3){
			property = property+" : "+context.getString(R.string.dict_nature3);
		}
		tv_property.setText(property);
		tv_trade.setText(context.getString(R.string.resume_trade)+" : "+job.getString("tradeTypeIds"));
		tv_job.setText(context.getString(R.string.resume_job)+" : "+job.getString("jobTypeIds"));
		tv_city.setText(context.getString(R.string.resume_city)+" : "+job.getString("city"));
		tv_salary.setText(context.getString(R.string.resume_salary)+" : "+job.getString("salaryBegin")+"-"+job.getString("salaryEnd"));
		tv_arrival.setText(context.getString(R.string.resume_day)+" : "+job.getString("arrivalTime"));
		tv_self.setText(job.getString("selfIntroduction"));
		
		// Rows are appended to ll_exp_layout and viewList without clearing either, so a second
		// call adds a second set of rows.
		JSONArray jobexps = job.getJSONArray("exps");
		LayoutInflater minflater = LayoutInflater.from(context);
		for(int i = 0;i<jobexps.length();i++){
			JSONObject jobexp = (JSONObject) jobexps.get(i);
			LinearLayout ll_view = (LinearLayout) minflater.inflate(R.layout.resume_complete_exp, null, false);
			ll_exp_layout.addView(ll_view);
			TextView tv_exp_com = (TextView) ll_view.findViewById(R.id.tv_exp_com);
			tv_exp_com.setText(jobexp.getString("companyName"));
			TextView tv_exp_date = (TextView) ll_view.findViewById(R.id.tv_exp_date);
			String start = LongToDate(jobexp.getLong("startDate"));
			String end = LongToDate(jobexp.getLong("endDate"));
			tv_exp_date.setText(start+"-"+end);
			TextView tv_exp_job = (TextView) ll_view.findViewById(R.id.tv_exp_job);
			tv_exp_job.setText(jobexp.getString("isLastJob"));
			
			TextView tv_exp_trade = (TextView) ll_view.findViewById(R.id.tv_exp_trade);
			tv_exp_trade.setText(jobexp.getString("tradeTypeId"));
			
			TextView tv_exp_content = (TextView) ll_view.findViewById(R.id.tv_exp_content);
			tv_exp_content.setText(jobexp.getString("jobContent"));
			
			viewList.add(ll_view);
		}
	}
	/**
	 * Formats epoch milliseconds as year/month/day in the device's default time zone, with a new
	 * formatter per call.
	 */
	private String LongToDate(long date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String sd = sdf.format(new Date(date));
		return sd;
	}
	/**
	 * msg.obj must be non-null, and its toString() must give the resume JSON; parse or field
	 * errors are only printed. Returning false lets the Handler's own handleMessage run after this
	 * callback.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Logs.i(msg.obj.toString());
		try {
			JSONObject myJsonObject = new JSONObject(msg.obj.toString());
			SetResumeInfo(myJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Created without an explicit Looper, so it binds to the constructing thread's looper, which
	 * must exist; the view updates in handleMessage run on that thread.
	 */
	Handler handler = new Handler(this);
	
	/**
	 * Measures ll_marking with UNSPECIFIED specs to get its natural width. Each placed tag costs
	 * its rounded text width plus itemMargins. Example: containerWidth 300 with widths 120, 100,
	 * 80. First, 300>120 leaves 130. Next, 130>100 leaves -20. Then -20 is not above 80, so 80
	 * opens a new row and leaves 170.
	 */
	private void Marking(){
		int w = View.MeasureSpec.makeMeasureSpec(0,
	            View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				 View.MeasureSpec.UNSPECIFIED);
		
		ll_marking.measure(w, h);
		int height = ll_marking.getMeasuredHeight();
		int width = ll_marking.getMeasuredWidth();
		isFristTime = false;
		int containerWidth = width-ll_marking.getPaddingRight()-ll_marking.getPaddingLeft();
		LayoutInflater inflater = LayoutInflater.from(context);
		Paint paint = new Paint();
		TextView textView = (TextView) inflater.inflate(R.layout.md_item_marking, null);
		int i = textView.getCompoundPaddingLeft()+textView.getCompoundPaddingRight();
		LinearLayout.LayoutParams tvParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvParams.setMargins(0, 0, itemMargins, 0);
		
		// Takes the item layout's text size so measureText matches how each tag renders.
		paint.setTextSize(textView.getTextSize());
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		ll_marking.addView(layout);
		// Rows after the first use these params, which put lineMargins above them.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, lineMargins, 0, 0);
		// remainWidth: 当前行剩余宽度，不够时换行
		for (int i1 = 0,remainWidth=containerWidth; i1 < tags.length; i1++) {
			String text = tags[i1];
			float itemWidth = paint.measureText(text);
			if(remainWidth>itemWidth){
				addItemView(inflater, layout, tvParams, text);
			}else{
				resetTextViewMarginsRight(layout);
				layout = new LinearLayout(context);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				addItemView(inflater, layout, tvParams, text);
				ll_marking.addView(layout);
				remainWidth = containerWidth;
			}
			remainWidth = (int)(remainWidth-itemWidth+0.5f)-itemMargins;
		}
		resetTextViewMarginsRight(layout);
	}
	
	/**
	 * Pixel gaps: itemMargins sit right of each tag and lineMargins sit above each later row.
	 */
	final int itemMargins = 50;
	final int lineMargins = 50;
	private ViewGroup ll_marking = null;
	private String tags[] = new String[] { "大约在冬", "漂洋过海", "天下有情人",
			"我很认真", "夜夜夜夜", "想你的夜", "背叛", "趁早", "旧情绵绵", "谁明浪子心", "安妮", "说谎的爱人",
			"不浪漫的罪名", "不愿一个人", "风吹麦浪" };
	/**重新设置最后一个textview的布局参数，去掉其右margins*/
	private void resetTextViewMarginsRight(ViewGroup viewGroup){
		// Requires the group's last child to be a TextView; on an empty group getChildAt returns
		// null and this line throws.
		TextView tempTextView = (TextView) viewGroup.getChildAt(viewGroup.getChildCount()-1);
		tempTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	private void addItemView(LayoutInflater inflater,ViewGroup viewGroup,ViewGroup.LayoutParams params, String text) {
		TextView tvItem = (TextView) inflater.inflate(
				R.layout.md_item_marking, null);
		tvItem.setText(text);
		viewGroup.addView(tvItem, params);
	}
}
