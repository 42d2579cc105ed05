/*
 * Binds WaitResumeModels into rows of the item_post_collection layout. Each row shows the entry's
 * name, experience, education, refresh time, salary, HR remark and the date it was collected. Rows
 * are inflated once with their child views cached in a Holder tag, and every bind rewrites the
 * holder's position so listeners created at inflation report the row currently shown. Taps on the
 * row body and the remark text go to the ListItemClickHelp callback with the tapped view's id; a
 * remark tap first sets the model's collect flag. setList supplies the data without refreshing the
 * adapter.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;

import java.util.List;

/**
 * 职位收集Adapter
 * 
 * @category com.veltelio.company.function.main.adapter
 */
@SuppressLint("InflateParams")
public class PostCollectionAdapter extends BaseAdapter {

  private List<WaitResumeModels> list;
  private Context mContext;
  private LayoutInflater inflater;
  private ListItemClickHelp callback;

  public PostCollectionAdapter(Context context, ListItemClickHelp callback) {
    mContext = context;
    this.inflater = LayoutInflater.from(mContext);
    this.callback = callback;
  }

  public void setList(List<WaitResumeModels> list) {
    this.list = list;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the adapter can be attached before setList is called.
    return list == null ? 0 : list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    // All rows report id 0. The callback receives the position instead.
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    Holder holder = null;
    // The model is read before the view is prepared. The listeners below do not capture it; they
    // look the model up again by the holder's position at click time.
    final WaitResumeModels item = list.get(position);

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_post_collection, null);

      holder = new Holder();

