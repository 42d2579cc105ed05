package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.ResumeDetailModel;

import java.util.List;

/**
 * Grid of the resumes saved in one local download folder (DownloadresumeActivity). Each cell
 * shows an avatar by sex, the resume name and the name of the job seeker.
 */
public class DownloadresumeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ResumeDetailModel> list;

	public DownloadresumeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list, so later changes to it show after notifyDataSetChanged().
	 */
	public void setListSize(List<ResumeDetailModel> list) {
		this.list = list;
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
			convertView = inflater.inflate(R.layout.item_downloadresume_grid, null);
			holder = new Holder();
			holder.headImageView = (ImageView) convertView.findViewById(R.id.image_view_head);
			holder.resumeNameTextView = (TextView) convertView.findViewById(R.id.text_view_resume_name);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.text_view_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ResumeDetailModel model = list.get(position);
		if (model == null) {
			// A file that could not be read leaves an empty cell.
			holder.headImageView.setImageResource(R.drawable.people_head_bg);
			holder.resumeNameTextView.setText("");
			holder.nameTextView.setText("");
			return convertView;
		}
		// 性别 0 女 1 男
		if (model.getSex() != null && model.getSex() == 0) {
			holder.headImageView.setImageResource(R.drawable.user_center_woman);
		} else if (model.getSex() != null && model.getSex() == 1) {
			holder.headImageView.setImageResource(R.drawable.user_center_man);
		} else {
			holder.headImageView.setImageResource(R.drawable.people_head_bg);
		}
		holder.resumeNameTextView.setText(model.getResumeName() == null ? "" : model.getResumeName());
		holder.nameTextView.setText(model.getName() == null ? "" : model.getName());
		return convertView;
	}

	private class Holder {
		ImageView headImageView;
		TextView resumeNameTextView;
		TextView nameTextView;
	}
}
