/*
 * Binds a list of WaitResumeModels into rows of the item_no_use layout for a ListView. getView
 * inflates a row once, caches its child views in a Holder stored as the view's tag, and on every
 * bind rewrites the holder's position and all visible fields. Those fields are the name or a
 * placeholder, experience, education, refresh time, salary range, HR remark, and a two- or
 * three-step progress timeline chosen from the send code, status and read flag. Clicks on the row
 * body, the remark text and the delete icon go to the ListItemClickHelp callback, together with
 * the clicked view's id and the model currently bound to that row. setList must supply a non-null
 * list before rows are requested, and it does not refresh the adapter by itself.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * 不合适Adapter
 * 
 * @category com.veltelio.company.function.main.adapter
 */
@SuppressLint("InflateParams")
public class NoUseAdapter extends BaseAdapter {

  /**
   * Backing rows. getCount and getView read this list directly, so it has to be set through
   * setList before the list view asks for rows.
   */
  private List<WaitResumeModels> list;
  private Context mContext;
  private LayoutInflater inflater;
  /**
   * Receives every click from the row body, the remark text and the delete icon, along with the
   * clicked view's id, so one handler can tell them apart.
   */
  private ListItemClickHelp callback;

  public NoUseAdapter(Context context, ListItemClickHelp callback) {
    mContext = context;
    this.inflater = LayoutInflater.from(mContext);
    this.callback = callback;
  }

