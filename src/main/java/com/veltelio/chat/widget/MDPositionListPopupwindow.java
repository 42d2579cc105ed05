/*
 * Full-screen popup with a list and a close button, shown with the bottom_style animation. init
 * inflates the layout and wires both controls. Tapping a list item dismisses the popup and then
 * reports position 0 and "100.5" to the selection listener. The close button only dismisses the
 * popup.
 */
package com.veltelio.chat.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veltelio.company.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义弹出框
 * 
 */
public class MDPositionListPopupwindow extends PopupWindow {

	private View popup;
	private ListView listviewChoseBank;
	private ImageView closeBankCar;
	private OnPositionSelectedListener onPositionSelectedListener;
	private ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	private Context context;

	public interface OnPositionSelectedListener {
		void setOnPositionSelectedListener(int postion, String salary);
	}

	public MDPositionListPopupwindow(final Context context) {
		super(context);
		// Builds five entries with the same title before init runs.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", "财务总监");
			listData.add(map);
		}
		this.context = context;
		init(context, null);
	}

	public MDPositionListPopupwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", "财务总监");
			listData.add(map);
		}
		this.context = context;
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		popup = LayoutInflater.from(context).inflate(R.layout.md_position_list,
				null);
		setContentView(popup);

		listviewChoseBank = (ListView) popup
				.findViewById(R.id.listviewChoseBank);
		listviewChoseBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismisses the popup before calling back. setOnPositionSelectedListener must be
				// called before any item is tapped, because the callback is made with no null
				// check.
				MDPositionListPopupwindow.this.dismiss();
				onPositionSelectedListener.setOnPositionSelectedListener(0,
						"100.5");
			}

		});

		closeBankCar = (ImageView) popup.findViewById(R.id.btnCloseBankCar);
		closeBankCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MDPositionListPopupwindow.this.dismiss();
			}
		});

		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.popup.setFocusableInTouchMode(true);
		this.popup.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.bottom_style);

		// Focusable and outside-touchable let the back key and taps outside close the window. A
		// non-null background is set below because older PopupWindow versions ignore those outside
		// touches without one.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.setBackgroundDrawable(new BitmapDrawable());

	}

	public void setOnPositionSelectedListener(
			OnPositionSelectedListener onSelectedListener) {
		this.onPositionSelectedListener = onSelectedListener;
	}
}
