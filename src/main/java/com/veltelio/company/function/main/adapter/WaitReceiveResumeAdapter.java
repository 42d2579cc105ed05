/*
 * Shows a list of WaitResumeModels entries as rows built from item_wait_receive. setList only
 * replaces the list reference and does not call notifyDataSetChanged, so the caller must notify
 * the adapter after swapping data. getView inflates a row only when no recycled view is given,
 * caches its child views in a Holder stored as the view tag, and attaches two click listeners
 * then. Those listeners send the row, the parent, the bound position, the clicked view's id and
 * the current model to the ListItemClickHelp callback. Every getView call then rewrites each
 * displayed field from the model at that position.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;

import java.util.List;

@SuppressLint("InflateParams")
public class WaitReceiveResumeAdapter extends BaseAdapter{
	
	/**
	 * Held by reference, not copied, and read again inside the click listeners, so a click
	 * resolves its model against whatever list is current at click time.
	 */
	private List<WaitResumeModels> list;
	private LayoutInflater inflater;
	private Context mContext;
	private ListItemClickHelp callback;
	
	public WaitReceiveResumeAdapter(Context context, ListItemClickHelp callback) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.callback = callback;
	}

	public void setList(List<WaitResumeModels> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list, as before the first setList, yields an empty list view instead of an
		// exception.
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
			// Inflating with a null parent means the item root's layout_ attributes are not
			// applied, which is why InflateParams is suppressed on the class.
			convertView = inflater.inflate(R.layout.item_wait_receive, null);
			holder = new Holder();
			holder.positionName = (TextView) convertView.findViewById(R.id.positionName);
			holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
			holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
			holder.refreshTime = (TextView) convertView.findViewById(R.id.refreshTime);
			holder.salaryText = (TextView) convertView.findViewById(R.id.salaryText);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.hrPostscript = (TextView) convertView.findViewById(R.id.hrPostscript);
			holder.hrPostscriptRemindImg = (ImageView) convertView.findViewById(R.id.hrPostscriptRemindImg);
			holder.level = (ImageView) convertView.findViewById(R.id.level);
			holder.requestResumeOvertimeText = (TextView) convertView.findViewById(R.id.requestResumeOvertimeText);
			holder.requestResumeTime = (TextView) convertView.findViewById(R.id.requestResumeTime);
			holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);
			holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
			final View views = convertView;
			// the row view is recycled, so the listeners read the position bound last
			final Holder bound = holder;
			// The ids are captured once so the callback can tell the row container from the
			// postscript text by comparing the id argument.
			final int hrPostscript = holder.hrPostscript.getId();
			final int relative = holder.relative.getId();
			holder.relative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, bound.position, relative, list.get(bound.position));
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
		// Must run on every bind, both new and recycled, or the listeners would report the
		// previous row's index.
		holder.position = position;
		
		WaitResumeModels model = list.get(position);
		// A resume status of 0 replaces the name with the resume_is_deleted label and hides
		// experience and city.
		if(model.getResumeStatus() != null && model.getResumeStatus() == 0){
			holder.positionName.setText(R.string.resume_is_deleted);
			holder.workExp.setVisibility(View.GONE);
			holder.city.setVisibility(View.GONE);
		}else{
			holder.positionName.setText(model.getResumeName());
		}
		// When base info is hidden (flag 1) experience and city stay hidden; otherwise both are
		// shown and filled, e.g. workExp 3 becomes "3" followed by the year_exp string, and null
		// becomes the no_exp string.
		if(model.getBaseinfoHide() != null && model.getBaseinfoHide()==1){
			holder.workExp.setVisibility(View.GONE);
			holder.city.setVisibility(View.GONE);
		}else{
			holder.workExp.setVisibility(View.VISIBLE);
			holder.city.setVisibility(View.VISIBLE);
			holder.workExp.setText(model.getWorkExp() == null ? (""+mContext.getResources().getString(R.string.no_exp)) : (model.getWorkExp()+mContext.getResources().getString(R.string.year_exp)));
			holder.city.setText(model.getLivecityCodeValue());
		}
		
		String highestEdu = "";
		// A null code is treated as "0"; "0" and any code outside "1" to "9" leave the text empty,
		// e.g. "4" maps to dict_edu4.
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
		// The text is set in both branches so a recycled row never keeps an earlier row's
		// education.
		if(highestEdu.equals("")){
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.GONE);
		}else{
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.VISIBLE);
		}
		// A null refresh time gives an empty label; otherwise refresh_colon is followed by
		// DateHelper's month and day.
		holder.refreshTime.setText(model.getRefreshTime() == null ? "" : (mContext.getResources().getString(R.string.refresh_colon)+DateHelper.getMonthAndDay(model.getRefreshTime())));
		
		// Examples: begin 5000 and end 8000 give "5000-8000" plus the monthly suffix; begin null
		// or 0 with end 8000 gives "8000" plus the suffix; begin 5000 with end 0 gives "5000" with
		// no suffix; both missing give an empty string.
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
		
		holder.hrPostscript.setText(model.getHrPostscript() == null ? "" : model.getHrPostscript());
		// A current remark shows the remind icon and hides the time; an expired remark shows the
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
		
		// Status 2 shows reject_job_offer; any other status shows the deadline after expire_date
		// while the request is still valid, or expire_job_offer once it has expired.
		if(model.getStatus()!=2){
			if(!model.getIsRequestResumeOutOfDate()){
				holder.requestResumeOvertimeText.setText(mContext.getResources().getString(R.string.expire_date)+DateHelper.getDate(model.getRequestResumeOvertime(), "yyyy-MM-dd HH:mm"));
			}else if(model.getIsRequestResumeOutOfDate()){
				holder.requestResumeOvertimeText.setText(""+mContext.getResources().getString(R.string.expire_job_offer));
			}else{
				holder.requestResumeOvertimeText.setText("");
			}
			
		} else {
			holder.requestResumeOvertimeText.setText(""+mContext.getResources().getString(R.string.reject_job_offer));
		}
		// Written on every bind, so the request date never carries over from a recycled row.
		holder.requestResumeTime.setText(mContext.getResources().getString(R.string.request_resume_date)+DateHelper.getMonthAndDay(model.getRequestResumeTime()));
		
		return convertView;
	}
	
	/**
	 * Filled once per inflated row; position is the only field rewritten on later binds.
	 */
	private class Holder{
		TextView requestResumeOvertimeText,requestResumeTime,positionName,workExp,highestEdu,refreshTime,typeText,
		salaryText,city,hrPostscript,hrPostscriptTime;
		RelativeLayout relative;
		ImageView isReadImg, level, hrPostscriptRemindImg;
		int position;
	}
	
	

}
