/*
 * Feeds one list view with two kinds of rows: the first rows show job-posting statistics from a
 * list of EvaluationModel, and the rest show candidate summaries from a list of
 * SearchPositionModel. Both lists must be set through setPositionSize and setResumeSize before the
 * view asks for its count, because getCount adds their sizes. getView picks the layout by
 * comparing the row index with the first list's size. With 3 postings and 5 resumes, rows 0 to 2
 * are postings and rows 3 to 7 map to resumes 0 to 4. Each row is inflated anew, and the supplied
 * convertView is not reused.
 */
package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.EvaluationModel;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.util.DateHelper;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Drawn first, at row indexes 0 through size minus one.
     */
    private List<EvaluationModel> positionList;
    /**
     * Drawn after all postings; a resume's index is the row index minus the postings count.
     */
    private List<SearchPositionModel> resumeList;


    public ScheduleAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list itself rather than a copy, so changes to it reach the adapter.
     */
    public void setPositionSize(final List<EvaluationModel> positionList) {
        this.positionList = positionList;
    }

    public void setResumeSize(final List<SearchPositionModel> resumeList) {
        this.resumeList = resumeList;
    }

    @Override
    public int getCount() {
        // Throws if either setter has not been called yet, since both lists start null.
        return positionList.size() + resumeList.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns the row index boxed as an Integer, not a model object.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        if (position < positionList.size()) {
            view = inflater.inflate(R.layout.item_schedule_evaluate, null);
            final EvaluationModel evaluate = positionList.get(position);

            final TextView positionName = (TextView) view.findViewById(R.id.position);
            final TextView types = (TextView) view.findViewById(R.id.types);
            final TextView address = (TextView) view.findViewById(R.id.address);
            final TextView publishDay = (TextView) view.findViewById(R.id.publishDay);

            final TextView totalResume = (TextView) view.findViewById(R.id.totalResume);
            final TextView readNum = (TextView) view.findViewById(R.id.readNum);
            final TextView noReadNum = (TextView) view.findViewById(R.id.noReadNum);
            final TextView remindNum = (TextView) view.findViewById(R.id.remindNum);
            final TextView feedBackNum = (TextView) view.findViewById(R.id.feedBackNum);
            final TextView evaluationNum = (TextView) view.findViewById(R.id.evaluationNum);
            final TextView refreshTimes = (TextView) view.findViewById(R.id.refreshTimes);


            positionName.setText(evaluate.getPositionName());
            // A null create time leaves only the "发布: " prefix with nothing after it; the refresh
            // line below behaves the same way.
            publishDay.setText("发布: " + (evaluate.getCreateTime() != null ? DateHelper.getDate(evaluate.getCreateTime()) : ""));
            refreshTimes.setText("刷新: " + (evaluate.getRefreshTime() != null ? DateHelper.getDate(evaluate.getRefreshTime()) : ""));

            // Counts under ten get two leading spaces, so 7 shows as "  7" while 12 shows as "12";
            // the remind and evaluation counts below follow the same rule.
            if (evaluate.getNewResumeNum() < 10) {
                noReadNum.setText("  " + evaluate.getNewResumeNum());
            } else {
                noReadNum.setText("" + evaluate.getNewResumeNum());
            }

            if (evaluate.getNewRemindStatusNum() < 10) {
                remindNum.setText("  " + evaluate.getNewRemindStatusNum());
            } else {
                remindNum.setText("" + evaluate.getNewRemindStatusNum());
            }
            if (evaluate.getNewEvaluateNum() < 10) {
                evaluationNum.setText("  " + evaluate.getNewEvaluateNum());
            } else {
                evaluationNum.setText("" + evaluate.getNewEvaluateNum());
            }


        } else {
            view = inflater.inflate(R.layout.item_schedule_resume, null);

            // Offsets by the postings count; with 3 postings, row 4 reads resume 1.
            final SearchPositionModel resume = resumeList.get(position - positionList.size());


            final TextView positionName = (TextView) view.findViewById(R.id.position);
            final TextView types = (TextView) view.findViewById(R.id.types);
            final TextView address = (TextView) view.findViewById(R.id.address);
            final TextView publishDay = (TextView) view.findViewById(R.id.publishDay);
            final TextView refreshTimes = (TextView) view.findViewById(R.id.refreshTimes);
            // The title shows name, a space, the age and the 岁 suffix, e.g. age 28 gives "28岁"
            // after the name.
            positionName.setText(resume.getName() + " " + resume.getAge() + "岁");
            final ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
            final ImageView levImage = (ImageView) view.findViewById(R.id.levImage);
            final ImageView watchImg = (ImageView) view.findViewById(R.id.watchImg);
            // Rates are stored in tenths: 85 shows as "相关率 8.5", and 80 shows as "8.0".
            types.setText("相关率 " + resume.getAboutRate() / 10.0);
            address.setText("准确率 "+ resume.getPreciseRate() / 10.0);
            // Shows the arrival start and end dates joined by a dash after the "上岗:" label.
            publishDay.setText("上岗:" + DateHelper.getDate(resume.getArrivalBegin()) + "-" + DateHelper.getDate(resume.getArrivalEnd()));
            refreshTimes.setText(resume.getTags());
            // Hides the watch icon only when remind is the string "0"; any other value shows it,
            // and null leaves the layout's own visibility.
            if (resume.getRemind() != null) {
                watchImg.setVisibility(resume.getRemind().equals("0") ? View.GONE : View.VISIBLE);
            }

            // Level 0 hides the badge, and levels 1 to 3 pick the single, double or triple badge;
            // any other level keeps the layout's default image.
            if (resume.getCreditLevel() == 0) {
                levImage.setVisibility(View.GONE);
            }
            if (resume.getCreditLevel() == 1) {
                levImage.setImageResource(R.drawable.user_center_a);
            }
            if (resume.getCreditLevel() == 2) {
                levImage.setImageResource(R.drawable.user_center_aa);
            }
            if (resume.getCreditLevel() == 3) {
                levImage.setImageResource(R.drawable.user_center_aaa);
            }

            // Sex 0 selects the man icon; every other value selects the woman icon.
            headImage.setImageResource(resume.getSex() == 0 ? R.drawable.user_center_man : R.drawable.user_center_woman);

        }
        return view;
    }

}
