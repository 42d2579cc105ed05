/*
 * Turns a list of WaitResumeModels into list rows inflated from item_wait_evaluation, reusing
 * recycled rows through a Holder stored as the view tag. For each row, getView fills title,
 * experience, city, education, refresh time, salary, note and two time lines. It hides fields that
 * are empty, or that belong to a model whose resume status is 0. Clicks on the row container and
 * on the evaluate button go to the ListItemClickHelp callback, together with the row position, the
 * clicked view's id and the model. setList must be called before the list view asks for the count,
 * because the list field starts as null.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;

import java.util.List;

/**
 * 待评价
 */
@SuppressLint("InflateParams")
public class WaitEvaluationAdapter extends BaseAdapter {
	private Holder holder;
	private List<WaitResumeModels> list;
	private Context mContext;
	private LayoutInflater inflater;
	private int mLastVisibility;
	private int mLastPosition;
	private View mLastView;
	private ListItemClickHelp callback;

	/**
	 * The inflater is created once from the given context and reused for every new row.
	 */
	public WaitEvaluationAdapter(Context context, ListItemClickHelp callback) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.callback = callback;
	}

	public void setLastPosition() {
		mLastPosition = -1;
		mLastVisibility = View.VISIBLE;
		mLastView = null;
	}

	/**
	 * The caller's list reference is kept as is, so later changes to that list appear in the next
	 * getView calls.
	 */
	public void setList(List<WaitResumeModels> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list is null until setList is called, so this must not run before then.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so items are told apart by position, which is what the callback
		// receives.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// The row is inflated without a parent; the class-level SuppressLint covers this lint
			// warning.
			View view = inflater.inflate(R.layout.item_wait_evaluation, null);
			holder = new Holder();
			holder.positionName = (TextView) view
					.findViewById(R.id.positionName);
			holder.workExp = (TextView) view.findViewById(R.id.workExp);
			holder.highestEdu = (TextView) view.findViewById(R.id.highestEdu);
			holder.refreshTime = (TextView) view.findViewById(R.id.refreshTime);
			holder.salaryText = (TextView) view.findViewById(R.id.salaryText);
			holder.city = (TextView) view.findViewById(R.id.city);
			holder.hrPostscript = (TextView) view
					.findViewById(R.id.hrPostscript);// 备注
			holder.hrPostscriptRemindImg = (ImageView) view
					.findViewById(R.id.hrPostscriptRemindImg);
			holder.level = (ImageView) view.findViewById(R.id.level);
			holder.showTimeText = (TextView) view
					.findViewById(R.id.showTimeText);
			holder.overTime = (TextView) view.findViewById(R.id.overTime);
			holder.hrPostscriptTime = (TextView) view
					.findViewById(R.id.hrPostscriptTime);
			holder.relative = (RelativeLayout) view.findViewById(R.id.relative);
			holder.evaluate = (Button) view.findViewById(R.id.evaluate);

			// Storing the holder as the tag lets recycled rows skip the findViewById lookups on
			// later calls.
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Listeners are rebound on every call so recycled rows report their current position
		final View itemView = convertView;
		final int pos = position;
		// These ids are passed to the callback so it can tell which of the two controls was
		// clicked.
		final int relative = holder.relative.getId();
		final int evaluate = holder.evaluate.getId();

		holder.relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model is fetched at click time, so it reflects the list contents when the
				// click happens.
				callback.onClick(itemView, parent, pos, relative,
						list.get(pos));
			}
		});
		holder.evaluate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClick(itemView, parent, pos, evaluate,
						list.get(pos));
			}
		});

		WaitResumeModels model = list.get(position);

		// 简历标题
		if (model.getResumeStatus()!=null&&model.getResumeStatus()==0) {
			holder.positionName.setText(R.string.resume_is_deleted);
			holder.workExp.setVisibility(View.GONE);
			holder.city.setVisibility(View.GONE);
		}else {
			holder.positionName.setText(model.getResumeName());
		}

		// 工作年限
		if (model.getExp() != null && model.getExp() != 0
				&& !(model.getResumeStatus() != null && model.getResumeStatus() == 0)) {
			holder.workExp.setVisibility(View.VISIBLE);
			holder.workExp.setText(model.getExp() == null ? ""
					+ mContext.getResources().getString(R.string.no_exp)
					: model.getExp()
							+ mContext.getResources().getString(R.string.year_exp));
		} else {
			holder.workExp.setVisibility(View.GONE);
		}

		// 求职者城市
		if (model.getCity() == null || "".equals(model.getCity())
				|| (model.getResumeStatus() != null && model.getResumeStatus() == 0)) {
			holder.city.setVisibility(View.GONE);
		} else {
			holder.city.setVisibility(View.VISIBLE);
			holder.city.setText(model.getLivecityCodeValue());
		}

		// 学历
		String highestEdu = "";
		// A null education code is treated as "0"; "0" and any code outside "1" to "9" leave the
		// text empty, and the view is then hidden.
		String edu = model.getHighestEdu() == null ? "0" : model
				.getHighestEdu();
		switch (edu) {
		case "0":
			highestEdu = "";
			break;
		case "1":
			highestEdu = "" +mContext.getResources().getString(R.string.dict_edu1);
			break;
		case "2":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu2);
			break;
		case "3":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu3);
			break;
		case "4":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu4);
			break;
		case "5":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu5);
			break;
		case "6":
			highestEdu =  "" + mContext.getResources().getString(R.string.dict_edu6);
			break;
		case "7":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu7);
			break;
		case "8":
			highestEdu = "" + mContext.getResources().getString(R.string.dict_edu8);
			break;
		case "9":
			highestEdu =  "" +mContext.getResources().getString(R.string.dict_edu9);
			break;
		}
		if (highestEdu.equals("")) {
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.GONE);
		} else {
			holder.highestEdu.setText(highestEdu);
			holder.highestEdu.setVisibility(View.VISIBLE);
		}

		// 刷新时间
		holder.refreshTime.setText(model.getModifyTime() == null ? ""
				: mContext.getResources().getString(R.string.refresh_colon)
						+ DateHelper.getMonthAndDay(model.getModifyTime()));

		// 薪水
		String sText = "";
		// Salary example: begin 5000 and end 8000 give "5000-8000" plus the monthly string; only
		// end 8000 gives "8000" plus monthly; only begin 5000 gives "5000" with no suffix; zero or
		// null for both gives an empty string.
		if (model.getSalaryBegin() != null && model.getSalaryBegin() != 0) {
			sText += model.getSalaryBegin();
		}

		if (model.getSalaryEnd() != null && model.getSalaryEnd() != 0) {
			if ("".equals(sText)) {
				sText += model.getSalaryEnd()
						+ mContext.getResources().getString(R.string.monthly);
			} else {
				sText += "-"
						+ model.getSalaryEnd()
						+ mContext.getResources().getString(R.string.monthly);
			}
		}
		holder.salaryText.setText(sText);

		// 备注
		holder.hrPostscript.setText(model.getHrPostscript() == null ? ""
				: model.getHrPostscript());

		// These defaults are reset before the type check, so a recycled row does not keep a
		// previous model's button label or time lines when the type is null, 0 or something other
		// than 1 or 2.
		holder.hrPostscriptTime.setVisibility(View.GONE);
		holder.hrPostscriptRemindImg.setVisibility(View.GONE);
		holder.evaluate.setText(R.string.evaluation);
		holder.showTimeText.setText("");
		holder.overTime.setText("");

		// 1简历展示，2待面试
		if (model.getType() != null && model.getType() != 0) {
			if (model.getType() == 1) {
				holder.evaluate.setText(mContext.getResources().getString(
						R.string.evaluate_resume_case));

				holder.showTimeText
						.setText(model.getTime() == null ? "" : DateHelper
										.getDate(model.getTime(), "MM-dd HH:mm")
										+ " "
										+ mContext.getResources().getString(
												R.string.show_time_info));

				holder.overTime
						.setText(model.getOverTime() == null ? "" : DateHelper
										.getDate(model.getOverTime(),
												"MM-dd HH:mm")
										+ " "
										+ mContext.getResources().getString(
												R.string.over_time_info));

			} else if (model.getType() == 2) {
				holder.evaluate.setText(mContext.getResources().getString(
						R.string.evaluate_interview_case));

				holder.showTimeText.setText(model.getTime() == null ? ""
						: DateHelper.getDate(model.getTime(), "MM-dd HH:mm")
								+ " "
								+ mContext.getResources().getString(
										R.string.publish_audition));
				holder.overTime
						.setText(model.getOverTime() == null ? ""
								: DateHelper.getDate(model.getOverTime(),
										"MM-dd HH:mm")
										+ " "
										+ mContext.getResources().getString(
												R.string.over_time_info));
			}
		}

		return convertView;
	}

	/**
	 * Holds one row's child views after lookup; one instance lives in each row's tag for as long
	 * as that row is recycled.
	 */
	private class Holder {
		ImageView isReadImg;
		TextView typeText;
		ImageView level;
		TextView positionName;
		TextView highestEdu;
		TextView refreshTime;
		TextView city;
		TextView salaryText;
		TextView hrPostscript;
		ImageView hrPostscriptRemindImg;
		TextView hrPostscriptTime;
		TextView showTimeText;
		TextView overTime;
		RelativeLayout relative;
		Button evaluate;
		TextView workExp;
	}

}
