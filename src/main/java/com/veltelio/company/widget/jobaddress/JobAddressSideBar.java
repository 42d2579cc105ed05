/*
 * Vertical index strip of 30 labels that the user presses or drags over. Measuring, drawing and
 * touch all split the padded height evenly into one slot per label. The field choose holds the
 * slot under the finger and drives the highlight colour. The listener and optional TextView hear
 * only when it changes, and lifting or cancelling clears it.
 */
package com.veltelio.company.widget.jobaddress;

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
import com.veltelio.company.widget.DensityUtil;

/**
 * 地点列表右侧的索引条：自上而下为 全(全国)、热(热门)、A-Z、美(美国)、国(国外)，
 * 与列表分组的顺序一致。手指按住或滑过某一项时回调该项并在 TextView 中放大显示。
 */
public class JobAddressSideBar extends View {

    /** 各分组标题的第一个字，与 JobAddressActivity.filledData 写入的 sortLetters 对应 */
    private static final String[] b = {"全", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "美", "国"};

    /** 每一项的默认高度、文字大小、宽度（dp） */
    private static final int ITEM_HEIGHT_DP = 16;
    private static final int TEXT_SIZE_DP = 12;
    private static final int WIDTH_DP = 24;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /** 当前按住的项，-1 为没有 */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public JobAddressSideBar(Context context) {
        super(context);
    }

    public JobAddressSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobAddressSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置按住时显示当前字母的 TextView
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DensityUtil.dip2px(getContext(), WIDTH_DP), widthMeasureSpec);
        // Preferred height is 16dp per label, 480dp for all 30, which resolveSize caps or
        // overrides per the parent's spec.
        int height = resolveSize(DensityUtil.dip2px(getContext(), ITEM_HEIGHT_DP) * b.length, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        float singleHeight = (float) height / b.length;
        // Text stays 12dp unless a slot is shorter than 15dp, when it shrinks to 80% of the slot
        // so labels don't collide.
        float textSize = Math.min(DensityUtil.dip2px(getContext(), TEXT_SIZE_DP), singleHeight * 0.8f);
        for (int i = 0; i < b.length; i++) {
            // One Paint serves all items and is reset each pass, so every setting below is
            // reapplied per item.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(textSize);
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.rgb(33, 65, 98));
            float xPos = width / 2f - paint.measureText(b[i]) / 2f;
            // 文字在本项中垂直居中
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting (ascent + descent)/2 lowers the baseline until
            // the glyphs' middle sits on the slot centre.
            float yPos = getPaddingTop() + singleHeight * i + singleHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY() - getPaddingTop();
        final int oldChoose = choose;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Same split as onDraw: with a padded height of 480 each slot is 16px, so y = 40 gives
        // (int)(2.5) = 2, which is "A". The cast truncates toward zero, so y up to one slot above
        // the top still maps to 0, and a zero height gives -1.
        final int c = height > 0 ? (int) (y / height * b.length) : -1;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Clearing to -1 makes the next press fire again even on the same label.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // 只在换到另一项时回调
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture in this view.
        return true;
    }
}
