/*
 * Full-screen popup with a list and a close button, shown with the bottom_style animation. init
 * inflates md_resume_list and wires both controls. An item tap dismisses the popup and then passes
 * position 0 and "100.5" to the OnSelectedListener. The close button only dismisses the popup.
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
public class MDResumeListPopupwindow extends PopupWindow {

	private View popup;
	private ListView listviewChoseBank;
	private ImageView closeBankCar;
	private OnSelectedListener onSelectedListener;
	private ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	private Context context;

	public interface OnSelectedListener {
		void setonSelectedListener(int postion, String salary);
	}

	public MDResumeListPopupwindow(final Context context) {
		super(context);
		// Fills five entries with the same title before init runs.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", "王思聪");
			listData.add(map);
		}
		this.context = context;
		init(context, null);
	}

	public MDResumeListPopupwindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", "王思聪");
			listData.add(map);
		}
		this.context = context;
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		popup = LayoutInflater.from(context).inflate(R.layout.md_resume_list,
				null);
		setContentView(popup);

		listviewChoseBank = (ListView) popup
				.findViewById(R.id.listviewChoseBank);
		listviewChoseBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// setOnSelectedListener must be called before any item is tapped, because the
				// callback is made with no null check.
				MDResumeListPopupwindow.this.dismiss();
				onSelectedListener.setonSelectedListener(0,
						"100.5");
			}

		});

		closeBankCar = (ImageView) popup.findViewById(R.id.btnCloseBankCar);
		closeBankCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MDResumeListPopupwindow.this.dismiss();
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

		// Focusable and outside-touchable let the back key and outside taps close the window. The
		// non-null background set below is what older PopupWindow versions need before outside
		// touches dismiss it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.setBackgroundDrawable(new BitmapDrawable());

	}

	public void setOnSelectedListener(
			OnSelectedListener onSelectedListener) {
		this.onSelectedListener = onSelectedListener;
	}
}
