/*
 * Shows a bottom-anchored menu of five call actions in a grid. init builds one map per action,
 * holding an id, an icon and a label, and binds them through a SimpleAdapter. A tap reads the
 * stored id, calls the listener registered through the matching setter, then dismisses the popup.
 */
package com.veltelio.chat.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.veltelio.company.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MDVideoChatPopupwindow extends PopupWindow{
	private GridView gridView;
	private SimpleAdapter adapter;
	private OnMuteChangeListener listener;
	private onSoundChangeListener speakerListener;
	private onRingOffListener ringOffListener;
	private onChangeCameraListener changeCameraListener;
	private OnRecoderScreenListener recoderScreenListener;
	private OnResumeListener resumeListener;
	private OnPositionListener positionListener;
	/**
	 * Backing data for the adapter; each map's position equals its "id" because the maps are added
	 * in id order.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
	private View popup;
	public MDVideoChatPopupwindow(Context context) {
		super(context);
		init(context,null);
	}
	public MDVideoChatPopupwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	private void init(Context context, AttributeSet attrs){
		popup = LayoutInflater.from(context).inflate(R.layout.md_popup_video_chat_menu, null);
		this.setContentView(popup);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusableInTouchMode(true);
		popup.setFocusable(true);
		this.setAnimationStyle(R.style.bottom_style);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background lets a PopupWindow react to outside touches and the back key on
		// older platform versions; the empty BitmapDrawable supplies one.
		this.setBackgroundDrawable(new BitmapDrawable());
		gridView = (GridView) popup.findViewById(R.id.gridview);
		// The ids 0 to 4 fixed here also pick the listener in onItemClick, so adding or reordering
		// entries means changing both switches together.
		for(int i=0;i<5;i++){
			HashMap<String, Object> map = new HashMap<String,Object>();
			map.put("id", i);
			switch(i){
			case 0://静音切换
				map.put("img", R.drawable.md_mute_bgs);
				map.put("name", context.getResources().getString(R.string.mute));
				break;
			case 1://免提切换
				map.put("img", R.drawable.md_hand_free_bgs);
				map.put("name", context.getResources().getString(R.string.Hands_free));
				break;
			case 2://录屏
				map.put("img", R.drawable.md_video_record_bgs);
				map.put("name", context.getResources().getString(R.string.video_record));
				break;
			case 3://递送简历
				map.put("img", R.drawable.md_share_resume_selector);
				map.put("name", context.getResources().getString(R.string.share_resume));
				break;
			case 4://推荐职位
				map.put("img", R.drawable.md_share_position_selector);
				map.put("name", context.getResources().getString(R.string.share_Position));
				break;
			}
			list.add(map);
		}
		// Binds each map's "img" drawable id to chatIcon and its "name" text to chatTitle in every
		// grid cell.
		adapter = new SimpleAdapter(context, list, R.layout.md_item_video_chat, new String[]{"img","name"}, new int[]{R.id.chatIcon,R.id.chatTitle});
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The listener for the tapped id must already be set, or the call below throws.
				int id = (Integer) list.get(arg2).get("id");
				switch(id){
				case 0://静音切换
					listener.setMute();
					break;
				case 1://免提切换
					speakerListener.setSpeaker();
					break;
				case 2://录屏
					recoderScreenListener.setOnRecoderScreen();
					break;
				case 3:
					resumeListener.setOnResumeListener();
					break;
				case 4:
					positionListener.setOnPositionListener();
					break;
				}
				// Runs after every tap, so the menu closes after any action.
				dismiss();
			}
			
		});
	}
	/**
	 * Each setter replaces the previously stored listener.
	 */
	public void setOnMuteChangeListener(OnMuteChangeListener listener){
		this.listener = listener;
	}
	
	public interface OnMuteChangeListener{
		void setMute();
	}
	
	public void setOnSoundChangeListener(onSoundChangeListener listener){
		this.speakerListener = listener;
	}
	
	public interface onSoundChangeListener{
		void setSpeaker();
	}
	
	public void setOnRingListener(onRingOffListener listener){
		this.ringOffListener = listener;
	}
	
	public interface onRingOffListener{
		void setRingOff();
	}
	
	public void setOnChangeCameraListener(onChangeCameraListener listener){
		this.changeCameraListener = listener;
	}
	
	public interface onChangeCameraListener{
		void setChangeCamera();
	}
	
	public void setOnRecoderScreenListener(OnRecoderScreenListener listener){
		this.recoderScreenListener = listener;
	}
	
	public interface OnRecoderScreenListener{
		void setOnRecoderScreen();
	}
	
	public void setOnResumeListener(OnResumeListener listener){
		this.resumeListener = listener;
	}
	
	public interface OnResumeListener{
		void setOnResumeListener();
	}
	
	public void setOnPositionListener(OnPositionListener listener){
		this.positionListener = listener;
	}
	
	public interface OnPositionListener{
		void setOnPositionListener();
	}
}
