/*
 * Supplies a spinner of EffectivePositionModel positions whose drop-down entries are styled by
 * canInterviewState. The closed spinner shows each position name. In the drop-down, state 0 is a
 * selectable row with the hint hidden, while state 1 is a clickable row with another text colour
 * and the hint shown. Rows are reused through a Holder kept in the view tag, and setList must be
 * called before use.
 */
package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.EffectivePositionModel;

import java.util.List;

public class InterviewInviteSpinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<EffectivePositionModel> list;
	private EffectivePositionModel model;

	public InterviewInviteSpinnerAdapter(Context c) {
		mContext = c;
		inflater = LayoutInflater.from(mContext);
	}

	public void setList(List<EffectivePositionModel> list) {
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
		// Ids are simply the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.interview_invite_spinner_item, null);
			holder = new Holder();
			holder.nameTextView = (TextView) convertView.findViewById(R.id.text_view_name);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		model = list.get(position);

		// The name is set only when it is non-null; otherwise a reused row keeps its earlier text.
		if (model.getPositionName() != null) {
			holder.nameTextView.setText(model.getPositionName());
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.interview_invite_spinner_item, null);
			holder = new Holder();
			
			holder.nameTextView = (TextView) convertView.findViewById(R.id.text_view_name);
			holder.hintTextView = (TextView) convertView.findViewById(R.id.text_view_hint);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.relative_layout_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		model = list.get(position);

		if (model.getPositionName() != null) {
			holder.nameTextView.setText(model.getPositionName());
		}
		// Setting the row layout clickable for state 1 makes it take the tap, so that entry cannot
		// be picked, while state 0 leaves taps to the spinner. The hint's text comes from the
		// layout because it is never set here. A null or other state keeps a reused row's look.
		if (model.getCanInterviewState() !=null) {
			switch (model.getCanInterviewState()) {
			case 0:
				holder.contentLayout.setClickable(false);
				holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.F1));
				holder.hintTextView.setVisibility(View.GONE);
				break;
			case 1:
				holder.contentLayout.setClickable(true);
				holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.F4));
				holder.hintTextView.setVisibility(View.VISIBLE);			
				break;
			default:
				break;
			}
		}
		
		return convertView;
	}
	
	private class Holder {
		public  TextView nameTextView;
		public  TextView hintTextView;
		public  LinearLayout contentLayout;
	}
}
