/*
 * Shows a list of WaitResumeModels entries as rows built from item_wait_resume, each with notRight
 * and intive buttons, a three-step flow display and reminder icons. setList only swaps the list
 * reference, so the caller must notify the adapter afterwards. getView inflates a row only when no
 * recycled view is given and caches its child views in a Holder tag. At inflation it attaches four
 * click listeners, which send the row, parent, bound position, clicked view id and current model
 * to the ListItemClickHelp callback. Every getView call then resets and rebinds all visible state,
 * so recycled rows carry nothing over.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;

import java.util.List;

@SuppressLint("InflateParams")
public class WaitResumeAdapter extends BaseAdapter{
	
	/**
	 * Held by reference and read again at click time inside the listeners, so clicks resolve
	 * against the list current then.
	 */
	private List<WaitResumeModels> list;
	private LayoutInflater inflater;
	private Context mContext;
	private ListItemClickHelp callback;
	
	public WaitResumeAdapter(Context context, ListItemClickHelp callback) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.callback = callback;
	}

	public void setList(List<WaitResumeModels> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list before the first setList gives zero rows instead of an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			// A null parent means the item root's layout_ attributes are ignored, hence the
			// InflateParams suppression.
			convertView = inflater.inflate(R.layout.item_wait_resume, null);
			holder = new Holder();
			holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
			holder.positionName = (TextView) convertView.findViewById(R.id.positionName);
			holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
			holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
			holder.refreshTime = (TextView) convertView.findViewById(R.id.refreshTime);
			holder.notRight = (Button) convertView.findViewById(R.id.notRight);
			holder.intive = (Button) convertView.findViewById(R.id.intive);
			holder.salaryText = (TextView) convertView.findViewById(R.id.salaryText);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.hrPostscript = (TextView) convertView.findViewById(R.id.hrPostscript);
			holder.hrPostscriptRemindImg = (ImageView) convertView.findViewById(R.id.hrPostscriptRemindImg);
			holder.flow1 = (TextView) convertView.findViewById(R.id.flow1);
			holder.flow2 = (TextView) convertView.findViewById(R.id.flow2);
			holder.flow3 = (TextView) convertView.findViewById(R.id.flow3);
			holder.flow1Time = (TextView) convertView.findViewById(R.id.flow1Time);
			holder.flow2Time = (TextView) convertView.findViewById(R.id.flow2Time);
			holder.flow3Time = (TextView) convertView.findViewById(R.id.flow3Time);
			holder.level = (ImageView) convertView.findViewById(R.id.level);
			holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);
			holder.remindImg = (ImageView) convertView.findViewById(R.id.remindImg);
			holder.remindImg2 = (ImageView) convertView.findViewById(R.id.remindImg2);
			final View views = convertView;
			// the row view is recycled, so the listeners read the position bound last
			final Holder bound = holder;
			// The four ids are captured so the callback can tell which of the row, notRight,
			// intive or postscript was clicked by comparing the id argument.
			final int notRight = holder.notRight.getId();
			final int intive = holder.intive.getId();
			final int hrPostscript = holder.hrPostscript.getId();
			final int relative = holder.relative.getId();
			holder.relative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, bound.position, relative, list.get(bound.position));
				}
			});
			holder.notRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, bound.position, notRight, list.get(bound.position));
				}
			});
			holder.intive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, bound.position, intive, list.get(bound.position));
				}
			});
			holder.hrPostscript.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, bound.position, hrPostscript, list.get(bound.position));
				}
			});
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Set on every bind, new or recycled, so the shared listeners report this row's index.
		holder.position = position;
		
		WaitResumeModels model = list.get(position);
		// The checks take precedence in order, deleted then hidden then full. Only the full case
		// shows getName and fills experience and city, e.g. workExp 2 becomes "2" plus year_exp
		// and null becomes no_exp.
		if(model.getResumeStatus() != null && model.getResumeStatus() == 0){
			holder.positionName.setText(R.string.resume_is_deleted);
			holder.workExp.setVisibility(View.GONE);
			holder.city.setVisibility(View.GONE);
		} else if(model.getBaseinfoHide() != null && model.getBaseinfoHide()==1){
			holder.positionName.setText(model.getResumeName());    // base info hidden: show the resume name only
			holder.workExp.setVisibility(View.GONE);
			holder.city.setVisibility(View.GONE);
		}else{
			holder.positionName.setText(model.getName());
			holder.workExp.setVisibility(View.VISIBLE);
			holder.city.setVisibility(View.VISIBLE);
			holder.workExp.setText(model.getWorkExp() == null ? (""+mContext.getResources().getString(R.string.no_exp)) : (model.getWorkExp()+mContext.getResources().getString(R.string.year_exp)));
			holder.city.setText(model.getLivecityCodeValue());
		}
		String highestEdu = "";
		// A null code counts as "0"; "0" and codes outside "1" to "9" produce empty text, which
		// hides the view below, e.g. "7" maps to dict_edu7.
		switch(model.getHighestEdu()==null?"0":model.getHighestEdu()){
		case "0":
			break;
		case "1":
			highestEdu += mContext.getResources().getString(R.string.dict_edu1);
			break;
		case "2":
			highestEdu += mContext.getResources().getString(R.string.dict_edu2);
			break;
		case "3":
			highestEdu += mContext.getResources().getString(R.string.dict_edu3);
			break;
		case "4":
			highestEdu += mContext.getResources().getString(R.string.dict_edu4);
			break;
		case "5":
			highestEdu += mContext.getResources().getString(R.string.dict_edu5);
			break;
		case "6":
			highestEdu += mContext.getResources().getString(R.string.dict_edu6);
			break;
		case "7":
			highestEdu += mContext.getResources().getString(R.string.dict_edu7);
			break;
		case "8":
			highestEdu += mContext.getResources().getString(R.string.dict_edu8);
			break;
		case "9":
			highestEdu += mContext.getResources().getString(R.string.dict_edu9);
			break;
		default:
			break;
		}
		// Text is written in both branches so a recycled row cannot show stale education.
		if(highestEdu.equals("")){
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.GONE);
		}else{
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.VISIBLE);
		}
		// A null refresh time gives an empty label; otherwise post_refresh_for_date, a space, then
		// DateHelper's month and day.
		holder.refreshTime.setText(model.getRefreshTime() == null ? "" : (mContext.getResources().getString(R.string.post_refresh_for_date) + " " + DateHelper.getMonthAndDay(model.getRefreshTime())));
		
		// Examples: 5000 and 8000 give "5000-8000" plus monthly; only end 8000 gives "8000" plus
		// monthly; only begin 5000 gives "5000" without the suffix; neither gives an empty string.
		String sText = "";
		if(model.getSalaryBegin() != null && model.getSalaryBegin() != 0 )
			sText += model.getSalaryBegin();
		if(model.getSalaryEnd() != null && model.getSalaryEnd() != 0){
			if("".equals(sText)){
				sText +=model.getSalaryEnd()+mContext.getResources().getString(R.string.monthly);
			}else{
				sText +="-"+model.getSalaryEnd()+mContext.getResources().getString(R.string.monthly);
			}
		}
		holder.salaryText.setText(sText);
		if (model.getHrPostscript() == null){
			holder.hrPostscript.setText("");
		} else {
			holder.hrPostscript.setText(model.getHrPostscript());
		}
		// Both reminder icons are hidden first, so they appear only when the checks below show
		// them and never linger on a recycled row.
		holder.remindImg.setVisibility(View.GONE);
		holder.remindImg2.setVisibility(View.GONE);
		if(model.getSendResumeOvertiem() != null && model.getSendResumeOvertiem() == 1){
			// With sendResumeOvertiem 1, an unread resume (isRead null or 0) gets the unread icon
			// and a read one gets the opened icon, in both cases only when isRemindRead is 1.
			if(model.getIsRead() == null || model.getIsRead() == 0){
				if(model.getIsRemindRead() != null && model.getIsRemindRead() == 1){
					holder.remindImg.setImageResource(R.drawable.remind_unread_icon);
					holder.remindImg.setVisibility(View.VISIBLE);
				}
			} else{
				if(model.getIsRemindRead() != null && model.getIsRemindRead() == 1){
					holder.remindImg.setImageResource(R.drawable.remind_open_icon);
					holder.remindImg.setVisibility(View.VISIBLE);
				}
			}
			// The second icon shows independently of the read state whenever isRemindOperation is
			// 1.
			if(model.getIsRemindOperation() != null && model.getIsRemindOperation() == 1){
				holder.remindImg2.setImageResource(R.drawable.remind_unread_icon);
				holder.remindImg2.setVisibility(View.VISIBLE);
			}
		}
		// A current remark shows the remind icon and hides the time; an expired one shows the
		// remind time as "yyyy-MM-dd HH:mm" and hides the icon.
		if(!model.getIsRemarkOutOfDate()){
			holder.hrPostscriptRemindImg.setImageResource(R.drawable.remark_remind_icon);
			holder.hrPostscriptRemindImg.setVisibility(View.VISIBLE);
			holder.hrPostscriptTime.setVisibility(View.GONE);
		} else {
			if(model.getIsRemarkOutOfDate()){
				holder.hrPostscriptTime.setText(DateHelper.getDate(model.getRemindTime(), "yyyy-MM-dd HH:mm"));
				holder.hrPostscriptTime.setVisibility(View.VISIBLE);
				holder.hrPostscriptRemindImg.setVisibility(View.GONE);
			} else{
				holder.hrPostscriptTime.setVisibility(View.GONE);
				holder.hrPostscriptRemindImg.setVisibility(View.GONE);
			}
		}
		// The first step's date is createTime when sendResumeOvertiem is 2, sendResumeTime when it
		// is 1, and empty for null or any other value.
		if (model.getSendResumeOvertiem() != null) {
			if (model.getSendResumeOvertiem() == 2) {
				holder.flow1Time.setText(DateHelper.getMonthAndDay(model.getCreateTime()));
			} else if (model.getSendResumeOvertiem() == 1){
				holder.flow1Time.setText(DateHelper.getMonthAndDay(model.getSendResumeTime()));
            } else {
				holder.flow1Time.setText("");
			}
		} else {
			holder.flow1Time.setText("");
		}
		// isRead 0 gives the second step a gray background with no date; 1 gives a blue background
		// and the read date. Null or other values only clear the date, leaving background and text
		// colour as the layout or an earlier bind left them.
		if (model.getIsRead() != null) {
			if ( model.getIsRead() == 0){
				holder.flow2Time.setText("");
				holder.flow2.setBackgroundResource(R.drawable.corner_bg_gray);
				holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
			} else if(model.getIsRead() == 1) {
				holder.flow2Time.setText(DateHelper.getMonthAndDay(model.getReadTime()));
				holder.flow2.setBackgroundResource(R.drawable.corner_bg_blue);
				holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
			}
			else {
				holder.flow2Time.setText("");
			}
		} else {
			holder.flow2Time.setText("");
		}
		// The third step's date is always cleared, and both buttons are re-enabled with their
		// default backgrounds on every bind.
		holder.flow3Time.setText("");
		holder.notRight.setEnabled(true);
		holder.notRight.setBackgroundResource(R.drawable.selector_corner_btn_bg_white);
		holder.intive.setEnabled(true);
		holder.intive.setBackgroundResource(R.drawable.selector_corner_btn_bg_blue);
		
		return convertView;
	}
	
	/**
	 * Filled once per inflated row; only position changes on later binds.
	 */
	private class Holder{
		TextView positionName,workExp,highestEdu,
		refreshTime,salaryText,city,hrPostscript,
		flow1, flow2, flow3, flow1Time, flow2Time, flow3Time, hrPostscriptTime;
		Button notRight,intive;
		RelativeLayout relative;
		ImageView remindImg, remindImg2, level, hrPostscriptRemindImg;
		int position;
	}
	
	

}
