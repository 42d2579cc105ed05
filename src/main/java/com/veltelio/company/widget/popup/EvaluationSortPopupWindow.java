/*
 * Shows four filter checkboxes and a submit button from the popup_evaluation_sort layout. On
 * submit, each box becomes a fixed code letter when checked or an empty string when not. The four
 * values go to the OnSortListener in one call, and then the window closes. Changing a checkbox
 * does nothing by itself; only submit reads their state.
 */
package com.veltelio.company.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.PopupWindow;

import com.veltelio.company.R;

/**
 * 加载求贤排序的popupwindow
 *
 */
public class EvaluationSortPopupWindow extends PopupWindow implements OnClickListener,OnCheckedChangeListener {

	private View popupView;
	private CheckBox newResume;//最新简历
	private CheckBox newRemind;//今日提醒
	private CheckBox waitEvaluation;//待评估
	private CheckBox newFeedBack;//最新反馈
	private Button submit;
	
	private OnSortListener startFilterListener;
	private Context cxt;
	/**
	 * Each holds its letter or "" after a submit and null before the first one, and all four are
	 * reassigned on every submit.
	 */
	private String newResumes;
	private String newRemindStatus;
	private String newFeedback;
	private String newEvaluate;

	/**
	 * Does not call init, so the popup has no content and the checkbox fields stay null.
	 */
	public EvaluationSortPopupWindow(Context context) {
		super(context);
		this.cxt = context;
	}

	public EvaluationSortPopupWindow(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.cxt = context;
		init();
	}

	/**
	 * Must be called before submit is tapped, because onClick calls the listener without a null
	 * check.
	 */
	public void setOnStartFilterListener(
			OnSortListener startFilterListener) {
		this.startFilterListener = startFilterListener;
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_evaluation_sort,null);
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		//设置空背景
		setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap)null));
		//设置弹出窗体可获取焦点
		setFocusable(true);
		setOutsideTouchable(true);
		loadControl();
	}

	private void loadControl(){
		newResume = (CheckBox) popupView.findViewById(R.id.newMsg);
		newRemind = (CheckBox) popupView.findViewById(R.id.readNum);
		// The layout ids do not match the field names; the field-to-id pairing here decides which
		// letter each visible box produces.
		waitEvaluation = (CheckBox) popupView.findViewById(R.id.remindNum);
		newFeedBack = (CheckBox) popupView.findViewById(R.id.remind);
		
		newResume.setOnCheckedChangeListener(this);
		newRemind.setOnCheckedChangeListener(this);
		waitEvaluation.setOnCheckedChangeListener(this);
		newFeedBack.setOnCheckedChangeListener(this);
		
		submit = (Button) popupView.findViewById(R.id.loginBtn);
		submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button3:
			dismiss();
			break;
		case R.id.loginBtn:
			if(newResume.isChecked()){
				newResumes = "a";
			}else if(!newResume.isChecked()){
				newResumes = "";
			}
			
			if(newRemind.isChecked()){
				newRemindStatus = "b";
			}else if(!newRemind.isChecked()){
				newRemindStatus = "";
			}
			
			// waitEvaluation feeds newFeedback with "c", and newFeedBack feeds newEvaluate with
			// "d"; the listener receives them in that order as its third and fourth arguments.
			if(waitEvaluation.isChecked()){
				newFeedback = "c";
			}else if(!waitEvaluation.isChecked()){
				newFeedback = "";
			}
			
			if(newFeedBack.isChecked()){
				newEvaluate = "d";
			}else if(!newFeedBack.isChecked()){
				newEvaluate = "";
			}
			
			// Example: with only the first and third boxes checked, the listener receives ("a",
			// "", "c", "").
			startFilterListener.onStartFilter(newResumes, newRemindStatus, newFeedback, newEvaluate);
			dismiss();
			break;
		}
	}
	/**
	 * Empty, so toggling a box has no immediate effect.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	public interface OnSortListener {
		void onStartFilter(String newResume, String newRemind, String remindNum, String remind);
	}
}
