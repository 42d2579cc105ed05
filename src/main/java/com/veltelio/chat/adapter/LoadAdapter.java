/*
 * Backs a list of file rows from a LoadBeanList, in upload or download mode fixed at construction.
 * getView reuses row views through a tagged Holder, shows each row's file name, and shows either
 * the upload button or the download and copy buttons. Every button click is passed to one
 * registered listener as an action code plus the row position; the adapter runs no file operation
 * itself. updateListView swaps the whole list and redraws.
 */
package com.veltelio.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.chat.mdutil.bean.LoadBean;
import com.veltelio.chat.mdutil.bean.LoadBeanList;
import com.veltelio.company.R;
import com.veltelio.company.widget.Logs;

public class LoadAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds only the holder of the row being bound; each row keeps its own holder in its view tag.
	 */
	private Holder holder;
	private LoadBeanList loadBeanList;
	private OnLoadAdapterChangeListener mOnLoadAdapterChangeListener;
	/**
	 * True shows only the upload button on each row; false shows download and copy instead. The
	 * delete button is never hidden here.
	 */
	private boolean blnUpload;
	
	public LoadAdapter(Context context, LoadBeanList loadListBean, boolean blnUpload) {
		this.context = context;
		this.blnUpload = blnUpload;
		inflater = LayoutInflater.from(context);
		loadBeanList = loadListBean;
	}
	
	/**
	 * Replaces the list reference rather than merging, then redraws every visible row.
	 */
	public void updateListView(LoadBeanList loadListBean){
		loadBeanList = loadListBean;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list shows as zero rows, so the adapter can be built before the data arrives.
		return loadBeanList == null ? 0 : loadBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Forwards to LoadBeanList.get, which reads its inner list by index.
		return loadBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		// A new row is inflated and its child views found only once; a recycled row brings its
		// holder back from the tag.
		if (view == null){
			view = inflater.inflate(R.layout.md_item_up_and_down, null);
			holder = new Holder();
			holder.fileName = (TextView)view.findViewById(R.id.md_file_name_id);
			holder.copy = (TextView)view.findViewById(R.id.md_copy_id);
			holder.download = (ImageView)view.findViewById(R.id.md_download_id);
			holder.upload = (ImageView)view.findViewById(R.id.md_upload_id);
			holder.delete = (ImageView)view.findViewById(R.id.md_delete_id);
			view.setTag(holder);
		}else{
			holder = (Holder)view.getTag();
		}
		// Rows are filled only while the list has entries.
		if (loadBeanList.size() != 0) {
			LoadBean model = (LoadBean)loadBeanList.get(position);
			Logs.w("model = " + model.getFileName());
			holder.fileName.setText(model.getFileName());
			if(blnUpload) {
				holder.upload.setVisibility(View.VISIBLE);
				holder.download.setVisibility(View.GONE);
				holder.copy.setVisibility(View.GONE);
			} else {
				holder.upload.setVisibility(View.GONE);
				holder.download.setVisibility(View.VISIBLE);
				holder.copy.setVisibility(View.VISIBLE);
			}
			// Listeners are set again on every bind, so a recycled row always reports its current
			// position.
			holder.upload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Action code 1 is upload, 2 is download, 3 is delete and 4 is copy; the
					// listener gets the code and the row position.
					mOnLoadAdapterChangeListener.OnLoadClick(1, position);
					Logs.w("upload test OK");
				}
			});
			holder.download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Logs.w("download");
					mOnLoadAdapterChangeListener.OnLoadClick(2, position);
				}
			});
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mOnLoadAdapterChangeListener.OnLoadClick(3, position);
					Logs.w("delete");
				}
			});
			holder.copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mOnLoadAdapterChangeListener.OnLoadClick(4, position);
					Logs.w("upload test OK");
				}
			});
		}
		return view;
	}
	
	/**
	 * Set this before rows can be tapped; the click handlers call the listener directly.
	 */
	public void setOnLoadChangeListener(OnLoadAdapterChangeListener onLoadChangeListener) {
		mOnLoadAdapterChangeListener = onLoadChangeListener;
	}
	
	/**
	 * The first argument is the action code, from 1 (upload) to 4 (copy); the second is the row
	 * position.
	 */
	public interface OnLoadAdapterChangeListener{
		public void OnLoadClick(int nIdentifyCode, int position);
	}
	
	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups.
	 */
	class Holder {
		private TextView fileName;
		private TextView copy;
		private ImageView download;
		private ImageView upload;
		private ImageView delete;
	}
}
