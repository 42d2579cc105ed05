/*
 * Supplies a spinner of EffectivePositionModel positions, where each entry's canRequertResumeState
 * decides how it is shown. The closed spinner shows the position name only for state 0. The
 * drop-down list shows every name and greys out states 1 and 2 with a hint. Both views reuse rows
 * through a Holder in the view tag, and setList must be called before the spinner asks for rows.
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

public class GetResumeSpinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<EffectivePositionModel> list;
	private EffectivePositionModel model;

	public GetResumeSpinnerAdapter(Context c) {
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
			convertView = inflater.inflate(R.layout.get_resume_spinner_item, null);
			holder = new Holder();
			holder.nameTextView = (TextView) convertView.findViewById(R.id.text_view_name);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		model = list.get(position);

		// The name is set only when it is present and the state is exactly 0. Otherwise the text
		// view keeps whatever a reused row last showed, or the layout's own text.
		if (model.getPositionName() != null) {
			if (model.getCanRequertResumeState() != null && model.getCanRequertResumeState() == 0) {
				holder.nameTextView.setText(model.getPositionName());
			}
		}

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// The drop-down holder also caches the hint and the background layout, which getView does
		// not use.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.get_resume_spinner_item, null);
			holder = new Holder();
			
			holder.nameTextView = (TextView) convertView.findViewById(R.id.text_view_name);
			holder.hintTextView = (TextView) convertView.findViewById(R.id.text_view_hint);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		model = list.get(position);

		if (model.getPositionName() != null) {
			holder.nameTextView.setText(model.getPositionName());
		}

		// State 0 gives a white row with the hint hidden. States 1 and 2 give a grey row with
		// white text and a visible hint, each with its own hint string. Making the layout
		// clickable lets it take the tap itself, so the spinner does not select that entry; state
		// 0 sets it unclickable so the entry can be picked. A null or other state leaves a reused
		// row's styling unchanged.
		if (model.getCanRequertResumeState() != null) {
			switch (model.getCanRequertResumeState()) {
			case 0:
				holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				holder.contentLayout.setClickable(false);
				holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.font_black));
				holder.hintTextView.setVisibility(View.GONE);
				break;
			case 1:
				holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_normal));
				holder.contentLayout.setClickable(true);
				holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.hintTextView.setText(R.string.your_resume_has_request);
				holder.hintTextView.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_normal));
				holder.contentLayout.setClickable(true);
				holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.hintTextView.setText(R.string.already_have_a_resume);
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
