/*
 * Binds a list of RecentModel records into rows of one layout that holds a resume section, a
 * search section and several date-header sections, choosing which sections show from each record's
 * type. setList stores the list that getCount, getItem and getView then read without a null check,
 * so a non-null list must be set before the adapter is displayed. getView reuses recycled rows
 * through a Holder kept in the row's tag. It shows a date header above each run of adjacent
 * records that share a creation date, then fills the chosen section from the record's fields.
 */
package com.veltelio.company.function.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.RecentModel;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.util.WriteAndReadSdk;

import java.util.List;

@SuppressLint("InflateParams")
public class RecentAdapter extends BaseAdapter {
	private List<RecentModel> list;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Reassigned on every getView call to the Holder of the row being bound, so it carries nothing
	 * from one row to the next.
	 */
	private Holder holder;
	private RecentModel model;
	private RecentModel text;
	
	public RecentAdapter(Context context){
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
	}
	public void setList(List<RecentModel> list){
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The row is inflated against parent without attaching, so the root's layout params
			// apply. Its views are looked up once here and cached in the Holder set as the tag,
			// and later calls with a recycled view read them back from the tag.
			convertView = inflater.inflate(R.layout.usercenter_history_recent, parent, false);
			holder = new Holder();
			holder.personalInfo = (TextView) convertView.findViewById(R.id.personalInfo);
			holder.availableTime = (TextView) convertView.findViewById(R.id.availableTime);
			holder.tags = (TextView) convertView.findViewById(R.id.tags);
			holder.creditLevel = (ImageView) convertView.findViewById(R.id.creditLevel);
			holder.aboutTrend = (TextView) convertView.findViewById(R.id.aboutTrend);
			holder.preciseTrend = (ImageView) convertView.findViewById(R.id.preciseTrend);
			holder.unfold = (ImageView) convertView.findViewById(R.id.unfold);
			holder.historyJobTime = (LinearLayout) convertView.findViewById(R.id.historyJobTime);
			holder.timeHistoryJobSeek = (TextView) convertView.findViewById(R.id.timeHistoryJobSeek);
			holder.queryConditionEscape = (TextView) convertView.findViewById(R.id.queryConditionEscape);
			holder.queryCreateTime = (TextView) convertView.findViewById(R.id.queryCreateTime);
			holder.timeHistoryReserch = (TextView) convertView.findViewById(R.id.timeHistoryReserch);
			holder.historyReserchTime = (LinearLayout) convertView.findViewById(R.id.historyReserchTime);
			holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
			holder.historyRecentTime = (LinearLayout) convertView.findViewById(R.id.historyRecentTime);
			holder.timeHistoryrecent = (TextView) convertView.findViewById(R.id.timeHistoryrecent);
			holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
			holder.historysearch = (LinearLayout) convertView.findViewById(R.id.historysearch);
			holder.historyResume = (LinearLayout) convertView.findViewById(R.id.historyResume);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		model = list.get(position);
		// Show the date header only when the date differs from the previous item
		if(position != 0){
			// Both branches set the header's visibility because a recycled row may still carry the
			// state of the record it last showed. Dates are compared only with the previous
			// position, so equal dates are grouped only when the list order keeps them adjacent;
			// position 0 always shows its header.
			RecentModel modelCompare = list.get(position - 1);
			String firstTime = DateHelper.getDate(model.getCreateTime());
			String secondTime = DateHelper.getDate(modelCompare.getCreateTime());
			if(secondTime.equals(firstTime)){
				holder.historyRecentTime.setVisibility(View.GONE);
			}else{
				holder.historyRecentTime.setVisibility(View.VISIBLE);
				holder.timeHistoryrecent.setText(DateHelper.getDate(model.getCreateTime()));
			}
		}else{
			 holder.historyRecentTime.setVisibility(View.VISIBLE);
			 holder.timeHistoryrecent.setText(DateHelper.getDate(model.getCreateTime()));
		}
		
		
		// A null type binds only the date header.
		if(model.getType() == null){
			
		}else{
			switch(model.getType()){
				case 1:
					String name;
					String age;
					String city;
					String highestEdu = "";
					String edu;
					// Education codes "0" to "9" map to the strings dict_edu0 to dict_edu9, a null
					// code is treated as "0", and any other code leaves highestEdu empty; for
					// example, code "3" shows dict_edu3.
					if(model.getEducation() == null){
						edu = "0";
					}else{
						edu = model.getEducation();
					}
					switch(edu){
						case "0":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu0);
							break;
						case "1":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu1);
							break;
						case "2":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu2);
							break;
						case "3":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu3);
							break;
						case "4":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu4);
							break;
						case "5":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu5);
							break;
						case "6":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu6);
							break;
						case "7":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu7);
							break;
						case "8":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu8);
							break;
						case "9":
							highestEdu = highestEdu + mContext.getResources().getString(R.string.dict_edu9);
							break;
						}
					holder.highestEdu.setText(highestEdu);
					if(model.getName() == null){
						name = "";
					}else{
						name = model.getName();
					}
					// expYear is joined to the job-age suffix with no space, so 5 gives "5"
					// followed by person_store_job_age; a null expYear shows
					// person_store_no_jobage.
					if(model.getExpYear() == null){
						age = mContext.getString(R.string.person_store_no_jobage);
					}else{
						age = model.getExpYear() + mContext.getString(R.string.person_store_job_age);
					}
					// A non-null city code is turned into display text by
					// WriteAndReadSdk.getStrAdrress.
					if(model.getCity() == null){
						city = "";
					}else{
						city = WriteAndReadSdk.getStrAdrress(model.getCity(), mContext);
					}
					holder.tags.setText(city);
					holder.personalInfo.setText(name);
					holder.workExp.setText(age);
					// Both salary bounds are required, and with either missing the chat_face
					// string is shown. With begin 5000 and end 8000 the text is "￥5000-8000"
					// followed by the month string.
					if(model.getSalaryBegin() == null || model.getSalaryEnd() == null){
						holder.availableTime.setText(mContext.getString(R.string.chat_face));
					}else{
						holder.availableTime.setText("￥"+(model.getSalaryBegin()==null ? "" : model.getSalaryBegin())+(model.getSalaryEnd()==null ? "" : "-"+model.getSalaryEnd())+ mContext.getString(R.string.month));
					}
					// Type 1 is a resume entry: the search section and both other date sections
					// are hidden, the resume section shown (a recycled row may have hidden it).
					holder.historyResume.setVisibility(View.VISIBLE);
					holder.historysearch.setVisibility(View.GONE);
					holder.historyReserchTime.setVisibility(View.GONE);
					holder.historyJobTime.setVisibility(View.GONE);
					break;
				case 2:
					// Type 2 is a search entry: the search section shows the query condition, and
					// the resume, search-date and job-date sections are hidden.
					holder.historysearch.setVisibility(View.VISIBLE);
					holder.queryConditionEscape.setText(model.getQueryCondition());
					holder.historyReserchTime.setVisibility(View.GONE);
					holder.historyJobTime.setVisibility(View.GONE);
					holder.historyResume.setVisibility(View.GONE);
					break;
				case 3:
					// Type 3 hides the search and resume sections and sets no text; any type other
					// than 1, 2 or 3 changes no view.
					holder.historysearch.setVisibility(View.GONE);
					holder.historyResume.setVisibility(View.GONE);
					break;
			}
		}
		return convertView;
	}
	
	
	/**
	 * Caches the views found at inflation, so binding a recycled row needs no lookups.
	 */
	private class Holder{
		TextView aboutRate, availableTime, tags, aboutTrend, timeHistoryJobSeek, queryConditionEscape,
				 queryCreateTime, timeHistoryReserch, workExp, timeHistoryrecent, highestEdu, preciseRate, personalInfo;
		LinearLayout historyJobTime, historyReserchTime, historyRecentTime, historysearch, historyResume;
		ImageView unfold, preciseTrend, creditLevel, sexPortrait;
	}
}
