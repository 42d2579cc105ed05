/*
 * Binds RecentModel records into remark rows that show name, work-experience text, city and note.
 * A date header sits above each run of adjacent records that share a creation date. setList
 * supplies the list that getCount, getItem and getView read without null checks, and getView
 * reuses recycled rows through a Holder kept in each row's tag.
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
public class RemarkAdapter extends BaseAdapter {
	private List<RecentModel> list;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Reassigned on every getView call to the Holder of the row being bound.
	 */
	private Holder holder;
	
	public RemarkAdapter(Context context){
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
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history_remark, parent, false);
            holder = new Holder();
            holder.personalInfo = (TextView) convertView.findViewById(R.id.personalInfo);
            holder.remark = (TextView) convertView.findViewById(R.id.remarks);
            holder.timeHistoryMarkSeek = (TextView) convertView.findViewById(R.id.timeHistoryMarkSeek);
            holder.education = (TextView) convertView.findViewById(R.id.education);
            holder.remarkAddress = (TextView) convertView.findViewById(R.id.remarkAddress);
            holder.historyMarkTime = (LinearLayout) convertView.findViewById(R.id.historyMarkTime);
            
        	convertView.setTag(holder);
        }else {
        	holder = (Holder) convertView.getTag();
        }

		RecentModel model = list.get(position);
		// Show the date header only when the date differs from the previous item
		if(position != 0){
			// Each branch sets the header's visibility because a recycled row may keep the state
			// of its previous record; only the previous position is compared, and the first row
			// always shows its header.
			RecentModel modelCompare = list.get(position - 1);
			String firstTime = DateHelper.getDate(model.getCreateTime());
			String secondTime = DateHelper.getDate(modelCompare.getCreateTime());
			if(secondTime.equals(firstTime)){
				holder.historyMarkTime.setVisibility(View.GONE);
			}else{
				holder.historyMarkTime.setVisibility(View.VISIBLE);
				holder.timeHistoryMarkSeek.setText(DateHelper.getDate(model.getCreateTime()));
			}
		}else{
			holder.historyMarkTime.setVisibility(View.VISIBLE);
			holder.timeHistoryMarkSeek.setText(DateHelper.getDate(model.getCreateTime()));
		}
		
		String name;
		String age;
		String city;
		if(model.getName() == null){
			name = "";
		}else{
			name = model.getName();
		}
		if(model.getExpYear() == null){
			age = mContext.getString(R.string.person_store_no_jobage); 
		}else{
			// A space separates the years from the suffix, so expYear 3 gives "3 " followed by
			// person_store_job_age.
			age = model.getExpYear() + " " + mContext.getString(R.string.person_store_job_age);
		}
		// getStrAdrress receives the city code even when it is null, and a null result shows an
		// empty string; when the lookup returns text it runs twice.
		if(WriteAndReadSdk.getStrAdrress(model.getCity(), mContext) == null){
			city = "";
		}else{
			city = WriteAndReadSdk.getStrAdrress(model.getCity(), mContext);
		}
		
		
		holder.personalInfo.setText(name);
		holder.education.setText(age);
		holder.remarkAddress.setText(city);
		// A null note shows empty text, so the row does not keep the previous record's note.
		holder.remark.setText(model.getNote() == null ? "" : model.getNote());
		return convertView;
	}
	/**
	 * 内部类
	 */
	private class Holder{
		TextView personalInfo, remark, timeHistoryMarkSeek, education, remarkAddress;
		ImageView sexPortrait;
		LinearLayout historyMarkTime;
	}
}
