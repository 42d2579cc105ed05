/*
 * Backs the location ListView from a JobAddressBeanList and marks rows checked from a
 * comma-separated code string. The activity swaps the list with updateListView when filtering and
 * sends a new code string with updateCheckBox, which clears the flags so getView can set them
 * again from the string. A section header shows on the first row whose sort label starts with that
 * row's first character, found by a linear scan.
 */
package com.veltelio.company.widget.jobaddress;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.regex.Pattern;

public class JobAddressAdapter  extends BaseAdapter {
	private Context mContext;
	private JobAddressBeanList list = null;
	private int nums;
	private ViewHolder viewHolder = null;
	/**
	 * Comma-separated codes; getView checks the rows whose code appears here.
	 */
	private String str_id = "";	
	
	public JobAddressAdapter(Activity mContext,JobAddressBeanList mList,int num,String ids) {
		this.mContext = mContext;
		this.list = mList;
		this.nums = num;
		this.str_id = ids;
	}

	public void updateListView(JobAddressBeanList list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Only clears flags, and only in the current list; getView then checks the rows whose codes
	 * appear in ids.
	 */
	public void updateCheckBox(String ids){
		str_id = ids;
		for (int i = 0; i < list.size(); i++) {
			JobAddressBean model = list.getItem(i);
			model.setIsChecked(false);
		}
		notifyDataSetChanged();
	}
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.getItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		final JobAddressBean model = list.getItem(position);
		
		if(view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.address_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.address_title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.cbSelectAddress = (CheckBox) view.findViewById(R.id.address_title_check);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// Only non-empty, digit-only parts are compared. For example, "101,,abc,205" checks the
		// rows with codes 101 and 205. Rows are never unchecked here.
		if(str_id != null && !str_id.equals("")){
			String[] id_array = str_id.split(",");
			for (int i = 0; i < id_array.length; i++) {
				Pattern pattern = Pattern.compile("[0-9]*");
				if(!("".equals(id_array[i])) && pattern.matcher(id_array[i]).matches()){
					if(model.getCode().equals(id_array[i])){
						model.setIsChecked(true);
					} 
				}
			}
		}
		
		// The code is parsed as an int, so a non-numeric code throws while drawing.
		viewHolder.cbSelectAddress.setId(Integer.parseInt(model.getCode()));
		int section = getSectionForPosition(position);
		
		// Shows the header only on the first row of its section.
		if(position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.cbSelectAddress.setChecked(model.getIsChecked());
		viewHolder.tvTitle.setText(model.getName());
		return view;
		
	}
	class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		LinearLayout llAddress;
		CheckBox cbSelectAddress;
	}
	
	/**
	 * Returns the label's first character as an int, for example "B" gives 66.
	 */
	public int getSectionForPosition(int position) {
		return list.getItem(position).getSortLetters().charAt(0);
	}

	/**
	 * Upper-cases each label's first character before comparing, and returns -1 when no row
	 * matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.getItem(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	
}
