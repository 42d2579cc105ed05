/*
 * Adapts a JobTypeBeanList to a ListView in which entries with parent id 0 show as category
 * headings and the other entries show as a checkbox row with a title. The checked state comes from
 * a comma-separated id string given to the constructor or to updateCheckBox. While binding a row,
 * getView marks the bean checked when its id is in that string, and the checkbox then shows the
 * bean's flag. updateListView swaps in a new list and redraws.
 */
package com.veltelio.company.widget.jobtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.regex.Pattern;

public class JobTypeAdapter extends BaseAdapter implements ListAdapter {
    private Context mContext;
    private JobTypeBeanList mList;
    /**
     * Holder of the row being bound; it is reassigned on every getView call, so its value is only
     * meaningful inside that call.
     */
    ViewHolder viewHolder = null;
    private String str_id = "";
    private int nums;

    public JobTypeAdapter(Context context, JobTypeBeanList fruitNames,int num, String ids) {
        mContext = context;
        mList = fruitNames;
        nums = num;
        str_id = ids;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void updateListView(JobTypeBeanList list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 点击事件check取消选择 默认选择
     * @param ids
     */
    public void updateCheckBox(String ids) {
        // Flags are reset before the redraw because getView only ever sets them to true; without
        // the reset, ids removed from the string would stay checked.
        str_id = ids;
        for (int i=0;i<mList.size();i++){
            JobTypeBean model = mList.getItem(i);
            model.setIsChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mList.getJobTypeBeans().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JobTypeBean model = mList.getJobTypeBeans().get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.profession_type_item, null);
            viewHolder.tvTitleCheck = (CheckBox) view.findViewById(R.id.title_check);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvType = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        // Each token that is all digits is compared with this bean's id, so "12,x,7" checks beans
        // 12 and 7 only. Empty tokens from ",," are skipped before parsing, since the pattern also
        // matches "". A run of digits too large for an int makes parseInt throw.
        if (str_id != null && !str_id.equals("")) {
            String [] id_array = str_id.split(",");

            for (int i=0;i<id_array.length;i++){

                Pattern pattern = Pattern.compile("[0-9]*");

                if (!"".equals(id_array[i])){

                    if(pattern.matcher(id_array[i]).matches()) {
                        int jobTpyeId = Integer.parseInt(id_array[i]);
                        if (model.getId() == jobTpyeId) {
                            model.setIsChecked(true);
                        }
                    }
                }
            }
        }

        // The checkbox's view id is set to the bean's id, so each checkbox carries the job-type id
        // of its row.
        viewHolder.tvTitleCheck.setId(model.getId());

        // Parent id 0 marks a heading row, which shows only the category text and hides both the
        // title and the checkbox. Other rows show the title and a checkbox whose state comes from
        // the bean.
        if (mList.getJobTypeBeans().get(position).getParentId()==0){
            viewHolder.tvType.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvTitleCheck.setVisibility(View.GONE);
            viewHolder.tvType.setText(mList.getJobTypeBeans().get(position).getJobTypeName());
        }else{
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitleCheck.setVisibility(View.VISIBLE);
            viewHolder.tvTitleCheck.setChecked(model.getIsChecked());
            viewHolder.tvTitle.setText(mList.getJobTypeBeans().get(position).getJobTypeName());
        }

        return view;
    }

    /**
     * ListView内存优化（item内存优化）
     */
    class ViewHolder {
        TextView tvTitle;
        CheckBox tvTitleCheck;
        TextView tvType;
    }
}
