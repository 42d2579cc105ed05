package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.LabelVO;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tag grid of the advanced resume search (SearchSeniorActivity). Each cell is a LinearLayout
 * whose first child is a CheckBox with the tag name; the activity reads the cells by position.
 * The checked tags are remembered by item, so folding/unfolding the grid keeps them.
 */
public class SearchSeniorGirdAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<LabelVO> list;
	/** 选中的标签 */
	private Set<LabelVO> checkedSet = new HashSet<LabelVO>();

	public SearchSeniorGirdAdapter(Context c) {
		mContext = c;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Keeps the caller's list (the activity refills it in place).
	 */
	public void setList(List<LabelVO> list) {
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
			convertView = (LinearLayout) inflater.inflate(R.layout.act_search_senior_grid_item, null);
			holder = new Holder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box_grid_item);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final LabelVO label = list.get(position);
		holder.checkBox.setText(getName(label));
		// The listener is detached while the recycled box is set to this item's state.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(checkedSet.contains(label));
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedSet.add(label);
				} else {
					checkedSet.remove(label);
				}
			}
		});
		return convertView;
	}

	/**
	 * The English name for an "en" locale, the Chinese name otherwise (as KeyWordActivity).
	 */
	private String getName(LabelVO label) {
		Locale locale = mContext.getResources().getConfiguration().locale;
		String name;
		if (locale != null && "en".equals(locale.getLanguage())) {
			name = label.getNameEn();
		} else {
			name = label.getNameZhCn();
		}
		return name == null ? "" : name;
	}

	private class Holder {
		CheckBox checkBox;
	}
}
