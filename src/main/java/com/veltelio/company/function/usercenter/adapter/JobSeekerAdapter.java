/*
 * Lists recent resumes grouped by day: a date header shows above the first row and above any row
 * whose formatted create date differs from the row before. Each row also shows the name, years of
 * experience, city, highest education and salary range, with fallback text where a value is
 * missing. setList must get a non-null list before display, since getCount and getView read it
 * directly. Each inflated view keeps its Holder in its tag.
 */
package com.veltelio.company.function.usercenter.adapter;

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

public class JobSeekerAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private Holder holder;
	private List<RecentModel> list;

	public JobSeekerAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public void setList(List<RecentModel> list) {
		// Kept by reference; later changes to the list show after notifyDataSetChanged.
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history_resume, parent,false);
			holder = new Holder();
			holder.personalInfo = (TextView) convertView.findViewById(R.id.personalInfo);
			holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
			holder.availableTime = (TextView) convertView.findViewById(R.id.availableTime);
			holder.tags = (TextView) convertView.findViewById(R.id.tags);
			holder.creditLevel = (ImageView) convertView.findViewById(R.id.creditLevel);
			holder.historyJobTime = (LinearLayout) convertView.findViewById(R.id.historyJobTime);
			holder.timeHistoryJobSeek = (TextView) convertView.findViewById(R.id.timeHistoryJobSeek);
			holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		RecentModel model = list.get(position);
		// Formatted dates are compared, so e.g. rows dated D1, D1, D2 show headers on rows 0 and 2
		// only; visibility is set on every bind so a recycled view never keeps a stale header.
		if (position != 0) {
			RecentModel modelCompare = list.get(position - 1);
			String firstTime = DateHelper.getDate(model.getCreateTime());
			String secondTime = DateHelper.getDate(modelCompare.getCreateTime());
			if (secondTime.equals(firstTime)) {
				holder.historyJobTime.setVisibility(View.GONE);
			} else {
				holder.historyJobTime.setVisibility(View.VISIBLE);
				holder.timeHistoryJobSeek.setText(DateHelper.getDate(model.getCreateTime()));
			}
		} else {
			holder.historyJobTime.setVisibility(View.VISIBLE);
			holder.timeHistoryJobSeek.setText(DateHelper.getDate(model.getCreateTime()));
		}
		String highestEdu = "";
		// A null education counts as "0"; codes "0" to "9" map to the dict_edu strings, and any
		// other value leaves the text empty.
		String edu=model.getEducation()==null?"0":model.getEducation();
		switch (edu) {
		case "0":
			highestEdu = ""+ mContext.getResources().getString(R.string.dict_edu0);;
			break;
		case "1":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu1);;
			break;
		case "2":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu2);;
			break;
		case "3":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu3);
			break;
		case "4":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu4);
			break;
		case "5":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu5);
			break;
		case "6":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu6);
			break;
		case "7":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu7);
			break;
		case "8":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu8);
			break;
		case "9":
			highestEdu = ""+mContext.getResources().getString(R.string.dict_edu9);
			break;
		}
		holder.highestEdu.setText(highestEdu);
		String name = model.getName() == null ? "" : model.getName();
		// With no experience years the no-job-age string is shown; otherwise the years followed by
		// the job-age suffix.
		String age = model.getExpYear() == null ? mContext.getString(R.string.person_store_no_jobage) : model.getExpYear() + mContext.getString(R.string.person_store_job_age);
		// A null city shows empty text; otherwise the text comes from
		// WriteAndReadSdk.getStrAdrress.
		String city = model.getCity() == null ? "" : WriteAndReadSdk.getStrAdrress(model.getCity(), mContext);
		holder.tags.setText(city);
		holder.personalInfo.setText(name);
		holder.workExp.setText(age);
		// If either salary bound is missing the chat_face string is shown; otherwise e.g. begin
		// 5000 and end 8000 give "￥5000-8000" followed by the month string.
		if(model.getSalaryBegin()==null||model.getSalaryEnd()==null){
			holder.availableTime.setText(mContext.getString(R.string.chat_face));
		}else{
			holder.availableTime.setText("￥"+(model.getSalaryBegin() == null ? "" : model.getSalaryBegin())
					+ (model.getSalaryEnd() == null ? "" : "-" + model.getSalaryEnd())
					+ mContext.getString(R.string.month));
		}
		return convertView;
	}

	public class Holder {
		TextView personalInfo;
		TextView workExp;
		TextView availableTime;
		TextView tags;
		ImageView creditLevel;
		ImageView sexPortrait;
		TextView highestEdu;
		LinearLayout historyJobTime;
		TextView timeHistoryJobSeek;
	}
}
