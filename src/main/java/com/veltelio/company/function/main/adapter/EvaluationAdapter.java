/*
 * Binds a list of EvaluationModel position records to list rows and forwards taps on six row
 * regions to a ListItemClickHelp callback. Each row shows the position name, a status line, the
 * company, the publish date and five counters. Rows are built once and then reused through a
 * Holder kept in the view tag. Checkbox selection is tracked in two parallel public lists, one of
 * row positions and one of model ids, which callers can read or replace. setList must be called
 * before the adapter is asked for rows.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.EvaluationModel;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class EvaluationAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<EvaluationModel> list;
	private Context mContext;
	/**
	 * Holder of the row being bound right now; getView reassigns it on each call, so it only has
	 * meaning inside that call.
	 */
	private Holder holder;
	/**
	 * Model of the row being bound right now, reassigned on each getView call.
	 */
	private EvaluationModel model;
	/**
	 * These five image fields are reassigned from each newly inflated row in getView, so they
	 * point at the images of the last row inflated, not of any given position.
	 */
	public ImageView evaluateImg;
	public ImageView remindImg;
	public ImageView newResumeImg;
	public ImageView interviewFeedbackImg;
	public ImageView jobOfferFeedbackImg;
	/**
	 * -1 means no remembered row; the constructor and setLastPosition both set it.
	 */
	private int mLastPosition;
	private View mLastView;
	private int mLastVisibility;
	/**
	 * Ids of checked items, taken from EvaluationModel.getId; the checkbox listener in getView
	 * keeps this list in step with isSelectedFlag.
	 */
	public List<Long> isSelected= new ArrayList<Long>();
	/**
	 * Positions of checked rows, boxed as Long so they match the Long tag on each checkbox;
	 * getView reads this list to restore the check state of reused rows.
	 */
	public List<Long> isSelectedFlag= new ArrayList<Long>();
	private ListItemClickHelp callback;	

	public EvaluationAdapter(Context c, ListItemClickHelp callback) {
		mContext = c;		
		inflater = LayoutInflater.from(mContext);
		mLastPosition = -1;
		isSelected.clear();
		this.callback = callback;
	}
	public List<Long> getIsSelectedFlag() {
		return isSelectedFlag;
	}
	/**
	 * Stores the caller's list by reference, so later check changes in getView alter the caller's
	 * list directly.
	 */
	public void setIsSelectedFlag(List<Long> isSelectedFlag) {
		this.isSelectedFlag = isSelectedFlag;
	}
	/**
	 * Also stored by reference; the checkbox listener adds and removes ids in the caller's list.
	 */
	public void setSelectedList(List<Long> isSelected) {
		this.isSelected = isSelected;
	}
	
	public List<Long> getSelectedList(){
		return isSelected;
	}

	/**
	 * Puts the remembered-row state back to its starting values: no position, visible, no view.
	 */
	public void setLastPosition() {
		mLastPosition = -1;
		mLastVisibility = View.VISIBLE;
		if(mLastView != null)
			mLastView = null;
	}

	public void setList(List<EvaluationModel> list) {		
		this.list = list;
	}
	
	/**
	 * Throws NullPointerException if setList has not been called yet.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// The first use of a row view inflates the layout and looks up each child once. Reused
		// rows get the cached Holder back from the tag.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.item_evaluation, null);
			holder = new Holder();
			holder.positionDetail = (LinearLayout)convertView.findViewById(R.id.positionDetail);
			holder.positionName = (TextView)convertView.findViewById(R.id.positionName);
			holder.publishDay = (TextView)convertView.findViewById(R.id.publishDay);
			holder.companyName = (TextView)convertView.findViewById(R.id.companyName);
			holder.createTime = (TextView)convertView.findViewById(R.id.createTime);			
			holder.evaluateNum = (TextView)convertView.findViewById(R.id.evaluateNum);
			holder.evaluateText = (TextView)convertView.findViewById(R.id.evaluateText);
			holder.remindNum = (TextView)convertView.findViewById(R.id.remindNum);
			holder.remindText = (TextView)convertView.findViewById(R.id.remindText);
			holder.newResumeNum = (TextView)convertView.findViewById(R.id.newResumeNum);
			holder.newResumeText = (TextView)convertView.findViewById(R.id.newResumeText);
			holder.interviewFeedbackNum = (TextView)convertView.findViewById(R.id.interviewFeedbackNum);
			holder.interviewFeedbackText = (TextView)convertView.findViewById(R.id.interviewFeedbackText);
			holder.jobOfferFeedbackNum = (TextView)convertView.findViewById(R.id.jobOfferFeedbackNum);
			holder.jobOfferFeedbackText = (TextView)convertView.findViewById(R.id.jobOfferFeedbackText);
			holder.evaluate = (LinearLayout)convertView.findViewById(R.id.evaluate);
			holder.remind = (LinearLayout)convertView.findViewById(R.id.remind);
			holder.newResume = (LinearLayout)convertView.findViewById(R.id.newResume);
			holder.interviewFeedback = (LinearLayout)convertView.findViewById(R.id.interviewFeedback);
			holder.jobOfferFeedback = (LinearLayout)convertView.findViewById(R.id.jobOfferFeedback);
			evaluateImg = (ImageView)convertView.findViewById(R.id.evaluateImg);
			remindImg = (ImageView)convertView.findViewById(R.id.remindImg);
			newResumeImg = (ImageView)convertView.findViewById(R.id.newResumeImg);
			interviewFeedbackImg = (ImageView)convertView.findViewById(R.id.interviewFeedbackImg);
			jobOfferFeedbackImg = (ImageView)convertView.findViewById(R.id.jobOfferFeedbackImg);
			holder.positionChk = (CheckBox)convertView.findViewById(R.id.positionChk);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		model = list.get(position);

		holder.positionName.setText(model.getPositionName());
		
		// Status 0 is an open position: it shows an out-of-date label, or the refresh label plus
		// the refresh month and day. Status 1 shows the closed label in red through Html.fromHtml.
		// Any other status shows whatever refresh text the model already holds. Branches 0 and 1
		// also write their text back into the model with setRefreshText.
		if (model.getPositionStatus() == 0) {
			if (model.getIsPositionOutOfDate()){
				model.setRefreshText(mContext.getResources().getString(R.string.out_of_date));
				holder.publishDay.setText(model.getRefreshText());
			}else{
				String pd = DateHelper.getMonthAndDay(model.getRefreshTime());
				model.setRefreshText(mContext.getResources().getString(R.string.post_refresh_for_date) + " " + pd);
				holder.publishDay.setText(model.getRefreshText());
			}	
			
		}else if (model.getPositionStatus() == 1){
			model.setRefreshText(mContext.getResources().getString(R.string.have_close));
			String refreshText = "<font color='#a61f31'>" + model.getRefreshText() + "</font>";
			holder.publishDay.setText(Html.fromHtml(refreshText));
		}else{
			holder.publishDay.setText(model.getRefreshText());
		}
		holder.companyName.setText(model.getCompanyName());
		holder.createTime.setText(mContext.getResources().getString(R.string.post_publish_for_date) + " " + DateHelper.getMonthAndDay(model.getCreateTime()));
		// Each count is shown as a plain decimal string, so 3 becomes "3".
		holder.evaluateNum.setText(String.valueOf(model.getNewEvaluateNum()));
		holder.evaluateText.setText(R.string.evaluation);
		holder.remindNum.setText(String.valueOf(model.getNewRemindStatusNum()));
		holder.remindText.setText(R.string.remind);
		holder.newResumeNum.setText(String.valueOf(model.getNewResumeNum()));
		holder.newResumeText.setText(R.string.new_resume);
		holder.interviewFeedbackNum.setText(String.valueOf(model.getNewFeedbackInterviewNum()));
		holder.interviewFeedbackText.setText(R.string.interview_feedback);
		holder.jobOfferFeedbackNum.setText(String.valueOf(model.getNewFeedbackOfferNum()));
		holder.jobOfferFeedbackText.setText(R.string.job_offer_feedback);
		
		// These are copied into final locals so the anonymous listeners below can capture this
		// row's view, its position and the region ids.
		final View views = convertView;
		final int itemIndex = position;
		final int evaluate = holder.evaluate.getId();
		final int remind = holder.remind.getId();
		final int newResume = holder.newResume.getId();
		final int interviewFeedback = holder.interviewFeedback.getId();
		final int jobOfferFeedback = holder.jobOfferFeedback.getId();
		final int positionDetail = holder.positionDetail.getId();
						
		// Each of the six regions gets a fresh listener on every bind, which replaces the one left
		// from the row's previous position. Each listener reports its region's view id, so one
		// callback can tell which part was tapped. The model is fetched again from the current
		// list at click time.
		holder.positionDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, positionDetail, list.get(itemIndex));
			}
		});	
		holder.evaluate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, evaluate, list.get(itemIndex));
			}
		});
		holder.remind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, remind, list.get(itemIndex));
			}
		});	
		holder.newResume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, newResume, list.get(itemIndex));
			}
		});
		holder.interviewFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, interviewFeedback, list.get(itemIndex));
			}
		});	
		holder.jobOfferFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(views, parent, itemIndex, jobOfferFeedback, list.get(itemIndex));
			}
		});	
		// The tag carries the position as a Long so the listener can find and remove it in
		// isSelectedFlag by value.
		holder.positionChk.setTag(new Long(position));
		final CheckBox checkbox = holder.positionChk;
		// Restores the check mark from isSelectedFlag; a position missing from the list, or an
		// empty list, leaves the box unchecked.
		if(!isSelectedFlag.isEmpty()){
			holder.positionChk.setChecked(isSelectedFlag.contains(new Long(position)));
		}else{
			holder.positionChk.setChecked(false);
		}
		// Checking a row adds its position and its model id once each, guarded by whether the
		// position is already present. Unchecking removes both, but only if the position was
		// recorded. For example, checking row 2 whose model id is 57 adds 2L to isSelectedFlag and
		// 57 to isSelected.
		holder.positionChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					if(!isSelectedFlag.contains(checkbox.getTag())){
						isSelectedFlag.add((Long)checkbox.getTag());
						isSelected.add(list.get(itemIndex).getId());
					}
				}else{
					if(isSelectedFlag.contains(checkbox.getTag())){
						isSelectedFlag.remove(checkbox.getTag());
						isSelected.remove(list.get(itemIndex).getId());
					}
				}
			}
		});
		return convertView;
	}

	@SuppressWarnings("unused")
	private class Holder {
		LinearLayout positionDetail;
		LinearLayout evaluate;
		LinearLayout remind;
		LinearLayout newResume;
		LinearLayout interviewFeedback;
		LinearLayout jobOfferFeedback;
		
		TextView positionName;
		TextView publishDay;
		TextView createTime;
		TextView companyName;
		TextView evaluateNum;
		TextView evaluateText;
		TextView remindNum;
		TextView remindText;
		TextView newResumeNum;
		TextView newResumeText;
		TextView interviewFeedbackNum;
		TextView interviewFeedbackText;
		TextView jobOfferFeedbackNum;
		TextView jobOfferFeedbackText;
		CheckBox positionChk;
	}
	/**
	 * Pairs a name with a checked state, TYPE_CHECKED or TYPE_NOCHECKED; the constructor replaces
	 * the field defaults.
	 */
	class PositionListCheckBox{
		public static final int TYPE_CHECKED = 1;
		public static final int TYPE_NOCHECKED = 0;
		String name = "";
		int type = TYPE_NOCHECKED;
		public PositionListCheckBox(String name, int type) {
			super();
			this.name = name;
			this.type = type;
		}
		
	} 
    /**
     * Returns false at the first non-digit character, so "12a" stops at index 2. An empty string
     * returns true because the loop never runs, and null throws NullPointerException.
     * Character.isDigit also accepts digits outside ASCII.
     */
    public boolean isNumeric(String str){
        for(int i=0;i<str.length();i++){
           if(!Character.isDigit(str.charAt(i))){
        	   return false;
           }
        }
        return true;
  }
}
