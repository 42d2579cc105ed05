/*
 * Lists account flow entries, one row per CompassFlowModel, showing its description, value and
 * creation date. setList must get a non-null list before the adapter is shown, since getCount and
 * getView read it directly. Each inflated row keeps its Holder in its tag, so its TextViews are
 * looked up only once.
 */
package com.veltelio.company.function.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CompassFlowModel;
import com.veltelio.company.util.DateHelper;

import java.util.List;

@SuppressLint("InflateParams")
public class AccountAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private Holder holder;
	private List<CompassFlowModel> list;

	private class Holder {
		TextView creditsDescription;
		TextView creditsDate;
		TextView creditsValue;
	}

	public AccountAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public void setList(List<CompassFlowModel> list) {
		// The list is kept by reference, so changes to it show after notifyDataSetChanged.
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
			convertView = inflater.inflate(R.layout.item_account, parent, false);
			holder = new Holder();
			holder.creditsDescription = (TextView) convertView.findViewById(R.id.creditsDescription);
			holder.creditsValue = (TextView) convertView.findViewById(R.id.creditsValue);
			holder.creditsDate = (TextView) convertView.findViewById(R.id.creditsDate);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		CompassFlowModel model = list.get(position);
		// A null description or value shows as empty text.
		holder.creditsDescription.setText(model.getDescription() == null ? "" : model.getDescription());
		holder.creditsValue.setText(model.getValue() == null ? "" : model.getValue().toString());
		String str = "";
		// A missing or zero create time leaves the date blank rather than formatting it.
		if (model.getCreateTime() != null && model.getCreateTime().intValue() != 0) {
			str = DateHelper.getDate(model.getCreateTime());
		}
		holder.creditsDate.setText(str);
		return convertView;
	}
}
