/*
 * Adapter for the grouped profession list: header items (parentId 0) render as a catalog label,
 * other items as a title with a CheckBox. Tick state is driven by a comma-separated id string.
 * updateCheckBox stores a new string and clears every item's flag, and getView sets the flag again
 * for each item whose id appears in the string as it draws the row. updateListView swaps in
 * another list, such as a filtered one, without touching the flags.
 */
package com.veltelio.company.widget.profession;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.regex.Pattern;

public class ProfessionTypeAdapter extends BaseAdapter {

    private ProfessionTypeBeanList mList;
    private Context mContext;
    private ViewHolder viewHolder = null;
    private int nums;
    private String str_ids = "";

    public ProfessionTypeAdapter(Context mContext,
                                 ProfessionTypeBeanList list, int num,String ids) {
        this.mContext = mContext;
        this.mList = list;
        this.nums = num;
        this.str_ids = ids;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public void updateListView(ProfessionTypeBeanList list) {
        this.mList = list;
        notifyDataSetChanged();
    }
    /**
     * Clearing all flags first lets a removed id lose its tick; only rows drawn afterwards get
     * their ticks back from the string.
     */
    public void updateCheckBox(String ids){
        str_ids = ids;
        for (int i =0;i<mList.size(); i++){
            ProfessionTypeBean model = mList.getItem(i);
            model.setIsChecked(false);
        }
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProfessionTypeBean model = mList.get(position);
        int id = 0;
        // Example: "12,,abc,7" ticks items 12 and 7; empty and non-digit tokens are skipped, and
        // getView only ever sets flags to true.
        if (str_ids != null && !str_ids.equals("")){
            String[] idArry = str_ids.split(",");
            for (int i= 0;i<idArry.length;i++){
                Pattern pattern = Pattern.compile("[0-9]*");  //验证是否为数字
                boolean isEmpty = "".equals(idArry[i]);
                boolean isNumber = pattern.matcher(idArry[i]).matches();
                if (isEmpty == true || isNumber == false) {
                    continue;
                }else{
                    // A digit-only token too large for int makes parseInt throw.
                    id = Integer.parseInt(idArry[i]);
                    if (model.getId() == id){
                        model.setIsChecked(true);
                    }
            }

            }
        }
        // Rows are recycled through the ViewHolder stored as the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.profession_type_item, null);
            viewHolder.tvTitleCheck = (CheckBox) convertView
                    .findViewById(R.id.title_check);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.tvType = (TextView) convertView
                    .findViewById(R.id.catalog);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitleCheck.setId(model.getId());
        // Header rows hide the title and CheckBox, which is why the activity rejects taps on them.
        if(mList.get(position).getParentId() ==0){
            viewHolder.tvType.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvTitleCheck.setVisibility(View.GONE);
            viewHolder.tvType.setText(mList.get(position).getTradeTypeName());
        }else{
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(mList.get(position).getTradeTypeName());
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.tvTitleCheck.setVisibility(View.VISIBLE);
            // Set on every bind so a recycled row never keeps a tick from its previous item.
            viewHolder.tvTitleCheck.setChecked(mList.get(position).getIsChecked());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvType;
        CheckBox tvTitleCheck;

    }
}
