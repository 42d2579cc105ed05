package com.veltelio.company.function.publishcandidates.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltelio.company.R;
import com.veltelio.company.widget.GlobalAdapter;
import com.veltelio.company.widget.image.Bimp;

/**
 * Photo grid of AddCompanyActivity: the local photos chosen so far, read from Bimp.drr, so a
 * grid position is the index in Bimp.drr.
 */
public class GridAdapter extends GlobalAdapter {

	public GridAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Redraws the grid after Bimp.drr changed.
	 */
	public void update() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Bimp.drr.size();
	}

	@Override
	public Object getItem(int position) {
		return Bimp.drr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_company_pic, null);
			holder = new Holder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view_company_pic);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// 本地图片
		imageLoader.displayImage("file://" + Bimp.drr.get(position), holder.imageView, options,
				animateFirstListener);
		return convertView;
	}

	private class Holder {
		ImageView imageView;
	}
}
