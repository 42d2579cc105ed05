/*
 * Binds RecentModel records into search-history rows that show each record's query condition, with
 * a date header above each run of adjacent records that share a creation date. setList supplies
 * the list that getCount, getItem and getView read. getView inflates item_history_search once per
 * recycled view and keeps its views in a Holder stored as the tag.
 */
package com.veltelio.company.function.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.RecentModel;
import com.veltelio.company.util.DateHelper;

import java.util.List;

/**
 *搜索
 *
 */
@SuppressLint("InflateParams")
public class SearchAdapter extends BaseAdapter {
	/**
	 * Must be set through setList before the adapter is shown, since getCount reads its size
	 * directly.
	 */
	private List<RecentModel> list;
	private LayoutInflater inflater;
	private Context mContext;
	private Holder holder;
	
	public SearchAdapter(Context context){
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
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_history_search, parent, false);
			holder = new Holder();
			holder.queryConditionEscape = (TextView) convertView.findViewById(R.id.queryConditionEscape);
			holder.queryCreateTime = (TextView) convertView.findViewById(R.id.queryCreateTime);
			holder.timeHistoryReserch = (TextView) convertView.findViewById(R.id.timeHistoryReserch);
			holder.historyReserchTime = (LinearLayout) convertView.findViewById(R.id.historyReserchTime);
			convertView.setTag(holder);
			}else{
			holder =(Holder)convertView.getTag();
		}
		RecentModel model = list.get(position);
		
		
		// Show the date header only when the date differs from the previous item
		if(position != 0){
			// Both branches set the header's visibility, since a recycled row may carry the GONE
			// state of an earlier record. Dates are compared as the strings DateHelper.getDate
			// returns, and only with the previous position.
			RecentModel modelCompare = list.get(position - 1);
			String firstTime = DateHelper.getDate(model.getCreateTime());
			String secondTime = DateHelper.getDate(modelCompare.getCreateTime());
			if(secondTime.equals(firstTime)){
				holder.historyReserchTime.setVisibility(View.GONE);
			}else{
				holder.historyReserchTime.setVisibility(View.VISIBLE);
				holder.timeHistoryReserch.setText(DateHelper.getDate(model.getCreateTime()));
			}
		}else{
			  holder.historyReserchTime.setVisibility(View.VISIBLE);
			  holder.timeHistoryReserch.setText(DateHelper.getDate(model.getCreateTime()));
		}
	
		// The query condition is set as it is, with no null substitution.
		holder.queryConditionEscape.setText(model.getQueryCondition());
		return convertView;
	}
	
	private class Holder{
		TextView queryConditionEscape, queryCreateTime, timeHistoryReserch;
		LinearLayout historyReserchTime;
	}
}
