/*
 * Lists saved search records as text rows, each with a delete icon, and asks for confirmation in
 * one shared dialog before reporting a delete. The dialog is built once in the constructor.
 * Tapping a row's delete icon stores that row's index through setPosition and shows the dialog.
 * The dialog's cancel button only dismisses it. Its OK button calls the ConfirmClickLinstener and
 * then dismisses, so setConfirmClickLinstener must be called before a user can confirm. The
 * callback takes no argument, and the chosen row can be read back through getPosition.
 */
package com.veltelio.company.function.main.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.SeachRecordVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeachRecordAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private Activity act;
    /**
     * Starts empty so getCount returns 0 before setList; setList then swaps in the caller's list.
     */
    private List<SeachRecordVo> list = new ArrayList<SeachRecordVo>();
    /**
     * Holds the model of whichever row getView bound most recently.
     */
    private SeachRecordVo model;

    private Map<String,String> map = new HashMap<String, String>();

    private Dialog dialog;
    private View view;
    private ImageButton BtnCloseDialog;
    private Button btn_Ok, btn_No;

    /**
     * Index of the row whose delete icon was tapped last; it stays 0 until the first tap.
     */
    private int position;

    public SeachRecordAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        Dialog();
    }

    /**
     * Builds the confirmation dialog full-size with a transparent frame style and animation;
     * tapping outside it cancels it.
     */
    private void Dialog(){
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_tf, null);
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        dialog.setCanceledOnTouchOutside(true);

        btn_Ok = (Button) view.findViewById(R.id.btn_Ok);
        btn_No = (Button) view.findViewById(R.id.btn_No);

        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public int getCount() {
        return list.size();
    }
    public Object getItem(int position) {
        return list.get(position);
    }
    public long getItemId(int position) {
        return position;
    }

    public void setList(List<SeachRecordVo> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        model = list.get(position);

        // Inflates and looks up views only for a new row; a recycled convertView brings its Holder
        // back through getTag.
        if(convertView == null){
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_seach_record, null);
            holder.txt_record = (TextView) convertView.findViewById(R.id.txt_record);
            holder.btn_del_record = (ImageView) convertView.findViewById(R.id.btn_del_record);
            convertView.setTag(holder);

        }else{
            holder = (Holder)convertView.getTag();
        }

        holder.txt_record.setText(model.getQueryCondition());
        // The listener captures the final position, so a recycled row's icon reports the index it
        // was last bound to, not the one it was created for.
        holder.btn_del_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(position);
                dialog.show();
            }
        });

        // Sets the listener on the single shared OK button again on each bind; what it does does
        // not depend on which row was bound last.
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickLinstener.confirmClick();
                dialog.dismiss();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's text and delete icon so rebinding skips findViewById.
     */
    public final class Holder{
        public TextView txt_record;
        public ImageView btn_del_record;
    }

    //////////////////////////# 接口 #//////////////////////////////
    public interface ConfirmClickLinstener {
        void confirmClick();
    }
    /**
     * Null until setConfirmClickLinstener is called, and it is dereferenced when OK is pressed.
     */
    private ConfirmClickLinstener confirmClickLinstener;

    public void setConfirmClickLinstener(ConfirmClickLinstener confirmClickLinstener) {
        this.confirmClickLinstener = confirmClickLinstener;
    }
    //////////////////////////# 接口 end#//////////////////////////////
}
