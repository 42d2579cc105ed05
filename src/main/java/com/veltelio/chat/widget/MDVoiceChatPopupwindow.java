/*
 * Shows a bottom-anchored menu for voice calls with three grid items: voice record, share resume
 * and share position. These are built as id/icon/label maps and bound through a SimpleAdapter. A
 * tap reads the stored id and calls the listener registered through the matching setter. No
 * dismiss call is made here, so the popup stays showing after a tap.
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

public class MDVoiceChatPopupwindow extends PopupWindow{
	private GridView gridView;
	private SimpleAdapter adapter;
	private OnVoiceRecordListener voiceRecordListener;
	private OnResumeListener resumeListener;
	private OnPositionListener positionListener;
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
	private View popup;
	public MDVoiceChatPopupwindow(Context context) {
		super(context);
		init(context,null);
	}
	public MDVoiceChatPopupwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	private void init(Context context, AttributeSet attrs){
		// Uses the video call menu layout, so R.id.gridview and the item layout cell ids must
		// exist there.
		popup = LayoutInflater.from(context).inflate(R.layout.md_popup_video_chat_menu, null);
		this.setContentView(popup);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusableInTouchMode(true);
		popup.setFocusable(true);
		this.setAnimationStyle(R.style.bottom_style);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// The empty background lets outside touches and the back key reach the window on older
		// platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		gridView = (GridView) popup.findViewById(R.id.gridview);
		// The ids 0 to 2 set here must stay in step with the cases in onItemClick.
		for(int i=0;i<3;i++){
			HashMap<String, Object> map = new HashMap<String,Object>();
			map.put("id", i);
			switch(i){
			case 0://语音记录
				map.put("img", R.drawable.md_record_selector);
				map.put("name", context.getResources().getString(R.string.voice_record));
				break;
			case 1:
				map.put("img", R.drawable.md_share_resume_selector);
				map.put("name", context.getResources().getString(R.string.share_resume));
				break;
			case 2:
				map.put("img", R.drawable.md_share_position_selector);
				map.put("name", context.getResources().getString(R.string.share_Position));
				break;
			}
			list.add(map);
		}
		adapter = new SimpleAdapter(context, list, R.layout.md_item_video_chat, new String[]{"img","name"}, new int[]{R.id.chatIcon,R.id.chatTitle});
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped item's listener must already be registered, or the call throws.
				int id = (Integer) list.get(arg2).get("id");
				switch(id){
				case 0://语音记录
					voiceRecordListener.setOnVoiceRecord();
					break;
				case 1:
					resumeListener.setOnResumeListener();
					break;
				case 2:
					positionListener.setOnPositionListener();
					break;
				}
			}
			
		});
	}
	
	/**
	 * Each setter replaces the previously stored listener; the value takes effect on the next tap.
	 */
	public void setOnVoiceRecordListener(OnVoiceRecordListener listener){
		this.voiceRecordListener = listener;
	}
	
	public interface OnVoiceRecordListener{
		void setOnVoiceRecord();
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
