package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.EffectivePositionModel;

import java.util.List;

/**
 * Spinner adapter for the interview type of InterviewInviteActivity. Each item only carries its
 * label in interviewType; the row position is the type value sent to the server.
 */
public class InterviewInviteTypeSpinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<EffectivePositionModel> list;

	public InterviewInviteTypeSpinnerAdapter(Context c) {
		inflater = LayoutInflater.from(c);
	}

	public void setList(List<EffectivePositionModel> list) {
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
			convertView = inflater.inflate(R.layout.interview_invite_type_spinner_item, null);
			holder = new Holder();
			holder.typeTextView = (TextView) convertView.findViewById(R.id.text_view_interview_type);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String type = list.get(position).getInterviewType();
		holder.typeTextView.setText(type == null ? "" : type);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down rows use the same layout as the closed spinner.
		return getView(position, convertView, parent);
	}

	private class Holder {
		TextView typeTextView;
	}
}
