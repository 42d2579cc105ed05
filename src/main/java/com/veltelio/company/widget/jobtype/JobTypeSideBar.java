/*
 * Vertical index bar that lists the category headings of a JobTypeBeanList, meaning beans with
 * parent id 0, and reports touches on them. setJobType stores the full list, and each onDraw
 * rebuilds the heading-only list field from it and draws the names centred in equal-height slots.
 * dispatchTouchEvent maps the touch y to a slot in that same list. When the slot changes, it calls
 * the listener with the heading's id, shows the name in the optional dialog TextView and redraws
 * with that slot highlighted. onDraw must run before any touch is handled, because list is first
 * created there.
 */
package com.veltelio.company.widget.jobtype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.ArrayList;

public class JobTypeSideBar extends View {
    private OnTouchingChangedListener onTouchingChangedListener;

    private JobTypeBeanList list;
    /**
     * Index of the highlighted slot in list, or -1 when none is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView mTextDialog;
    /**
     * Full list given by setJobType; list holds only its heading entries.
     */
    private JobTypeBeanList mList = null;
    public interface OnTouchingChangedListener {
        void onTouchingChanged(int id);
    }

    public JobTypeSideBar(Context context) {
        super(context);
    }

    public JobTypeSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobTypeSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setJobType(JobTypeBeanList props) {
        mList = props;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw, so a list passed to setJobType appears at the next redraw, since
        // setJobType itself does not invalidate. When mList is null, list stays empty and nothing
        // is drawn.
        list = new JobTypeBeanList();
        list.setJobTypeBeans(new ArrayList<JobTypeBean>());

        if (mList != null){
            for (JobTypeBean jobTypeBean : mList.getJobTypeBeans()) {
                if (jobTypeBean.getParentId() == 0) {
                    list.getJobTypeBeans().add(jobTypeBean);
                }
            }


        int height = getHeight();

        int width = getWidth();

        //height是高度。width是宽
        int singleHeight = 0;

        if (list.size() != 0) {
            // Integer division gives the slot height; for example, a 610 px bar with 4 headings
            // gets 152 px slots.
            singleHeight = height / list.size();//平分高度
        }//每一个条目的高度。
        for (int i = 0; i < list.size(); i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);//抗锯齿
            paint.setTextSize(20);
            //选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);//加粗
            }
            //x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(list.getJobTypeBeans().get(i).getJobTypeName()) / 2;


            // xPos centres the name horizontally, and the baseline sits at the bottom of slot i:
            // with 150 px slots, heading 0 is drawn at y 150 and heading 2 at y 450.
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(list.getJobTypeBeans().get(i).getJobTypeName(), xPos, yPos, paint);

            // Resetting clears the highlight colour and fake bold, so the next heading starts from
            // defaults before the settings above are applied again.
            paint.reset();


        }
        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();//点击y坐标
        final int oldChoose = choose;

        final OnTouchingChangedListener listener = onTouchingChangedListener;

        // The slot is the touch's share of the height times the heading count: y 320 in a 600 px
        // bar with 4 headings gives (int)(2.13) = 2. At or below the bottom edge c reaches the
        // heading count, which the bounds check below ignores.
        final int c = (int) (y / getHeight() * list.size());//点击y坐标所占总高度的比例*条目数量


        switch (action) {
            case MotionEvent.ACTION_UP:
                // The parsed colour is 0, and a resource id of 0 removes the background, undoing
                // the sidebar_background set while touching.
                setBackgroundResource(Color.parseColor("#00000000"));
                choose=-1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);

                }

                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // The listener fires only when the slot differs from the last one, so moving
                // within one heading does not repeat the callback. After ACTION_UP, choose is -1,
                // so the next touch fires again.
                if (oldChoose != c) {
                    if (c >= 0 && c < list.size()) {
                        if (listener != null) {

                            listener.onTouchingChanged(list.getJobTypeBeans().get(c).getId());

                        }

                        if (mTextDialog != null) {
                            mTextDialog.setText(list.getJobTypeBeans().get(c).getJobTypeName());
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;

                        invalidate();

                    }
                }

                break;
        }
        // Every event is consumed, so the move and up events of a gesture keep arriving here.
        return true;
    }



    public void setOnTouchingChangedListener(OnTouchingChangedListener onTouchingChangedListener) {

        this.onTouchingChangedListener = onTouchingChangedListener;

    }
}
