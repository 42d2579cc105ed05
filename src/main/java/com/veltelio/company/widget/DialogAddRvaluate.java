/*
 * Dialog that lets the user give a 1–5 star rating and shows a title, experience and education.
 * type "1" and type "2" (interview) each choose their own set of tip strings. Confirm sends type,
 * star and id through HttpHelper to "hr/EvaluateUser?" with this dialog's handler and what 0. When
 * message 0 arrives, the dialog shows a success toast, dismisses, and opens PostResumeActivity.
 * The extras are any non-null list-position values plus positionName from the host activity's
 * intent. The context must be an Activity for the confirm path to work.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * @discription:  ========  增加评价Dialog  ======
 */
public class DialogAddRvaluate extends Dialog implements android.view.View.OnClickListener {
    private RatingBar ratingBarEvaluate;
    private TextView textviewTips;
    private Button buttonConfirm, buttonCancel;
    private DisplayMetrics display; // 分辨率标准
    private OnCreateListener onCreateListener;
    private Context context;
    /**
     * star holds the current rating as a string ("1" to "5"), and confirm sends it as the star
     * parameter.
     */
    private String title,exp,edu,id,type,star;
    private TextView tvTitle, workExp, highestEdu;
    private Long positionId;
    /**
     * These are boxed so that null can mean "not supplied"; only non-null values are forwarded as
     * extras.
     */
    private Integer pageNum, rowCountOfOnePage, currentItem;

    /**
     * Leaves type, id, exp and edu null. Because type is null, neither tip set is applied and
     * ratings do not update star.
     */
    public DialogAddRvaluate(Context context, String title, int theme) {
        super(context, theme);
        this.context = context;
        this.title = title;
        display = context.getResources().getDisplayMetrics();
    }

    /**
     * Uses the default theme and carries no list-position data, so the next screen receives only
     * positionName.
     */
    public DialogAddRvaluate(Context context, String title, String exp, String edu, String type, String id) {
        super(context);
        this.context = context;
        this.title = title;
        this.exp = exp;
        this.edu = edu;
        this.type = type;
        this.id = id;
        display = context.getResources().getDisplayMetrics();
    }

    /**
     * Adds the position and paging values that the success handler forwards to PostResumeActivity.
     */
    public DialogAddRvaluate(Context context, String title, String exp, String edu, String type, String id,Long positionId, Integer pageNum, Integer rowCountOfOnePage,Integer currentItem) {
        super(context);
        this.context = context;
        this.title = title;
        this.exp = exp;
        this.edu = edu;
        this.type = type;
        this.id = id;
        this.positionId = positionId;
        this.pageNum = pageNum;
        this.rowCountOfOnePage = rowCountOfOnePage;
        this.currentItem = currentItem;
        display = context.getResources().getDisplayMetrics();
    }

    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.dialog_add_rvaluate);
        setCanceledOnTouchOutside(true);
        textviewTips = (TextView) findViewById(R.id.textviewTips);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        workExp = (TextView) findViewById(R.id.workExp);
        highestEdu = (TextView) findViewById(R.id.highestEdu);

        buttonConfirm = (Button) findViewById(R.id.buttonConfirm);
        buttonConfirm.setOnClickListener(this);
        buttonCancel = (Button) findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(this);

        // Any type other than "1" or "2" keeps the layout's default tip text.
        if("1".equals(type)){
            textviewTips.setText(R.string.correlation_rvaluate_tip3);
        }else if("2".equals(type)){//2为面试
            textviewTips.setText(R.string.interview_rvaluate_tip3);
        }

        tvTitle.setText(title);
        workExp.setText(exp);
        // Hides the education view when edu is null or empty.
        if(edu == null || edu.equals("")){
            highestEdu.setText(edu);
            highestEdu.setVisibility(View.GONE);
        }else{
            highestEdu.setText(edu);
        }
        ratingBarEvaluate = (RatingBar) findViewById(R.id.ratingBarEvaluate);
        // Starts star from the rating bar's initial value, truncated to an int; for example, 3.0
        // becomes "3".
        star = (int) ratingBarEvaluate.getRating()+"";

        final String evaluateType = type;
        ratingBarEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Only whole ratings from 1 to 5 update star and the tip. A rating of 2.5 or 0
                // matches no branch, so star keeps its previous value.
                if("1".equals(evaluateType)){
                    if(rating == 1){
                        star = "1";
                        textviewTips.setText(R.string.correlation_rvaluate_tip1);
                    }else if(rating == 2){
                        star = "2";
                        textviewTips.setText(R.string.correlation_rvaluate_tip2);
                    }else if(rating == 3){
                        star = "3";
                        textviewTips.setText(R.string.correlation_rvaluate_tip3);
                    }else if(rating == 4){
                        star = "4";
                        textviewTips.setText(R.string.correlation_rvaluate_tip4);
                    }else if(rating == 5){
                        star = "5";
                        textviewTips.setText(R.string.correlation_rvaluate_tip5);
                    }
                }else if("2".equals(evaluateType)){//2为面试
                    if(rating == 1){
                        star = "1";
                        textviewTips.setText(R.string.interview_rvaluate_tip1);
                    }else if(rating == 2){
                        star = "2";
                        textviewTips.setText(R.string.interview_rvaluate_tip2);
                    }else if(rating == 3){
                        star = "3";
                        textviewTips.setText(R.string.interview_rvaluate_tip3);
                    }else if(rating == 4){
                        star = "4";
                        textviewTips.setText(R.string.interview_rvaluate_tip4);
                    }else if(rating == 5){
                        star = "5";
                        textviewTips.setText(R.string.interview_rvaluate_tip5);
                    }
                }
			}
		});
    }

    /**
     * Scales a size given for a 540-pixel-wide screen. For example, width 270 on a 1080-pixel
     * screen gives 1080 * 270 / 540 = 540. The multiplication happens before the integer division.
     */
    public int setWidth(int width) {
        return display.widthPixels * width / 540;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCancel://取消按钮
                dismiss();
                break;
            case R.id.buttonConfirm://确定按钮

                Map<String, String> map = new HashMap<>();
                map.put("type",type);
                map.put("star",star);
                map.put("id",id);
                // The dialog stays open after the request is sent; it closes only when the handler
                // receives message 0.
                HttpHelper.getInstance().getData("hr/EvaluateUser?", (Activity)context, handler, 0, false, map);
                break;
        }
    }

    public void setOnCreateListener(OnCreateListener onCreateListener) {
        this.onCreateListener = onCreateListener;
    }

    public interface OnCreateListener {
        public void onCreate(String s);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog. Only what
     * 0 is handled.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            	CustomToast.newToastShort(context,context.getResources().getString(R.string.rvaluate_success));
                dismiss();
                Bundle bd = new Bundle();
                if (positionId != null) bd.putLong("positionId", positionId);
                if (pageNum != null) bd.putInt("pageNum", pageNum);
                if (rowCountOfOnePage != null) bd.putInt("rowCountOfOnePage", rowCountOfOnePage);
                if (currentItem != null) bd.putInt("currentItem", currentItem);
                // Reads positionName from the host activity's intent, which is another reason
                // context must be an Activity.
                bd.putString("positionName", ((Activity) context).getIntent().getStringExtra("positionName"));
                Intent intent = new Intent();
                if (bd != null) {
                    intent.putExtras(bd);
                }
                intent.setClass(context, PostResumeActivity.class);
                context.startActivity(intent);
            }
        }
    };
}
