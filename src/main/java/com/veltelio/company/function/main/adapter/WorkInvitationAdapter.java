/*
 * Binds a list of job-offer records to rows of a list view, one row per WaitResumeModels entry.
 * Each row shows the candidate's details, education, refresh date, salary range, an HR note with
 * either a reminder icon or a reminder time, a two-step offer flow whose label, colour and button
 * state follow the record's status, and a shortened copy of the offer text with its expiry time.
 * Row views are inflated once, cached in a Holder through the view tag and reused. Three click
 * targets forward to the ListItemClickHelp callback with the clicked view id, while the edit area
 * opens either the login screen or the offer editor with the row's values. setList must be called
 * before the list view asks for a count.
 */
package com.veltelio.company.function.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.veltelio.company.function.main.activity.WorkInviteActivity;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.DateHelper;
import com.veltelio.company.widget.GlobalApplication;

import java.util.List;

/**
 * Suppresses the lint warning raised because rows are inflated without a parent view group.
 */
@SuppressLint("InflateParams")
public class WorkInvitationAdapter extends BaseAdapter {
    /**
     * Used to resolve strings and colours and to start activities from the row click handlers.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives clicks on the row body, the offer button and the HR note; the view id argument
     * tells them apart.
     */
    private ListItemClickHelp callback;
    /**
     * Must be set through setList before the adapter is attached, because getCount reads its size
     * directly.
     */
    private List<WaitResumeModels> list;

    public WorkInvitationAdapter(Context context,
                                 ListItemClickHelp callback) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.callback = callback;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must do that
     * for a visible list to refresh.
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

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available: the layout is inflated, its child
        // views are looked up once into a Holder, and the fixed click listeners are attached.
        // Otherwise the Holder is taken back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_invite, null);
            holder = new Holder();
            holder.positionName = (TextView) convertView
                    .findViewById(R.id.positionName);
            holder.workExp = (TextView) convertView.findViewById(R.id.workExp);
            holder.highestEdu = (TextView) convertView
                    .findViewById(R.id.highestEdu);
            holder.refreshTime = (TextView) convertView
                    .findViewById(R.id.refreshTime);
            holder.salaryText = (TextView) convertView
                    .findViewById(R.id.salaryText);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.hrPostscript = (TextView) convertView
                    .findViewById(R.id.hrPostscript);
            holder.hrPostscriptRemindImg = (ImageView) convertView
                    .findViewById(R.id.hrPostscriptRemindImg);
            holder.flow1 = (TextView) convertView.findViewById(R.id.flow1);
            holder.flow2 = (TextView) convertView.findViewById(R.id.flow2);
            holder.flow1Time = (TextView) convertView
                    .findViewById(R.id.flow1Time);
            holder.flow2Time = (TextView) convertView
                    .findViewById(R.id.flow2Time);
            holder.level = (ImageView) convertView.findViewById(R.id.level);
            holder.offerContext = (TextView) convertView.findViewById(R.id.offerContext);
            holder.offerOvertime = (TextView) convertView.findViewById(R.id.offerOvertime);
            holder.jobOfferBtn = (Button) convertView.findViewById(R.id.jobOfferBtn);
            holder.hrPostscriptTime = (TextView) convertView.findViewById(R.id.hrPostscriptTime);
            holder.editOffer = (RelativeLayout) convertView.findViewById(R.id.editOffer);
            holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
			// The row root is captured so each callback receives the whole row view, not just the
			// tapped child.
			final View views = convertView;
			// the row view is recycled, so the listeners read the position stored in the holder
			final Holder current = holder;
			// The three view ids are read once and passed as the callback's identifying argument,
			// letting one ListItemClickHelp implementation branch on which control was tapped.
			final int jobOfferBtn = holder.jobOfferBtn.getId();
            final int hrPostscript = holder.hrPostscript.getId();
            final int relative = holder.relative.getId();
            //绑定事件
            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(views, parent, current.position, relative,list.get(current.position));
                }
            });
			holder.jobOfferBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onClick(views, parent, current.position, jobOfferBtn,list.get(current.position));
				}
			});
            holder.hrPostscript.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(views, parent, current.position, hrPostscript,list.get(current.position));
                }
            });
			// Storing the holder in the tag is what lets the recycled branch skip the view
			// lookups.
			convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, new or recycled, so the listeners attached at first inflation act on
        // the row now shown; without it a reused view would report its first position.
        holder.position = position;

        WaitResumeModels model = list.get(position);
        final String title = model.getPositionName();
        // 如果已经删除
        if (model.getResumeStatus() != null && model.getResumeStatus() == 0) {
            holder.positionName.setText(R.string.resume_is_deleted);
            holder.workExp.setVisibility(View.GONE);
            holder.city.setVisibility(View.GONE);

        }
