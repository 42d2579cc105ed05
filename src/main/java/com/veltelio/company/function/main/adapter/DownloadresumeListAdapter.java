package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.List;

/**
 * Left-hand list of the local download folders (DownloadresumeActivity). The selected folder
 * row is white, the others gray. Each row is a RelativeLayout, as the activity casts it.
 */
public class DownloadresumeListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list;
	/** position of the selected folder, -1 none */
	private int defSelect = -1;

	public DownloadresumeListAdapter(Context context, List<String> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	/**
	 * Marks the folder at position as selected; takes effect on the next notifyDataSetChanged().
	 */
	public void setDefSelect(int position) {
		this.defSelect = position;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = (RelativeLayout) inflater.inflate(R.layout.item_downloadresume_list, null);
			holder = new Holder();
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_file_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.nameTextView.setText(list.get(position));
		if (position == defSelect) {
			convertView.setBackgroundResource(R.color.white);
		} else {
			convertView.setBackgroundResource(R.color.my_down_resume_graybg);
		}
		return convertView;
	}

	private class Holder {
		TextView nameTextView;
	}
}
