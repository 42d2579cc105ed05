/*
 * Binds job search results (SearchPositionModel) to recycled item_search_position rows, caching
 * each row's views in a Holder stored as the view tag. setList must be called before the list view
 * asks for getCount. getView then fills job name, experience, education, publisher, salary, city,
 * refresh date and match count, replacing missing fields with the "unknown" string or a blank. The
 * wording and order of the refresh label come from string resources and the current locale's
 * language.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.interfaces.ListItemClickHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 搜索职位ListView的适配器
 */
@SuppressLint("InflateParams")
public class SearchPositionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Shared slot for the model being bound, overwritten on every getView call.
	 */
	private SearchPositionModel searchPositionModel;


	/**
	 * 格式化时间
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
	private int mLastPosition;
	private View mLastView;

	private ListItemClickHelp callback;

	/**
	 * 职位集合
	 */
	private List<SearchPositionModel> list;

	public SearchPositionAdapter(Context context,ListItemClickHelp callBack) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		mLastPosition = -1;
		callback = callBack;
	}

	/* 提供对外访问的接口 */
	public void setList(List<SearchPositionModel> list) {
		// Keeps the caller's list itself, so getCount and getItem read whatever it currently
		// holds.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		// Inflates and looks up views only when no recycled row is supplied; otherwise the Holder
		// saved with setTag is reused.
		if (convertView == null) {
			// 装载视图
			convertView = inflater.inflate(R.layout.item_search_position, null);

			holder = new Holder();

			// 初始化holder
			holder.jobTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_job);

			 holder.experienceTextView = (TextView) convertView.findViewById(R.id.textviewItemSearchPositionExperience);
			 holder.educationalBackgroundTextView = (TextView) convertView.findViewById(R.id.textviewItemSearchPositionEducationalBackground);
			 holder. nameTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_name);
			 holder. salaryTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_salary);
			holder. addressTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_address);
			holder. quantityTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_quantity);
			holder. refreshTimeTextView = (TextView) convertView.findViewById(R.id.text_view_item_search_position_refresh_time);
			holder.openResumeImageView = (ImageView) convertView.findViewById(R.id.image_view_open_resume);
			holder.openResumeTextView = (TextView) convertView.findViewById(R.id.text_view_open_resume);

			// 设置holder
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Reapplied on every bind so recycled rows keep the selector background.
		convertView.setBackgroundResource(R.drawable.listview_item_selector);
		searchPositionModel = list.get(position);
		//  招聘岗位Name
		holder.jobTextView.setText(searchPositionModel.getJobName());
		// 经验
		if (searchPositionModel.getExpTime() == null) {
			holder.experienceTextView.setText(mContext.getResources().getString(R.string.unknown));
		} else {
			// More than one year uses the year_number suffix, so 3 shows as "3" plus that string;
			// 1 or 0 uses year_odd_number instead.
			if (searchPositionModel.getExpTime() > 1) {
				holder.experienceTextView.setText(searchPositionModel.getExpTime() + mContext.getResources().getString(R.string.year_number));
			} else {
				holder.experienceTextView.setText(searchPositionModel.getExpTime() + mContext.getResources().getString(R.string.year_odd_number));
			}
		}

		// 学历
		if (searchPositionModel.getEducation() == null) {
			// Hides the field and also clears its text, so a recycled row does not carry over the
			// previous education.
			holder.educationalBackgroundTextView.setVisibility(View.GONE);
			holder.educationalBackgroundTextView.setText("");
		} else {
			holder.educationalBackgroundTextView.setVisibility(View.VISIBLE);
			// Codes 0 to 9 each map to the matching dict_edu string; any other code sets no text.
			switch (searchPositionModel.getEducation()) {
				case 0:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu0));
					break;
				case 1:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu1));
					break;
				case 2:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu2));
					break;
				case 3:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu3));
					break;
				case 4:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu4));
					break;
				case 5:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu5));
					break;
				case 6:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu6));
					break;
				case 7:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu7));
					break;
				case 8:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu8));
					break;
				case 9:
					holder.educationalBackgroundTextView.setText(mContext.getResources().getString(R.string.dict_edu9));
					break;

			}
		}

		// 发布人/企业
		if (searchPositionModel.getType() != null) {
			if (searchPositionModel.getType() == 0) {
				holder.nameTextView.setText(searchPositionModel.getName() == null ? "" : searchPositionModel.getName());
				holder.openResumeImageView.setVisibility(View.GONE);
				holder.openResumeTextView.setVisibility(View.GONE);
			} else {
				holder.nameTextView.setText("");
				holder.openResumeImageView.setVisibility(View.GONE);
				holder.openResumeTextView.setVisibility(View.VISIBLE);
			}
		}

		// 薪资
		if (searchPositionModel.getSalaryBegin() == 0 && searchPositionModel.getSalaryEnd() == 0) {
			holder.salaryTextView.setText("");
		} else {

			holder.salaryTextView.setText("￥" + searchPositionModel.getSalaryBegin() + "-" + searchPositionModel.getSalaryEnd() + "/" + mContext.getResources().getString(R.string.month));
		}

		// 地址
		String liveCity = searchPositionModel.getLiveCity();
		if (liveCity != null) {
			// All-digit city values are shown blank, so only non-numeric names appear. A null city
			// is shown blank too.
			if (liveCity.matches("[0-9]+")) {
				holder.addressTextView.setText("");
			} else {
				holder.addressTextView.setText(searchPositionModel.getLiveCity());
			}
		} else {
			holder.addressTextView.setText("");
		}


		// 更新时间
		if (searchPositionModel.getRefreshTime() == null) {
			holder.refreshTimeTextView.setText(mContext.getResources().getString(R.string.unknown));
		} else {
			// Treats the refresh time as epoch milliseconds and formats it with the shared MM-dd
			// pattern.
			Date date = new Date(searchPositionModel.getRefreshTime());
			/* 获取当前系统语言 */
			Locale locale = mContext.getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			// For Chinese the date comes before the refresh word; every other language puts the
			// refresh word first.
			if ("zh".equals(language)) {
				holder.refreshTimeTextView.setText( sdf.format(date)+ mContext.getResources().getString(R.string.refresh));
			} else {

				holder.refreshTimeTextView.setText(mContext.getResources().getString(R.string.refresh) + sdf.format(date));
			}
		}

		// 匹配数
		if (searchPositionModel.getMatchingCount() == null) {
			holder.quantityTextView.setText(mContext.getResources().getString(R.string.unknown));
		} else {
			// Appending an empty string turns the count into text, so 12 shows as "12".
			holder.quantityTextView.setText(searchPositionModel.getMatchingCount() + "");
		}

		return convertView;
	}

	public void changeImageVisable(View mLastView, int position) {

	}

	/**
	 * Caches each row's views so rebinding a recycled row skips findViewById.
	 */
	private class Holder {
		public TextView jobTextView; //职位名称
		public TextView experienceTextView;
		public TextView educationalBackgroundTextView;
		public TextView nameTextView;
		public TextView salaryTextView;
		public TextView addressTextView;
		public TextView quantityTextView;
		public TextView refreshTimeTextView;
		public ImageView openResumeImageView;
		public TextView openResumeTextView;
	}
}
