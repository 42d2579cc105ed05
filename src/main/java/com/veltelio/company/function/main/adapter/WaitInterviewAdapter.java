/*
 * Binds a list of pending-interview records to list-view rows, one row per record. Each row shows
 * a candidate summary, the invitation details, a three-step progress strip and four action
 * buttons. setList supplies the records, and getView reads them by position, reusing row views
 * through a Holder kept in each view's tag. Button clicks go to the ListItemClickHelp callback
 * together with the clicked view's id. The edit area opens either the login screen or the
 * invitation editor with the row's data. The record's status code and its out-of-date and no-show
 * flags decide how the strip looks and which buttons are enabled.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.InterviewInviteActivity;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.widget.GlobalApplication;

import java.util.List;

/**
 * Lint's InflateParams warning is suppressed because getView inflates each row with a null parent.
 */
@SuppressLint("InflateParams")
public class WaitInterviewAdapter extends BaseAdapter {

    /**
     * Used to look up strings, colors, drawables and XML resources, and to start the login and
     * invitation screens from the click handlers.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Set only through setList; getCount, getItem and getView all read it directly, so setList
     * must be called before the adapter is asked for rows.
     */
    private List<WaitResumeModels> list;
    /**
     * Receives every button click in a row; the caller tells the actions apart by the view id
     * passed along with the row's record.
     */
    private ListItemClickHelp callback;

    public WaitInterviewAdapter(Context mContext, ListItemClickHelp callback) {
        this.mContext = mContext;
        // The inflater is created once here and reused for every new row view.
        inflater = LayoutInflater.from(mContext);
        this.callback = callback;
    }