  /**
   * Only replaces the reference and does not call notifyDataSetChanged, so the owner must notify
   * the adapter after setting or changing the list.
   */
  public void setList(List<WaitResumeModels> list) {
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
    // Every row reports id 0. Callers identify rows by position instead, which the click callback
    // passes explicitly.
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    Holder holder = null;

    // A row is inflated only when no recycled view is offered. View lookups and listener setup
    // happen once here and are reused on later binds through the Holder tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_no_use, null);

      holder = new Holder();
      holder.positionName = (TextView) convertView.findViewById(R.id.positionName);
      holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
      holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);
      holder.refreshTime = (TextView) convertView.findViewById(R.id.refreshTime);
      holder.salaryText = (TextView) convertView.findViewById(R.id.salaryText);
      holder.city = (TextView) convertView.findViewById(R.id.city);
      holder.hrPostscript = (TextView) convertView.findViewById(R.id.hrPostscript);
      holder.hrPostscriptRemindImg = (ImageView) convertView.findViewById(R.id.hrPostscriptRemindImg);
      holder.flow1 = (TextView) convertView.findViewById(R.id.flow1);
      holder.flow2 = (TextView) convertView.findViewById(R.id.flow2);
      holder.flow2Background = holder.flow2.getBackground();
      holder.flow3 = (TextView) convertView.findViewById(R.id.flow3);
      holder.flow1Time = (TextView) convertView.findViewById(R.id.flow1Time);
      holder.flow2Time = (TextView) convertView.findViewById(R.id.flow2Time);
      holder.flow3Time = (TextView) convertView.findViewById(R.id.flow3Time);
      holder.level = (ImageView) convertView.findViewById(R.id.level);
      holder.ImageView01 = (ImageView) convertView.findViewById(R.id.ImageView01);
      holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);
      holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);

      final View itemView = convertView;
      // 点击时读取当前绑定的位置，避免复用视图时位置过期
      final Holder clickHolder = holder;
      // The ids of the clickable children are captured as plain ints so each listener can report
      // which part of the row was tapped. The delete icon reports R.id.deleteImg directly.
      final int hrPostscript = holder.hrPostscript.getId();
      final int relative = holder.relative.getId();

      holder.relative.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          callback.onClick(itemView, parent, clickHolder.position, relative, list.get(clickHolder.position));
        }
      });

      holder.hrPostscript.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          callback.onClick(itemView, parent, clickHolder.position, hrPostscript, list.get(clickHolder.position));
        }
      });

      convertView.findViewById(R.id.deleteImg).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          callback.onClick(itemView, parent, clickHolder.position, R.id.deleteImg, list.get(clickHolder.position));
        }
      });

      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }
    // Must be written on every bind, fresh or recycled, because the listeners created above read
    // this field at click time rather than the position they were created with.
    holder.position = position;

    WaitResumeModels item = list.get(position);

    /**
     * 职位
     * */
    if (item.getResumeStatus() != null && item.getResumeStatus() == 0) {
      // A resume status of 0 takes precedence over everything else: the deleted label replaces the
      // name and experience and city are hidden. A null status falls through to the next checks.
      holder.positionName.setText(R.string.resume_is_deleted);
      holder.workExp.setVisibility(View.GONE);
      holder.city.setVisibility(View.GONE);
    }
    else if (item.getBaseinfoHide() != null && item.getBaseinfoHide() == 1) {
      // With the base-info flag at 1, only the resume's own name is shown, and experience and city
      // stay hidden.
      holder.positionName.setText(item.getResumeName());
      holder.workExp.setVisibility(View.GONE);
      holder.city.setVisibility(View.GONE);
    }
    else {
      /**
       * 名称
       * */
      holder.positionName.setText(item.getName());
      // Visibility is restored explicitly because a recycled row may have hidden these views for a
      // deleted or hidden resume.
      holder.workExp.setVisibility(View.VISIBLE);
      holder.city.setVisibility(View.VISIBLE);

      /**
       * 经验
       * */
      String workExp = (item.getWorkExp() == null ? "" + mContext.getResources().getString(R.string.no_exp) : item
          .getWorkExp()
          + mContext.getResources().getString(R.string.year_exp));
      // A null experience shows the no-experience string. Otherwise the value is followed by the
      // year suffix, e.g. "3" becomes "3" plus that suffix.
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
    // A null education code is treated as "0". Codes "1" to "9" pick the matching dict_edu string,
    // and any other code leaves the text empty.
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

    // An empty education hides the view. The text is still cleared so a recycled row keeps no old
    // value behind it.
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
    // A null refresh time gives an empty label. Otherwise the refresh_colon prefix is followed by
    // the month and day from DateHelper.
    holder.refreshTime.setText(refreshTime);

    /**
     * 薪酬
     * */
    String sText = "";
    // Zero and null both count as missing for either bound. Begin 5000 and end 8000 give
    // "5000-8000" plus the monthly suffix. End only gives "8000" plus the suffix, begin only gives
    // "5000" with no suffix, and neither gives an empty label.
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
    holder.hrPostscript.setText(item.getHrPostscript() == null ? "" : item.getHrPostscript());
    // A current remark shows the reminder icon and hides the time. An outdated one shows the
    // remind time as yyyy-MM-dd HH:mm and hides the icon.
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
     * 流程
     * */
    holder.flow2.setBackgroundDrawable(holder.flow2Background);
    // The send code decides where the first step's time comes from: code 2 uses the creation time
    // and code 1 the resume request time. Code 3 handles only the invited status.
    if (item.getSendResumeOvertiem() == 2) {
      // 已索取并且已查看
      if (item.getStatus() == 4 && item.getIsRead() == 1) {
        holder.flow1.setText(R.string.flow_already_have_a_resume);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getCreateTime()));

        holder.flow2.setText(R.string.flow_has_been_to_see);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getReadTime()));

        holder.flow3.setText(R.string.temporarily_not_suitable);
        holder.flow3Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));

        holder.flow3Time.setVisibility(View.VISIBLE);
        holder.flow3.setVisibility(View.VISIBLE);
        holder.ImageView01.setVisibility(View.VISIBLE);
      }
      // 未查看
      else if (item.getStatus() == 4 && item.getIsRead() == 0) {
        // An unread request collapses to two steps. The second step shows not-suitable on the red
        // background, and the third step and ImageView01 are hidden.
        holder.flow1.setText(R.string.flow_already_have_a_resume);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getCreateTime()));

        holder.flow2.setText(R.string.temporarily_not_suitable);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));
        holder.flow2.setBackgroundResource(R.drawable.corner_bg_red);

        holder.flow3.setVisibility(View.GONE);
        holder.flow3Time.setVisibility(View.GONE);
        holder.ImageView01.setVisibility(View.GONE);
      }
      // 已被邀请
      else if (item.getStatus() == 14) {
        // Status 14 shows invited, interview and not-suitable steps, timed by the interview time,
        // the candidate's interview time and the modify time. Branches 1 and 3 repeat this layout.
        holder.flow1.setText(R.string.flow_invited);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getInterviewTime()));

        holder.flow2.setText(R.string.have_a_job_interview);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getUserInterviewTime()));

        holder.flow3.setText(R.string.temporarily_not_suitable);
        holder.flow3Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));

        holder.flow3Time.setVisibility(View.VISIBLE);
        holder.flow3.setVisibility(View.VISIBLE);
        holder.ImageView01.setVisibility(View.VISIBLE);
      }
    }
    else if (item.getSendResumeOvertiem() == 1) {
      // 已索取并且已查看
      if (item.getStatus() == 4 && item.getIsRead() == 1) {
        holder.flow1.setText(R.string.flow_already_have_a_resume);
        // In this branch the request and read times are checked for null, so a missing time leaves
        // its label empty instead of being formatted.
        holder.flow1Time.setText(item.getRequestResumeTime() == null ? "" : DateHelper.getMonthAndDay(item
            .getRequestResumeTime()));

        holder.flow2.setText(R.string.flow_has_been_to_see);
        holder.flow2Time.setText(item.getReadTime() == null ? "" : DateHelper.getMonthAndDay(item.getReadTime()));

        holder.flow3.setText(R.string.temporarily_not_suitable);
        holder.flow3Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));

        holder.flow3Time.setVisibility(View.VISIBLE);
        holder.flow3.setVisibility(View.VISIBLE);
        holder.ImageView01.setVisibility(View.VISIBLE);
      }
      // 未查看
      else if (item.getStatus() == 4 && item.getIsRead() == 0) {
        holder.flow1.setText(R.string.flow_already_have_a_resume);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getRequestResumeTime()));

        holder.flow2.setText(R.string.temporarily_not_suitable);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));
        holder.flow2.setBackgroundResource(R.drawable.corner_bg_red);

        holder.flow3.setVisibility(View.GONE);
        holder.flow3Time.setVisibility(View.GONE);
        holder.ImageView01.setVisibility(View.GONE);
      }
      // 已被邀请
      else if (item.getStatus() == 14) {
        holder.flow1.setText(R.string.flow_invited);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getInterviewTime()));

        holder.flow2.setText(R.string.have_a_job_interview);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getUserInterviewTime()));

        holder.flow3.setText(R.string.temporarily_not_suitable);
        holder.flow3Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));

        holder.flow3Time.setVisibility(View.VISIBLE);
        holder.flow3.setVisibility(View.VISIBLE);
        holder.ImageView01.setVisibility(View.VISIBLE);
      }
    }
    else if (item.getSendResumeOvertiem() == 3) {
      // 已被邀请
      if (item.getStatus() == 14) {
        holder.flow1.setText(R.string.flow_invited);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(item.getInterviewTime()));

        holder.flow2.setText(R.string.have_a_job_interview);
        holder.flow2Time.setText(DateHelper.getMonthAndDay(item.getUserInterviewTime()));

        holder.flow3.setText(R.string.temporarily_not_suitable);
        holder.flow3Time.setText(DateHelper.getMonthAndDay(item.getModifyTime()));

        holder.flow3Time.setVisibility(View.VISIBLE);
        holder.flow3.setVisibility(View.VISIBLE);
        holder.ImageView01.setVisibility(View.VISIBLE);
      }
    }

    return convertView;
  }

  /**
   * Per-row cache of child views, stored as the row's tag, plus the last bound position that the
   * click listeners use to resolve the current model.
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

    // 流程 1
    TextView flow1;

    TextView flow1Time;

    // 流程 2
    TextView flow2;

    TextView flow2Time;

    /**
     * Background of the second step captured at inflation, used to undo the red highlight on
     * recycled rows.
     */
    Drawable flow2Background;

    // 流程 3
    TextView flow3;

    TextView flow3Time;

    ImageView level;

    /**
     * Made visible together with the third step, and hidden in the two-step unread layout.
     */
    ImageView ImageView01;

    TextView hrPostscriptTime;

    RelativeLayout relative;
  }
}
