/*
 * Shows EffectivePositionModel entries as rows of position name, company name and city, using a
 * layout that also holds a check box. Views are inflated once per row and reused through a Holder
 * tag. setList must supply a non-null list before rows are requested.
 */
package com.veltelio.company.function.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.EffectivePositionModel;

import java.util.List;

/**
 * 简历详情 职位收集Adapter
 * 
 * @category com.veltelio.company.function.main.adapter
 */
public class ResumeDetailCollectAdapter extends BaseAdapter {

  private List<EffectivePositionModel> list;
  private Context mContext;
  private LayoutInflater inflater;
  public static final int TYPE_NOCHECKED = 0x00;
  public static final int TYPE_CHECKED = 0x01;
  /**
   * Holds the model of the row bound last; getView overwrites it on every call.
   */
  private EffectivePositionModel model;

  public ResumeDetailCollectAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(mContext);
  }

  public void setList(List<EffectivePositionModel> list) {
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
    // Here the row id is the position itself.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Holder holder = null;

    if (convertView == null) {
      holder = new Holder();

      convertView = inflater.inflate(R.layout.resume_detail_collect_list_item, null);
      holder.positionNameTextView = (TextView) convertView.findViewById(R.id.text_view_position_name);
      holder.companyNameTextView = (TextView) convertView.findViewById(R.id.text_view_company_name);
      holder.addressTextView = (TextView) convertView.findViewById(R.id.text_view_address);
      holder.selectionCheckBox = (CheckBox) convertView.findViewById(R.id.check_box_selection);

      convertView.setTag(holder);
    }
    else {
      holder = (Holder) convertView.getTag();
    }

    model = list.get(position);

    holder.positionNameTextView.setText(model.getPositionName());
    holder.companyNameTextView.setText(model.getCompanyName());
    String city = model.getCity();
    if (city != null) {
      // A city made only of digits, such as "1234", is shown blank. Text containing any non-digit
      // is shown as it is, and a null city is blank as well.
      if (city.matches("[0-9]+")) {
        holder.addressTextView.setText("");
      }
      else {
        holder.addressTextView.setText(city);
      }
    }
    else {
      holder.addressTextView.setText("");
    }

    return convertView;
  }

  /**
   * Child views cached once per inflated row and read back from the tag on reuse.
   */
  private class Holder {

    /**
     * 职位名称
     * */
    public TextView positionNameTextView;

    public TextView companyNameTextView;

    public TextView addressTextView;

    public CheckBox selectionCheckBox;

  }

}
