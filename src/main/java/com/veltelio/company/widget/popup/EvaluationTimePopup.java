/*
 * Lets the user choose one of four time ranges (today, three days, a week, a month) as index 0 to
 * 3, for a filter type set by the caller. The chosen index is shown by making the matching check
 * image visible. It is also stored in dateFlag for the next setType call and reported with the
 * type to OnStartFilterListener before the popup closes. The host calls setType or setFlag before
 * showing the window to mark the current choice.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.veltelio.company.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluationTimePopup extends PopupWindow implements OnClickListener{

	private View popupView;
	private RelativeLayout publish;//今天
	private RelativeLayout refresh;//三天
	private RelativeLayout newMsg;//一个星期
	private RelativeLayout sort;//一个月
	private ImageView todayImg;//今天
	private ImageView threeDayImg;//三天
	private ImageView weekImg;//一个星期
	private ImageView monthImg;//一个月
	private OnStartFilterListener startFilterListener;
	private Context cxt;
	/**
	 * loadControl fills this in index order: 0 today, 1 three days, 2 a week, 3 a month; that
	 * order is what makes dateType an index into it.
	 */
	private List<ImageView> imgList = new ArrayList<ImageView>();

	/**
	 * Holds the last index chosen, starting at 3 (a month); setType copies it into dateType, so
	 * the mark shows the most recent pick across all types.
	 */
	private int dateFlag = 3;
	private int dateType;//当前选中的时间类型
	private int type;//区分是待评估时间还是评估时间

	public EvaluationTimePopup(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.cxt = context;
		init();
	}

	/**
	 * Does not call init, so imgList stays empty and setSelected changes nothing.
	 */
	public EvaluationTimePopup(Context context) {
		super(context);
		this.cxt = context;
	}

	public void setOnStartFilterListener(
			OnStartFilterListener startFilterListener) {
		this.startFilterListener = startFilterListener;
	}

	/**
	 * Sets both values without refreshing the images; call setType or setFlag(int) afterwards to
	 * update the mark.
	 */
	public void setFlag(int type,int dataType){
		this.dateType = dataType;
		this.type = type;
	}
	
	/**
	 * For type 0, 1 or 2, the current choice is reset to dateFlag; any other type keeps dateType
	 * as it was, and the images are refreshed either way.
	 */
	public void setType(int type){
		this.type = type;
		if(type == 0){
			dateType = dateFlag;
		}else if(type == 1){
			dateType = dateFlag;
		}else if(type == 2){
			dateType = dateFlag;
		}
		setSelected();
	}
	
	public void setFlag(int index){
		this.dateType = index;
		setSelected();
	}
	
	/**
	 * Shows only the image whose index equals dateType and hides the rest; a dateType outside 0 to
	 * 3 hides all four, and INVISIBLE keeps each row's space so the rows do not shift.
	 */
	private void setSelected(){
		for (int i = 0; i < imgList.size(); i++) {
			if(i == dateType){
				imgList.get(i).setVisibility(View.VISIBLE);
			}else{
				imgList.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_times_sort,null);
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
		publish = (RelativeLayout) popupView.findViewById(R.id.relative);
		refresh = (RelativeLayout) popupView.findViewById(R.id.relativeOne);
		newMsg = (RelativeLayout) popupView.findViewById(R.id.relativeTwo);
		sort = (RelativeLayout) popupView.findViewById(R.id.relativeThree);

		todayImg = (ImageView) popupView.findViewById(R.id.refreshImg);
		threeDayImg = (ImageView) popupView.findViewById(R.id.sortImg);
		weekImg = (ImageView) popupView.findViewById(R.id.evaluationBtn);
		monthImg = (ImageView) popupView.findViewById(R.id.newMsgImg);

		publish.setOnClickListener(this);
		refresh.setOnClickListener(this);
		newMsg.setOnClickListener(this);
		sort.setOnClickListener(this);

		imgList.add(todayImg);
		imgList.add(threeDayImg);
		imgList.add(weekImg);
		imgList.add(monthImg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button3:
			dismiss();
			break;
		// Clicking does not refresh the images here; the popup closes, and the new mark appears
		// only after the host calls setType or setFlag.
		case R.id.relative://今天
			dateType = 0;
			getFlagValues();
			break;
		case R.id.relativeOne://三天
			dateType = 1;
			getFlagValues();
			break;
		// The ids are not in index order: relativeTwo is the week (2) and relativeThree is the
		// month (3), matching the image order in imgList.
		case R.id.relativeThree://一个月
			dateType = 3;
			getFlagValues();
			break;
		case R.id.relativeTwo://一周
			dateType = 2;
			getFlagValues();
			break;
		default:
			break;
		}
	}


	/**
	 * 获取用户选中的条件
	 */
	private void getFlagValues(){
		// Every branch stores dateType into dateFlag, so the type only changes what the listener
		// receives.
		if(type == 0){//待评估时间的赋值
			dateFlag = dateType;
		}else if(type == 1){//评估时间的赋值
			dateFlag = dateType;
		}else{
			dateFlag = dateType;
		}
		// The listener must be set before any row is tapped, because it is called without a null
		// check; for example, type 1 with the three-day row gives onStartFilter(1, 1).
		startFilterListener.onStartFilter(type, dateType);
		dismiss();
	}

	public interface OnStartFilterListener {
		void onStartFilter(int type, int dateType);
	}
}