//		无权查看
        else if (model.getBaseinfoHide() != null
                && model.getBaseinfoHide() == 1) {
            // A baseinfoHide of 1 shows the resume's title in place of the person's name and hides
            // the personal fields.
            holder.positionName.setText(model.getResumeName());
            holder.workExp.setVisibility(View.GONE);
            holder.city.setVisibility(View.GONE);
        } else {
            holder.positionName.setText(model.getName());
            // Visibility is restored explicitly because a recycled row may have hidden these views
            // for a deleted or hidden record.
            holder.workExp.setVisibility(View.VISIBLE);
            holder.city.setVisibility(View.VISIBLE);
            // A null work experience shows the no-experience string; otherwise the value is
            // followed by the years suffix, so 3 becomes 3 plus that suffix.
            holder.workExp
                    .setText(model.getWorkExp() == null ? ""
                            + mContext.getResources().getString(R.string.no_exp)
                            : model.getWorkExp()
                            + mContext.getResources().getString(R.string.year_exp));
            holder.city.setText(model.getLivecityCodeValue());
        }
        // A null education code is treated as "0", which maps to an empty label.
        String highestEdu = "";
        String edu = "";
        if (model.getHighestEdu() == null) {
            edu = "0";
        } else {
            edu = model.getHighestEdu();
        }
        // Codes "1" to "9" map to dictionary strings; "0" and any other code leave the label
        // empty.
        switch (edu) {
            case "0":
                highestEdu = "";
                break;
            case "1":
                highestEdu = mContext.getResources().getString(R.string.dict_edu1);
                break;
            case "2":
                highestEdu = mContext.getResources().getString(R.string.dict_edu2);
                break;
            case "3":
                highestEdu = mContext.getResources().getString(R.string.dict_edu3);
                break;
            case "4":
                highestEdu = mContext.getResources().getString(R.string.dict_edu4);
                break;
            case "5":
                highestEdu = mContext.getResources().getString(R.string.dict_edu5);
                break;
            case "6":
                highestEdu = mContext.getResources().getString(R.string.dict_edu6);
                break;
            case "7":
                highestEdu = mContext.getResources().getString(R.string.dict_edu7);
                break;
            case "8":
                highestEdu = mContext.getResources().getString(R.string.dict_edu8);
                break;
            case "9":
                highestEdu = mContext.getResources().getString(R.string.dict_edu9);
                break;
        }
        // An empty label is hidden rather than shown blank, and a non-empty one is made visible
        // again for recycled rows.
        if (highestEdu.equals("")) {
            holder.highestEdu.setText(highestEdu);
            holder.highestEdu.setVisibility(View.GONE);
        } else {
            holder.highestEdu.setText(highestEdu);
            holder.highestEdu.setVisibility(View.VISIBLE);
        }
        // Without a refresh time the field is cleared; otherwise the prefix string is followed by
        // the month and day from DateHelper.
        holder.refreshTime
                .setText(model.getRefreshTime() == null ? ""
                        : mContext.getResources().getString(R.string.refresh_colon)
                        + DateHelper.getMonthAndDay(model.getRefreshTime()));

        // Zero and null both count as missing. With begin 5000 and end 8000 the text is 5000-8000
        // plus the monthly suffix; with only end 8000 it is 8000 plus the suffix; with only begin
        // 5000 it is just 5000 without the suffix; with neither it is empty.
        String salaryText = "";
        if (model.getSalaryBegin() != null && model.getSalaryBegin() != 0) {
            salaryText += model.getSalaryBegin();
        }
        if (model.getSalaryEnd() != null && model.getSalaryEnd() != 0) {
            if ("".equals(salaryText)) {
                salaryText = salaryText + model.getSalaryEnd()
                        + mContext.getResources().getString(R.string.monthly);
            } else {
                salaryText = salaryText + "-" + model.getSalaryEnd()
                        + mContext.getResources().getString(R.string.monthly);
            }
        }

        holder.salaryText.setText(salaryText);
        holder.hrPostscript.setText(model.getHrPostscript() == null ? "" : model.getHrPostscript());
        // A remark not yet out of date shows the reminder icon; an out-of-date one shows the
        // reminder time, formatted to the minute, instead.
        if(model.getIsRemarkOutOfDate() == false){
            holder.hrPostscriptRemindImg.setImageResource(R.drawable.remark_remind_icon);
            holder.hrPostscriptRemindImg.setVisibility(View.VISIBLE);
            holder.hrPostscriptTime.setVisibility(View.GONE);
        } else if(model.getIsRemarkOutOfDate() == true){
            holder.hrPostscriptTime.setText(DateHelper.getDate(model.getRemindTime(), "yyyy-MM-dd HH:mm"));
            holder.hrPostscriptTime.setVisibility(View.VISIBLE);
            holder.hrPostscriptRemindImg.setVisibility(View.GONE);
        } else {
            holder.hrPostscriptTime.setVisibility(View.GONE);
            holder.hrPostscriptRemindImg.setVisibility(View.GONE);
        }

        // Comparing through Integer.valueOf(...).equals means a null status fails every check and
        // takes the final branch. Status 25 shows an accepted offer in blue and disables the offer
        // button.
        if(Integer.valueOf(25).equals(model.getStatus())){
            holder.flow2.setText(R.string.accept_job_offer);
            holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.flow2Time.setText(model.getUserOfferTime() == null ? "" : DateHelper.getMonthAndDay(model.getUserOfferTime()));
            holder.flow2.setBackgroundResource(R.drawable.corner_bg_blue);
            holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.jobOfferBtn.setEnabled(false);
        } else if(Integer.valueOf(22).equals(model.getStatus())){
            holder.flow2.setText(R.string.reject_job_offer);
            holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.flow2.setBackgroundResource(R.drawable.corner_bg_red);
            holder.flow2Time.setText(DateHelper.getMonthAndDay(model.getUserOfferTime()));
            holder.jobOfferBtn.setBackgroundResource(R.drawable.selector_corner_btn_bg_blue);
            holder.jobOfferBtn.setEnabled(true);
        } else if(Integer.valueOf(21).equals(model.getStatus())){
            // For status 21 an expired offer is shown in red with its expiry date and the button
            // enabled; a pending one keeps the accept label on a gray background, with no date and
            // the button disabled.
            if(Boolean.TRUE.equals(model.getIsOfferOutOfDate())){
                holder.jobOfferBtn.setBackgroundResource(R.drawable.selector_corner_btn_bg_blue);
                holder.jobOfferBtn.setEnabled(true);
                holder.flow2.setText(R.string.expire_job_offer);
                holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.flow2.setBackgroundResource(R.drawable.corner_bg_red);
                holder.flow2Time.setText(model.getOfferOvertime() == null ? "" : DateHelper.getMonthAndDay(model.getOfferOvertime()));
            } else {
                holder.flow2.setText(R.string.accept_job_offer);
                holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.flow2Time.setText("");
                holder.flow2.setBackgroundResource(R.drawable.corner_bg_gray);
                holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
                holder.jobOfferBtn.setEnabled(false);
            }
        } else {
            // Any other status clears the second step and disables the button. Every branch sets
            // text, colour, background and enabled state, so recycled rows carry nothing over.
            holder.flow2.setText("");
            holder.flow2.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.flow2.setBackgroundResource(R.drawable.corner_bg_gray);
            holder.flow2Time.setText("");
            holder.jobOfferBtn.setBackgroundResource(R.drawable.flow_btn_border_disabled);
            holder.jobOfferBtn.setEnabled(false);
        }
        // The first step always shows the offer label and the date the offer was made.
        holder.flow1.setText(R.string.job_offer);
        holder.flow1Time.setText(DateHelper.getMonthAndDay(model.getOfferTime()));
        // Offer text longer than 60 characters is cut to its first 60 plus an ellipsis, so a
        // 75-character text becomes 61 characters. Text of 60 or fewer characters is shown whole,
        // and null shows empty.
        String offerContext = "";
        if(model.getOfferContext() != null){
            if(model.getOfferContext().length() <= 60){
                offerContext = model.getOfferContext();
            } else{
                offerContext = model.getOfferContext().substring(0, 60)+"…";
            }
        }

        holder.offerContext.setText(offerContext);

        String offerOverTime = "";
        if(model.getOfferOvertime() == null){
            offerOverTime = "";
        } else {
            // Formatted to the minute; this same string is passed to the editor below.
            offerOverTime = DateHelper.getDate(model.getOfferOvertime(), "yyyy-MM-dd HH:mm");
        }
        holder.offerOvertime.setText(offerOverTime);

        // Row values are copied into final locals because the anonymous listener runs later and
        // must see this row's data; a null overtime or status becomes 0.
        final Long id = model.getId();
        final Long positionId = model.getPositionId();
        final String strOfferContext = model.getOfferContext();
        final String s = offerOverTime;
        final Long offerOverTimeVal = model.getOfferOvertime() == null ? 0 : model.getOfferOvertime();
        final Integer status = model.getStatus() == null ? 0 : model.getStatus();
        final Boolean isOfferOutOfDate = model.getIsOfferOutOfDate();

        // Unlike the other listeners, this one is replaced on every bind, since it captures the
        // values above rather than reading the holder's position.
        holder.editOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If autoLogin reports no session, the login screen opens instead of the editor.
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Intent intent = new Intent(mContext,
                            LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext,
                            WorkInviteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("positionName", title);
                    bundle.putString("offerOverTime", s);
                    bundle.putString("offerContext", strOfferContext);
                    bundle.putString("type","edit");
                    bundle.putLong("id",id);
                    bundle.putLong("positionId", positionId);
                    bundle.putInt("currentItem", 2);
                    bundle.putInt("status", status);
                    bundle.putLong("offerOverTimeVal", offerOverTimeVal);
                    // The flag is sent as text, so true, false and a null flag arrive as "true",
                    // "false" and "null".
                    bundle.putString("isOfferOutOfDate", String.valueOf(isOfferOutOfDate));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views and the position the row currently shows; kept in the row
     * view's tag.
     */
    private class Holder {
        TextView positionName;
        ImageView level;
        TextView workExp;
        TextView highestEdu;
        TextView refreshTime;
        TextView salaryText;
        TextView city;
        ImageView isReadImg;
        TextView typeText;
        TextView hrPostscript;
        TextView flow1;
        TextView flow2;
        TextView flow1Time;
        TextView flow2Time;
        TextView offerContext;
        TextView offerOvertime;
        Button jobOfferBtn;
        RelativeLayout editOffer;
        RelativeLayout relative;
        TextView hrPostscriptTime;
        ImageView hrPostscriptRemindImg;
        /**
         * Updated on each bind and read by the three fixed click listeners.
         */
        int position;
    }
}
