/*
 * Lists purchasable products, each with a check image, and keeps at most one of them checked.
 * Tapping a row's image calls changeImageVisable, which clears the mark on the previously chosen
 * view and records the new position and view. getSelectPosition reports that position, or -1
 * before any tap. getView redraws each row's mark from mLastPosition, so a recycled view shows the
 * state of the row it now holds.
 */
package com.veltelio.company.function.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.CompassConversionStandardModel;

import java.util.List;

@SuppressLint("InflateParams")
public class BuyAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private Holder holder;
	private List<CompassConversionStandardModel> list;
	// 记录上一次
	private int mLastPosition = -1;
	/**
	 * The view last checked, kept so its mark can be cleared when another row is chosen.
	 */
	private View mLastView;

	public void setList(List<CompassConversionStandardModel> list) {
		this.list = list;
	}

	public int getSelectPosition() {
		return mLastPosition;
	}

	private class Holder {
		TextView coin;// 金币
		TextView compassCoin;// 价格
		ImageView image;
	}

	public BuyAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_buy, parent, false);
			holder = new Holder();
			holder.coin = (TextView) convertView.findViewById(R.id.coin);
			holder.compassCoin = (TextView) convertView.findViewById(R.id.compassCoin);
			holder.image = (ImageView) convertView.findViewById(R.id.arrival);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// 设置状态
		if (mLastPosition == position) {
			// Set on every bind, not only on inflate, since a recycled view may still carry
			// another row's mark.
			holder.image.setBackgroundResource(R.drawable.pay_checked_on);
		} else {
			holder.image.setBackgroundResource(R.drawable.pay_checked_of);
		}

		final View view = convertView;
		// Replaced on each bind so the listener holds this row's position and current view.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImageVisable(view, position);
			}
		});

		CompassConversionStandardModel model = list.get(position);
		holder.coin.setText(model.getProductName() == null ? "" : model.getProductName().toString());
		// A null price shows empty text with no suffix; otherwise 元 is appended, e.g. 30 shows as
		// "30元".
		holder.compassCoin.setText(model.getProductPrice() == null ? "" : model.getProductPrice().toString()
				+ "元");
		return convertView;
	}

	public void changeImageVisable(View view, int position) {
		// Only a different earlier row is cleared; tapping the checked row again leaves it
		// checked.
		if (mLastView != null && mLastPosition != position) {
			Holder holder = (Holder) mLastView.getTag();
			if (holder.image.isSelected()) {
				holder.image.setBackgroundResource(R.drawable.pay_checked_of);
			}
		}
		mLastPosition = position;
		mLastView = view;
		Holder holder = (Holder) view.getTag();
		holder.image.setSelected(true);
		holder.image.setBackgroundResource(R.drawable.pay_checked_on);
	}
}
