/*
 * Lists the device's pictures in a grid and lets the user tick some to append to the shared
 * Bimp.drr list. initObj fixes the limit from the free slots and starts a thread that queries the
 * media store. The result comes back as a message, and handleMessage puts it into dataList on the
 * main thread. Taps keep each item's isSelected flag and selectList in step, and the OK button
 * shows the running count. finishSelect copies the chosen paths over and closes the screen.
 */
package com.veltelio.company.widget.image;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片: a grid of the phone's pictures (MediaStore, newest first) where the user ticks
 * up to Bimp.maxCount - Bimp.drr.size() of them. "OK" appends the chosen paths to Bimp.drr and
 * sets GlobalStates.SELECTPHOTOOROTHER, which the calling screen checks in onRestart.
 */
public class GridViewPicActivity extends BaseActivity {

	private GridView gridView;
	private TextView okBtnByTitle;
	private ImageGridAdapter adapter;
	/** 图片列表 */
	private List<ImageItem> dataList = new ArrayList<ImageItem>();
	/** 已选中的图片 */
	private List<ImageItem> selectList = new ArrayList<ImageItem>();
	/** 本次最多可选张数 */
	private int limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		init();
	}

	@Override
	protected void initViews() {
		title.setText(R.string.picture);
		okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
		gridView = (GridView) findViewById(R.id.gridview);
		okBtnByTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishSelect();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The flag and selectList change together, so isSelected always matches
				// membership. Deselecting works even at the limit; a new pick beyond the limit
				// only shows a toast.
				ImageItem item = dataList.get(position);
				if (item.isSelected) {
					item.isSelected = false;
					selectList.remove(item);
				} else if (selectList.size() < limit) {
					item.isSelected = true;
					selectList.add(item);
				} else {
					CustomToast.newToastShort(GridViewPicActivity.this, R.string.select_photo_four);
				}
				// Redraws the ticks and refreshes the counter on the OK button.
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
	}

	@Override
	protected void initObj() {
		// Free slots in the shared list, never negative. For example, maxCount 6 with 4 paths
		// already chosen gives 2.
		limit = Math.max(0, Bimp.maxCount - Bimp.drr.size());
		adapter = new ImageGridAdapter(this);
		gridView.setAdapter(adapter);
		showCount();
		// 查询图片放到子线程, 结果由handler交回
		new Thread() {
			@Override
			public void run() {
				// The query runs off the main thread. The list travels inside the message, so
				// dataList is only touched on the main thread.
				List<ImageItem> list = loadImages();
				// What 0 is the case handleMessage reads back.
				Message msg = handler.obtainMessage(0, list);
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The contents are replaced rather than the list object, because the adapter reads
			// dataList directly.
			dataList.clear();
			dataList.addAll((List<ImageItem>) msg.obj);
			adapter.notifyDataSetChanged();
			// An empty result, including one caused by a failed query, is reported with a toast.
			if (dataList.isEmpty()) {
				CustomToast.newToastShort(this, R.string.cant_find_pictures);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * All pictures of the external media store that exist as files, newest first.
	 */
	private List<ImageItem> loadImages() {
		// Rows with a null DATA path or no file on disk are skipped, so every item points at an
		// existing file. An exception in the middle of the scan keeps the items read so far.
		List<ImageItem> list = new ArrayList<ImageItem>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					String path = cursor.getString(dataIndex);
					if (path == null || !new File(path).exists()) {
						continue;
					}
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(idIndex);
					item.imagePath = path;
					item.isSelected = false;
					list.add(item);
				}
			}
		} catch (Exception e) {
			// 没有读取权限等
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	private void showCount() {
		// For example, with one picked out of two allowed, the label ends in (1/2).
		okBtnByTitle.setText(getString(R.string.ok) + "(" + selectList.size() + "/" + limit + ")");
	}

	/**
	 * Appends the chosen paths (not yet in Bimp.drr) and closes the screen.
	 */
	private void finishSelect() {
		// Rechecks the cap for each path and skips paths already present, so this loop never grows
		// the list past maxCount or adds a path twice.
		boolean added = false;
		for (ImageItem item : selectList) {
			if (Bimp.drr.size() >= Bimp.maxCount) {
				break;
			}
			if (!Bimp.drr.contains(item.imagePath)) {
				Bimp.drr.add(item.imagePath);
				added = true;
			}
		}
		if (added) {
			// The flag is raised only when at least one path was actually added.
			GlobalStates.SELECTPHOTOOROTHER = true;
		}
		finish();
	}

	/**
	 * Grid cells: the picture and a tick shown when it is selected.
	 */
	private class ImageGridAdapter extends GlobalAdapter {

		public ImageGridAdapter(Context cxt) {
			super(cxt, 0);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				// Cells are inflated once and reused, with their two views kept in a Holder tag.
				convertView = inflater.inflate(R.layout.item_image_grid, null);
				holder = new Holder();
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			ImageItem item = dataList.get(position);
			imageLoader.displayImage("file://" + item.imagePath, holder.image, options, animateFirstListener);
			if (item.isSelected) {
				holder.selected.setImageResource(R.drawable.pay_checked_on);
				holder.selected.setVisibility(View.VISIBLE);
			} else {
				// Recycled cells can still show an earlier tick, so the unselected branch hides it
				// explicitly.
				holder.selected.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class Holder {
			ImageView image;
			ImageView selected;
		}
	}
}
