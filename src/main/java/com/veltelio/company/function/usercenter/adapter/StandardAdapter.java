/*
 * Binds CompassStandardModel records into rows of description and value. setList supplies the list
 * read by getCount, getItem and getView, and getView reuses recycled rows through a Holder kept in
 * the row's tag.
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
import com.veltelio.company.function.usercenter.entity.CompassStandardModel;

import java.util.List;

@SuppressLint("InflateParams")
public class StandardAdapter extends BaseAdapter {
	private List<CompassStandardModel> list;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Reassigned on each getView call to the Holder of the row being bound.
	 */
	private Holder holder;

	public StandardAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
	}

	public void setList(List<CompassStandardModel> list) {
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_standard, parent, false);
			holder = new Holder();
			holder.creditsDescription = (TextView) convertView.findViewById(R.id.creditsDescription);
			holder.creditsValue = (TextView) convertView.findViewById(R.id.creditsValue);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		CompassStandardModel model = list.get(position);
		// Null fields show empty text rather than the values a recycled row last held; a value is
		// rendered with toString, so 5 shows as "5".
		holder.creditsDescription.setText(model.getDescription() == null ? "" : model.getDescription());
		holder.creditsValue.setText(model.getValue() == null ? "" : model.getValue().toString());
		return convertView;
	}

	private class Holder {
		TextView creditsDescription, creditsValue;
	}

}
