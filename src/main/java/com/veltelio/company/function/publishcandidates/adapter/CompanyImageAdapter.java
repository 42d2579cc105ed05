/*
 * List adapter that shows a company's server-stored photos in a grid. It keeps the list its caller
 * hands over rather than a copy, reports that list's size as the item count, and for each position
 * builds or reuses a one-image row, then has the shared image loader fetch the photo by putting
 * the image's relative path after a fixed server base.
 */
package com.veltelio.company.function.publishcandidates.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltelio.company.R;
import com.veltelio.company.function.publishcandidates.entity.ImageModel;
import com.veltelio.company.widget.GlobalAdapter;

import java.util.List;

/**
 * Photo grid of a company (CompanyDetailActivity, CompanyEditActivity): the images stored on the
 * server, loaded by their path.
 */
public class CompanyImageAdapter extends GlobalAdapter {

	private List<ImageModel> list;

	public CompanyImageAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Keeps the caller's list, so removing an image from it shows after notifyDataSetChanged().
	 */
	public void setListSize(List<ImageModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// An unset list counts as empty, so the grid can be attached before setListSize is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Only called for positions below getCount, so the list is set here whenever this runs.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated only when no recycled view comes in; the holder stored as the tag
		// saves the findViewById lookup on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_company_pic, null);
			holder = new Holder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view_company_pic);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageModel model = list.get(position);
		// model.getPath() must be relative, since it is appended straight after the base address.
		imageLoader.displayImage("http://www.company.example/compass/" + model.getPath(), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	private class Holder {
		ImageView imageView;
	}
}