      holder.positionName = (TextView) convertView.findViewById(R.id.positionName);
      holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
      holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
      holder.refreshTime = (TextView) convertView.findViewById(R.id.refreshTime);
      holder.salaryText = (TextView) convertView.findViewById(R.id.salaryText);
      holder.city = (TextView) convertView.findViewById(R.id.city);
      holder.hrPostscript = (TextView) convertView.findViewById(R.id.hrPostscript);
      holder.hrPostscriptRemindImg = (ImageView) convertView.findViewById(R.id.hrPostscriptRemindImg);
      holder.level = (ImageView) convertView.findViewById(R.id.level);
      holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
      holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);
      holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);

      final View itemView = convertView;
      // 点击时读取当前绑定的位置，避免复用视图时位置过期
      final Holder clickHolder = holder;
      final int hrPostscript = holder.hrPostscript.getId();
      final int relative = holder.relative.getId();
      item.getResumeId();
      item.getType();

      holder.relative.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          callback.onClick(itemView, parent, clickHolder.position, relative, list.get(clickHolder.position));
        }
      });

      holder.hrPostscript.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Sets the collect flag on the list's own model object, so the change stays in the list
          // after the callback returns.
          WaitResumeModels item = list.get(clickHolder.position);
          item.setIsCollect(true);
          callback.onClick(itemView, parent, clickHolder.position, hrPostscript, item);
        }
      });

      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }
    // Written on every bind so that listeners on recycled rows resolve the model now shown.
    holder.position = position;

    /**
     * 职位
     * */
    if (item.getResumeStatus() != null && item.getResumeStatus() == 0) {
      // A status of 0 marks the resume as deleted and takes precedence over the hidden-info and
      // type checks below.
      holder.positionName.setText(R.string.resume_is_deleted);
      holder.workExp.setVisibility(View.GONE);
      holder.city.setVisibility(View.GONE);
    }
    else if (item.getBaseinfoHide() != null && item.getBaseinfoHide() == 1) {
      holder.workExp.setVisibility(View.GONE);
      holder.city.setVisibility(View.GONE);
      holder.positionName.setText(item.getResumeName());
    }
    else {
      /**
       * 名称
       * */
      if (item.getType() == 0) {
        // Type 0 shows the person's name; any other type shows the resume name.
        holder.positionName.setText(item.getName());
      }
      else {
        holder.positionName.setText(item.getResumeName());
      }
      // Re-shown because a recycled row may have hidden them for a deleted or hidden entry.
      holder.workExp.setVisibility(View.VISIBLE);
      holder.city.setVisibility(View.VISIBLE);

      /**
       * 经验
       * */
      String workExp = (item.getWorkExp() == null ? "" + mContext.getResources().getString(R.string.no_exp) : item
          .getWorkExp()
          + mContext.getResources().getString(R.string.year_exp));
      holder.workExp.setText(workExp);

      /**
       * 地点
       * */
      holder.city.setText(item.getLivecityCodeValue());
    }

    /**
     * 学历
     * */
    String edu = "";
    // A null or "0" education, or any code outside "1" to "9", yields an empty string and hides
    // the view.
    String eduId = item.getHighestEdu() == null ? "0" : item.getHighestEdu();
    switch (eduId) {
      case "0":
        edu = "";
        break;

      case "1":
        edu += mContext.getResources().getString(R.string.dict_edu1);
        break;

      case "2":
        edu += mContext.getResources().getString(R.string.dict_edu2);
        break;

      case "3":
        edu += mContext.getResources().getString(R.string.dict_edu3);
        break;

      case "4":
        edu += mContext.getResources().getString(R.string.dict_edu4);
        break;

      case "5":
        edu += mContext.getResources().getString(R.string.dict_edu5);
        break;

      case "6":
        edu += mContext.getResources().getString(R.string.dict_edu6);
        break;

      case "7":
        edu += mContext.getResources().getString(R.string.dict_edu7);
        break;

      case "8":
        edu += mContext.getResources().getString(R.string.dict_edu8);
        break;

      case "9":
        edu += mContext.getResources().getString(R.string.dict_edu9);
        break;

      default:
        break;
    }

    if (edu.equals("")) {
      holder.highestEdu.setText(edu);
      holder.highestEdu.setVisibility(View.GONE);
    }
    else {
      holder.highestEdu.setText(edu);
      holder.highestEdu.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新时间
     * */
    String refreshTime = (item.getRefreshTime() == null ? "" : mContext.getResources().getString(R.string.refresh_colon)
        + DateHelper.getMonthAndDay(item.getRefreshTime()));
    holder.refreshTime.setText(refreshTime);

    /**
     * 薪酬
     * */
    String sText = "";
    // Zero or null bounds are skipped, and the monthly suffix is added only when an end value
    // exists. For example, 5000 and 8000 give "5000-8000" plus the suffix.
    if (item.getSalaryBegin() != null && item.getSalaryBegin() != 0) {
      sText += item.getSalaryBegin();
    }
    if (item.getSalaryEnd() != null && item.getSalaryEnd() != 0) {
      if ("".equals(sText)) {
        sText += (item.getSalaryEnd() + mContext.getResources().getString(R.string.monthly));
      }
      else {
        sText += ("-" + item.getSalaryEnd() + mContext.getResources().getString(R.string.monthly));
      }
    }
    holder.salaryText.setText(sText);

    /**
     * 备注
     * */
    holder.hrPostscript.setText(item.getPostscript() == null ? "" : item.getPostscript());
    // The remark text here comes from getPostscript. A current remark shows the reminder icon,
    // while an outdated one shows its remind time as yyyy-MM-dd HH:mm.
    if (!item.getIsRemarkOutOfDate()) {
      holder.hrPostscriptRemindImg.setImageResource(R.drawable.remark_remind_icon);
      holder.hrPostscriptRemindImg.setVisibility(View.VISIBLE);
      holder.hrPostscriptTime.setVisibility(View.GONE);
    }
    else if (item.getIsRemarkOutOfDate()) {
      holder.hrPostscriptTime.setText(DateHelper.getDate(item.getRemindTime(), "yyyy-MM-dd HH:mm"));
      holder.hrPostscriptTime.setVisibility(View.VISIBLE);
      holder.hrPostscriptRemindImg.setVisibility(View.GONE);
    }
    else {
      holder.hrPostscriptTime.setVisibility(View.GONE);
      holder.hrPostscriptRemindImg.setVisibility(View.GONE);
    }

    /**
     * 收藏日期
     * */
    String collectDate = mContext.getResources().getString(R.string.collect_date)
        + DateHelper.getMonthAndDay(item.getCreateTime());
    // The collected date is the creation time, shown as month and day after the collect_date
    // label.
    holder.createTime.setText(collectDate);

    return convertView;
  }

  /**
   * Cached child views and the last bound position, reused across binds of a recycled row.
   */
  private class Holder {

    /**
     * 当前绑定的位置
     * */
    int position;

    /**
     * 职位名称
     * */
    TextView positionName;

    /**
     * 经验
     * */
    TextView workExp;

    /**
     * 学历
     * */
    TextView highestEdu;

    /**
     * 刷新时间
     * */
    TextView refreshTime;

    /**
     * 工资
     * */
    TextView salaryText;

    /**
     * 地点
     * */
    TextView city;

    /**
     * 备注
     * */
    TextView hrPostscript;

    /**
     * 提醒备注提醒
     * */
    ImageView hrPostscriptRemindImg;

    ImageView isReadImg;

    TextView typeText;

    ImageView level;

    TextView createTime;

    TextView hrPostscriptTime;

    RelativeLayout relative;
  }
}
