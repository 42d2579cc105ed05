/*
 * Binds SearchPositionModel records into saved-item rows. Each row shows a name, two rates, an
 * arrival date range, tags, a watch icon, a credit badge and a head image chosen by sex. setList
 * supplies the list that getCount, getItem and getView read. getView reuses recycled rows through
 * a Holder kept in the row's tag, held in a local variable rather than a field.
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
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.util.DateHelper;

import java.util.List;

/**
 * 我的收藏页面展示
 *
 */
@SuppressLint("InflateParams")
public class UserCenterStoreAdapter extends BaseAdapter {
	/**
	 * Read without a null check by getCount, so setList must run before the adapter is shown.
	 */
	private List<SearchPositionModel> list;
	private LayoutInflater inflater;

	public UserCenterStoreAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setList(List<SearchPositionModel> list) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_store_resume, null);
			holder = new Holder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
			holder.levImage = (ImageView) convertView.findViewById(R.id.levImage);
			holder.watchImg = (ImageView) convertView.findViewById(R.id.watchImg);
			holder.textView = (TextView) convertView.findViewById(R.id.position);
			holder.types = (TextView) convertView.findViewById(R.id.types);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.publishDay = (TextView) convertView.findViewById(R.id.publishDay);
			holder.refreshTimes = (TextView) convertView.findViewById(R.id.refreshTimes);
			convertView.setTag(holder);
			}else{
			holder =(Holder)convertView.getTag();
		}
		SearchPositionModel model = list.get(position);

		holder.textView.setText(model.getName());
		// Each rate is divided by 10 as a double; for example, aboutRate 856 shows "相关率 85.6" and
		// preciseRate 920 shows "准确率 92.0".
		holder.types.setText("相关率 " + (model.getAboutRate() / 10d));
		holder.address.setText("准确率 " + (model.getPreciseRate() / 10d));
		// The text shows arrivalBegin and then arrivalEnd, both formatted by DateHelper.getDate.
		holder.publishDay.setText("上岗:" + DateHelper.getDate(model.getArrivalBegin()) + "-" + DateHelper.getDate(model.getArrivalEnd()));
		holder.refreshTimes.setText(model.getTags());
		// The watch icon is hidden for remind "0" and shown for any other value; a null remind
		// shows it, as the layout does.
		if(model.getRemind() != null){
			holder.watchImg.setVisibility(model.getRemind().equals("0") ? View.GONE : View.VISIBLE);
		}else{
			holder.watchImg.setVisibility(View.VISIBLE);
		}
		// Level 0 hides the badge and levels 1 to 3 show it with the A, AA and AAA images; any
		// other level also hides it.
		holder.levImage.setVisibility(model.getCreditLevel() < 1 || model.getCreditLevel() > 3 ? View.GONE : View.VISIBLE);
		// The image is set only for levels 1 to 3; for any other level the view is GONE, so an
		// image left from a recycled row stays hidden.
		if (model.getCreditLevel() == 1) {
			holder.levImage.setImageResource(R.drawable.user_center_a);
		}
		if (model.getCreditLevel() == 2) {
			holder.levImage.setImageResource(R.drawable.user_center_aa);
		}
		if (model.getCreditLevel() == 3) {
			holder.levImage.setImageResource(R.drawable.user_center_aaa);
		}

		// Sex 0 selects the man drawable and every other value the woman drawable.
		int resourse = model.getSex() == 0 ? R.drawable.user_center_man : R.drawable.user_center_woman;
		holder.headImage.setImageResource(resourse);

		return convertView;
	}
	
	/**
	 * Holds the views of one inflated row; textView is bound to the view with id position.
	 */
	private class Holder{
		TextView textView, types, address,
				publishDay, refreshTimes;
		ImageView levImage, watchImg, headImage;
	}
}