    /**
     * Keeps the given list without copying it and does not call notifyDataSetChanged, so the list
     * view only sees the new records on its next refresh.
     */
    public void setList(List<WaitResumeModels> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself, the same object the click callbacks receive.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final WaitResumeModels model = list.get(position);
        final Holder holder;
        // New rows inflate the layout and cache each child view in a Holder stored as the view's
        // tag; recycled rows take the Holder back from the tag, so all code below must set each
        // view's state explicitly.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wait_interview, null);
            holder = new Holder();
            holder.interviewUserTimeBar = (TextView) convertView.findViewById(R.id.interviewUserTimeBar);//邀约时间分割条
            // -------------求职者---------------
            holder.positionName = (TextView) convertView.findViewById(R.id.positionName);//职位名称
            holder.workExp = (TextView) convertView.findViewById(R.id.workExp);//工作经验
            holder.highestEdu = (TextView) convertView.findViewById(R.id.highestEdu);//最高学历
            holder.refreshTime = (TextView) convertView.findViewById(R.id.refreshTime);//刷新时间
            holder.salaryText = (TextView) convertView.findViewById(R.id.salaryText);//期望薪资
            holder.city = (TextView) convertView.findViewById(R.id.city);//所在城市
            holder.hrPostscript = (TextView) convertView.findViewById(R.id.hrPostscript);//HR备注
            holder.hrPostscriptRemindImg = (ImageView) convertView.findViewById(R.id.hrPostscriptRemindImg);//提醒图标

            // -------------流程图---------------
            holder.flow1 = (TextView) convertView.findViewById(R.id.flow1);//球1
            holder.flow2 = (TextView) convertView.findViewById(R.id.flow2);//球2
            holder.flow3 = (TextView) convertView.findViewById(R.id.flow3);//球3
            holder.flow1Time = (TextView) convertView.findViewById(R.id.flow1Time);//球1邀请面试日期
            holder.flow2Time = (TextView) convertView.findViewById(R.id.flow2Time);//球2面试日期
            holder.flow3Time = (TextView) convertView.findViewById(R.id.flow3Time);//球3面试日期

            // -------------面试邀请单---------------
            holder.level = (ImageView) convertView.findViewById(R.id.level);//等级的图片
            holder.interviewTypeText = (TextView) convertView.findViewById(R.id.interviewTypeText);//面试方式
            holder.interviewAddress = (TextView) convertView.findViewById(R.id.interviewAddress);//面试地点
            holder.interviewContext = (TextView) convertView.findViewById(R.id.interviewContext);//面试内容
            holder.interviewUserTime = (TextView) convertView.findViewById(R.id.interviewUserTime);//面试时间
            holder.whistleBlowing = (Button) convertView.findViewById(R.id.whistleBlowing);//检举按钮
            holder.jobOfferBtn = (Button) convertView.findViewById(R.id.jobOfferBtn);//Offer按钮
            holder.notRight = (Button) convertView.findViewById(R.id.notRight);//爽约按钮
            holder.intive = (Button) convertView.findViewById(R.id.intive);//面试邀请按钮
            holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);//hr提醒时间
            holder.editInterview = (RelativeLayout) convertView.findViewById(R.id.editInterview);//编辑面试按钮
            holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        {
            // 复用的条目也要重新绑定点击和面试邀请单，否则显示并操作的是最先绑定的那位求职者
            final View itemView = convertView;//(在ListView里面的每个条目)
            final int itemPosition = position;
            // The ids are read from the holder's views, so they equal those buttons' layout ids;
            // the callback compares against them to decide which action was pressed.
            final int whistleBlowingInt = holder.whistleBlowing.getId();
            final int jobOfferBtnInt = holder.jobOfferBtn.getId();
            final int notRightInt = holder.notRight.getId();
            final int intiveInt = holder.intive.getId();
            final int hrPostscript = holder.hrPostscript.getId();
            final int relative = holder.relative.getId();
            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up from list at click time, not at bind time, so after
                    // setList the callback gets whatever record is now at that position.
                    callback.onClick(itemView, parent, itemPosition, relative, list.get(itemPosition));
                }
            });
            holder.whistleBlowing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(itemView, parent, itemPosition, whistleBlowingInt, list.get(itemPosition));
                }
            });
            holder.jobOfferBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(itemView, parent, itemPosition, jobOfferBtnInt, list.get(itemPosition));
                }
            });
            holder.notRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(itemView, parent, itemPosition, notRightInt, list.get(itemPosition));
                }
            });
            holder.intive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(itemView, parent, itemPosition, intiveInt, list.get(itemPosition));
                }
            });
            holder.hrPostscript.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(itemView, parent, itemPosition, hrPostscript, list.get(itemPosition));
                }
            });
            //-------------面试邀请单-----------------
            final String title = model.getPositionName();
            // These finals are captured at bind time for the edit click handler below, which
            // therefore sends the values this record had when the row was drawn, unlike the button
            // listeners above.
            final int strType = model.getInterviewType();
            // Interview types 0 to 4 map to their dictionary strings; any other value clears the
            // text so a recycled row does not keep the previous label.
            if (model.getInterviewType() == 0) {
                holder.interviewTypeText.setText("" + mContext.getResources().getString(R.string.dict_interview_type0));
            } else if (model.getInterviewType() == 1) {
                holder.interviewTypeText.setText("" + mContext.getResources().getString(R.string.dict_interview_type1));
            } else if (model.getInterviewType() == 2) {
                holder.interviewTypeText.setText("" + mContext.getResources().getString(R.string.dict_interview_type2));
            } else if (model.getInterviewType() == 3) {
                holder.interviewTypeText.setText("" + mContext.getResources().getString(R.string.dict_interview_type3));
            } else if (model.getInterviewType() == 4) {
                holder.interviewTypeText.setText("" + mContext.getResources().getString(R.string.dict_interview_type4));
            } else {
                holder.interviewTypeText.setText("");
            }
            String interviewAddress = "";
            if (model.getInterviewAddress() != null) {
                interviewAddress = model.getInterviewAddress();
            } else {
                interviewAddress = "";
            }
            // The raw value is kept for the editor, so a missing address is sent as null while the
            // row itself shows an empty string; the interview content below is handled the same
            // way.
            final String address = model.getInterviewAddress();
            holder.interviewAddress.setText(interviewAddress);
            String remark = "";
            if (model.getInterviewContext() != null) {
                remark = model.getInterviewContext();
            } else {
                remark = "";
            }
            final String interviewContext = model.getInterviewContext();
            holder.interviewContext.setText(remark);
            String interviewUserTimeText = "";
            if (model.getInterviewUserTime() != null) {
                // A missing time becomes an empty string, and that same string is what the editor
                // receives as interviewTime.
                interviewUserTimeText = DateHelper.getDate(model.getInterviewUserTime(), "yyyy-MM-dd HH:mm");
            } else {
                interviewUserTimeText = "";
            }
            holder.interviewUserTime.setText(interviewUserTimeText);
            final String interviewTimeText = interviewUserTimeText;
            //-------------修改面试-----------------
            final String joinPersion = model.getInterviewers();
            final Long id = model.getId();
            final Long positionId = model.getPositionId();
            // A null status or time becomes 0 because Bundle's putInt and putLong take primitives,
            // and unboxing null would throw when the edit area is tapped.
            final Integer status = model.getStatus() == null ? 0 : model.getStatus();
            final Long interviewUserTimeVal = model.getInterviewUserTime() == null ? 0L : model.getInterviewUserTime();
            final Boolean isInterviewOutOfDate = model.getIsInterviewOutOfDate();
            holder.editInterview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // autoLogin decides whether the tap goes to the login screen or to the
                    // invitation editor.
                    if (!GlobalApplication.getInstance().autoLogin()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // The edit screen gets the row's invitation fields as extras, with type
                        // set to "edit", and the position and tab to go back to after saving.
                        Intent intent = new Intent(mContext, InterviewInviteActivity.class);
                        Bundle data = new Bundle();
                        data.putString("positionName", title);
                        data.putString("interviewTime", interviewTimeText);
                        data.putInt("interviewType", strType);
                        data.putLong("positionId", positionId);
                        data.putInt("currentItem", 1);
                        data.putString("address", address);
                        data.putString("description", interviewContext);
                        data.putString("joinPersion", joinPersion);
                        data.putString("type", "edit");
                        data.putLong("id", id);
                        data.putInt("status", status);
                        data.putLong("interviewUserTime", interviewUserTimeVal);
                        // String.valueOf turns a null flag into the text "null", and otherwise
                        // into "true" or "false".
                        data.putString("isInterviewOutOfDate", String.valueOf(isInterviewOutOfDate));
                        intent.putExtras(data);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // A date header appears on the first row and wherever DateHelper.getDate of the interview
        // time differs from the row above. For example, values A, A, B give a bar at row 0, none
        // at row 1 and a bar at row 2. Only neighbours are compared, so a value that comes back
        // after a different one gets a second header.
        if (position != 0) {
            WaitResumeModels tmpModel = list.get(position - 1);
            String date = DateHelper.getDate(model.getInterviewUserTime());
            if (DateHelper.getDate(tmpModel.getInterviewUserTime()).equals(date)) {
                holder.interviewUserTimeBar.setVisibility(View.GONE);
            } else {
                holder.interviewUserTimeBar.setVisibility(View.VISIBLE);
                holder.interviewUserTimeBar.setText(mContext.getResources().getString(R.string.interview_info) + " " + DateHelper.getMonthAndDay(model.getInterviewUserTime()));
            }
        } else {
            holder.interviewUserTimeBar.setVisibility(View.VISIBLE);
            holder.interviewUserTimeBar.setText(mContext.getResources().getString(R.string.interview_info) + " " + DateHelper.getMonthAndDay(model.getInterviewUserTime()));
        }
        //-------------求职者-----------------
        if (model.getResumeStatus() != null && model.getResumeStatus() == 0) {
            holder.positionName.setText(R.string.resume_is_deleted);
            holder.workExp.setVisibility(View.GONE);
            holder.city.setVisibility(View.GONE);
        } else if (model.getBaseinfoHide() != null && model.getBaseinfoHide() == 1) {
            holder.workExp.setVisibility(View.GONE);
            holder.city.setVisibility(View.GONE);
            holder.positionName.setText(model.getResumeName());
        } else {
            // With a value of 3, type 0 shows the name and any other type shows the resume name;
            // any other value shows the name.
            if (model.getSendResumeOvertiem() == 3) {
                if (model.getType() == 0) {
                    holder.positionName.setText(model.getName());
                } else {
                    holder.positionName.setText(model.getResumeName());
                }
            } else {
                holder.positionName.setText(model.getName());
            }
            holder.workExp.setVisibility(View.VISIBLE);
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(model.getLivecityCodeValue());
            // A null experience shows the no_exp string; otherwise the number is followed by the
            // year_exp string, e.g. 3 gives "3" plus that suffix.
            holder.workExp.setText(model.getWorkExp() == null ? "" + mContext.getResources().getString(R.string.no_exp) : model.getWorkExp() + mContext.getResources().getString(R.string.year_exp));
        }
        String highestEdu = "";
        // A null education counts as "0". Both "0" and any code outside "1" to "9" leave the text
        // empty, and an empty text hides the view below.
        String edu = model.getHighestEdu() == null ? "0" : model.getHighestEdu();
        switch (edu) {
            case "0":
                highestEdu = "";
                break;
            case "1":
                highestEdu = "" + mContext.getResources().getString(R.string.dict_edu1);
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
                highestEdu = "" + mContext.getResources().getString(R.string.dict_edu6);
                break;
            case "7":
                highestEdu = "" + mContext.getResources().getString(R.string.dict_edu7);
                break;
            case "8":
                highestEdu = "" + mContext.getResources().getString(R.string.dict_edu8);
                break;
            case "9":
                highestEdu = "" + mContext.getResources().getString(R.string.dict_edu9);
                break;
        }
        if (highestEdu.equals("")) {
            // The text is cleared even when the view is hidden, so it is empty again if the view
            // is shown later.
            holder.highestEdu.setText(highestEdu);
            holder.highestEdu.setVisibility(View.GONE);
        } else {
            holder.highestEdu.setText(highestEdu);
            holder.highestEdu.setVisibility(View.VISIBLE);
        }
        // A null refresh time gives an empty text; otherwise the refresh_colon label is followed
        // by the month and day.
        holder.refreshTime.setText(model.getRefreshTime() == null ? "" : mContext.getResources().getString(R.string.refresh_colon) + DateHelper.getMonthAndDay(model.getRefreshTime()));
        String sText = "";
        // Zero and null bounds are both skipped. A start of 5000 and an end of 8000 give
        // "5000-8000" plus the monthly suffix, an end of 8000 alone gives "8000" plus the suffix,
        // and a start of 5000 alone gives "5000" with no suffix. With neither bound the text is
        // empty.
        if (model.getSalaryBegin() != null && model.getSalaryBegin() != 0) {
            sText += model.getSalaryBegin();
        }
        if (model.getSalaryEnd() != null && model.getSalaryEnd() != 0) {
            if ("".equals(sText)) {
                sText += model.getSalaryEnd() + mContext.getResources().getString(R.string.monthly);
            } else {
                sText += "-" + model.getSalaryEnd() + mContext.getResources().getString(R.string.monthly);
            }
        }
        holder.salaryText.setText(sText);
        // A null postscript is shown as empty text so a recycled row does not keep the previous
        // record's note.
        holder.hrPostscript.setText(model.getHrPostscript() == null ? "" : model.getHrPostscript());
        //------------hr备注-------------------
        if (!model.getIsRemarkOutOfDate()) {
            holder.hrPostscriptRemindImg.setImageResource(R.drawable.remark_remind_icon);
            holder.hrPostscriptRemindImg.setVisibility(View.VISIBLE);
            holder.hrPostscriptTime.setVisibility(View.GONE);
        } else if (model.getIsRemarkOutOfDate()) {
            holder.hrPostscriptTime.setText(DateHelper.getDate(model.getRemindTime(), "yyyy-MM-dd HH:mm"));
            holder.hrPostscriptTime.setVisibility(View.VISIBLE);
            holder.hrPostscriptRemindImg.setVisibility(View.GONE);
        } else {
            holder.hrPostscriptTime.setVisibility(View.GONE);
            holder.hrPostscriptRemindImg.setVisibility(View.GONE);
        }
        //------------流程图13已接受面试-------------------
        if (model.getStatus() != null && model.getStatus() == 13) {
            holder.flow2.setText(R.string.have_a_job_interview);
            // A missing user interview time leaves the second step's date empty.
            holder.flow2Time.setText(model.getUserInterviewTime() == null ? "" : DateHelper.getMonthAndDay(model.getUserInterviewTime()));
            holder.flow3.setText(R.string.publish_audition);
            // Boolean.TRUE.equals treats a null flag the same as false.
            if (Boolean.TRUE.equals(model.getIsInterviewOutOfDate())) {
                holder.flow3.setBackgroundResource(R.drawable.corner_bg_blue);
                holder.flow3.setTextColor(mContext.getResources().getColor(R.color.white));  //设置球3字为白色
                holder.flow3Time.setText(DateHelper.getMonthAndDay(model.getInterviewUserTime()));
                if (model.getIsNotAppear() != null && model.getIsNotAppear() == 1) {//IsNotAppear为1表示爽约
                    holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
                    holder.whistleBlowing.setEnabled(false);  //按钮不可点击
                    holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                    holder.jobOfferBtn.setEnabled(false);
                    holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                    holder.notRight.setTextColor(this.mContext.getResources().getColor(R.color.white));//设置爽约按钮字为白色
                    holder.notRight.setEnabled(false);
                    holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                    holder.intive.setEnabled(false);
                } else {
                    holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.T4));//设置检举按钮字为蓝色
                    holder.whistleBlowing.setEnabled(true);  //按钮可点击
                    holder.jobOfferBtn.setBackgroundResource(R.drawable.selector_corner_btn_bg_blue);
                    holder.jobOfferBtn.setEnabled(true);
                    holder.notRight.setBackgroundResource(R.drawable.selector_corner_btn_bg_white);
                    // The no-show button's text colors come from an XML color state list. If
                    // parsing fails, the button keeps its earlier color, and the parser is closed
                    // in finally either way.
                    XmlResourceParser xrp = mContext.getResources().getXml(R.drawable.btn_text_blue_gray);  // 定义在XML里
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(mContext.getResources(), xrp);
                        if (csl != null) {
                            holder.notRight.setTextColor(csl);
                        }
                    } catch (Exception e) {
                    } finally {
                        xrp.close();
                    }
                    holder.notRight.setEnabled(true);
                    holder.intive.setBackgroundResource(R.drawable.selector_corner_btn_bg_blue);
                    holder.intive.setEnabled(true);
                }
            } else {
                // The interview has been accepted but is not out of date yet, so the last step is
                // gray with no date, and no action is available.
                holder.flow3.setBackgroundResource(R.drawable.corner_bg_gray);
                holder.flow3.setTextColor(mContext.getResources().getColor(R.color.white));  //设置球3字为白色
                holder.flow3Time.setText("");
                holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
                holder.whistleBlowing.setEnabled(false);  //按钮不可点击
                holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.jobOfferBtn.setEnabled(false);
                holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.notRight.setTextColor(this.mContext.getResources().getColor(R.color.white));//设置爽约按钮字为白色
                holder.notRight.setEnabled(false);
                holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.intive.setEnabled(false);
            }
        }
        //------------流程图12面试被拒绝-------------------
        else if (model.getStatus() != null && model.getStatus() == 12) {
            // A refusal ends the flow: the last step shows the end text in red with no date, and
            // all actions are disabled.
            holder.flow2.setText(R.string.refused_to_the_interview);
            holder.flow2Time.setText(DateHelper.getMonthAndDay(model.getUserInterviewTime()));
            holder.flow3.setText(R.string.the_end);
            holder.flow3.setBackgroundResource(R.drawable.corner_bg_red);
            holder.flow3.setTextColor(mContext.getResources().getColor(R.color.white));  //设置球3字为白色
            holder.flow3Time.setText("");
            holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
            holder.whistleBlowing.setEnabled(false);  //按钮不可点击
            holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.jobOfferBtn.setEnabled(false);
            holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.notRight.setTextColor(this.mContext.getResources().getColor(R.color.white));//设置爽约按钮字为白色
            holder.notRight.setEnabled(false);
            holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.intive.setEnabled(false);
        }
        //------------流程图11邀约面试-------------------
        else if (model.getStatus() != null && model.getStatus() == 11) {
            //------------邀约的时间已经过了当前时间-------------------
            if (Boolean.TRUE.equals(model.getIsInterviewOutOfDate())) {
                // An invitation whose time has passed is shown as expired with its planned date,
                // and the flow ends in red.
                holder.flow2.setText(R.string.expire_to_the_interview);
                holder.flow2Time.setText(DateHelper.getMonthAndDay(model.getInterviewUserTime()));
                holder.flow3.setText(R.string.the_end);
                holder.flow3.setBackgroundResource(R.drawable.corner_bg_red);
                holder.flow3.setTextColor(mContext.getResources().getColor(R.color.white));  //设置球3字为白色
                holder.flow3Time.setText("");
                holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
                holder.whistleBlowing.setEnabled(false);  //按钮不可点击
                holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.jobOfferBtn.setEnabled(false);
                holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.notRight.setTextColor(this.mContext.getResources().getColor(R.color.white));//设置爽约按钮字为白色
                holder.notRight.setEnabled(false);
                holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.intive.setEnabled(false);
            }
            //------------邀约的时间未过当前时间-------------------
            else {
                // This is the only branch that sets the second step's background, making it gray
                // with white text while the invitation is still pending.
                holder.flow2.setText(R.string.have_a_job_interview);
                holder.flow2.setBackgroundResource(R.drawable.corner_bg_gray);
                holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));  //设置球2字为白色
                holder.flow2Time.setText("");
                holder.flow3.setText(R.string.publish_audition);
                holder.flow3.setBackgroundResource(R.drawable.corner_bg_gray);
                holder.flow3Time.setText("");
                holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
                holder.whistleBlowing.setEnabled(false);  //按钮不可点击
                holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.jobOfferBtn.setEnabled(false);
                holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.notRight.setTextColor(this.mContext.getResources().getColor(R.color.white));//设置爽约按钮字为白色
                holder.notRight.setEnabled(false);
                holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.intive.setEnabled(false);
            }
        }
        //------------流程图的其他状态-------------------
        else {
            // Only the buttons are set here; the steps' texts and backgrounds and the no-show
            // button's text color stay as this view last had them.
            holder.whistleBlowing.setTextColor(this.mContext.getResources().getColor(R.color.F3));//设置检举按钮字为灰色
            holder.whistleBlowing.setEnabled(false);  //按钮不可点击
            holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.jobOfferBtn.setEnabled(false);
            holder.notRight.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.notRight.setEnabled(false);
            holder.intive.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.intive.setEnabled(false);
        }
        //------------流程图-------------------
        holder.flow1.setText(R.string.flow_invited);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(model.getInterviewTime()));
        return convertView;
    }
    /**
     * Caches one row's child views so that recycled rows skip findViewById; one instance lives in
     * each row view's tag.
     */
    private class Holder {
        TextView interviewUserTimeBar;
        TextView positionName;
        TextView typeText;
        TextView workExp;//工作经验
        TextView highestEdu;//最高学历
        TextView refreshTime;//刷新时间
        TextView salaryText;//期望薪资
        TextView city;
        TextView hrPostscript;//HR备注
        ImageView hrPostscriptRemindImg;//提醒图标
        ImageView level;
        ImageView isReadImg;
        TextView flow1;//球1
        TextView flow2;//球2
        TextView flow3;//球3
        TextView flow1Time;//球1邀请面试日期
        TextView flow2Time;//球2面试日期
        TextView flow3Time;//球3面试日期
        TextView interviewTypeText;
        TextView interviewAddress;
        TextView interviewContext;
        TextView interviewUserTime;
        Button whistleBlowing;//检举按钮
        Button jobOfferBtn;//jobOffer按钮
        Button notRight;//爽约按钮
        Button intive;//面试按钮
        TextView hrPostscriptTime;//hrPostscript提醒时间
        RelativeLayout editInterview;//编辑面试按钮
        RelativeLayout relative;
    }

}
