/*
 * A ViewGroup that flows its visible children left to right and wraps to a new line when the next
 * child would not fit, using the same spacing between items and between lines. onMeasure and
 * onLayout apply the same wrapping rule, so the measured height matches where children end up. The
 * onClick flag reaches existing children through isOnClick, later children through addView, and
 * touch routing through onInterceptTouchEvent.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签容器：子 View 按加入顺序从左到右排列，一行放不下时换到下一行
 */
public class WordWrapView extends ViewGroup {

    /** 标签之间的水平、垂直间距（dp） */
    private static final int SPACING_DP = 8;

    /**
     * Pixels, converted once from SPACING_DP at construction.
     */
    private int spacing;
    /** false 时标签只作展示，点击不改变其状态 */
    private boolean onClick = true;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = DensityUtil.dip2px(context, SPACING_DP);
    }

    /**
     * 设置标签是否可点击；false 时里面的 CheckBox 等标签不能再切换，只用来显示选择结果
     */
    public void isOnClick(boolean onClick) {
        this.onClick = onClick;
        // Existing children get the flag now; addView handles children added later.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(onClick);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Children added while clicking is off become non-clickable too.
        if (!onClick) {
            child.setClickable(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不可点击时把触摸留给自己（再交回父布局），子标签收不到
        return !onClick || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width, lines are unlimited and everything goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0, lineHeight = 0, totalHeight = 0, widest = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild folds this view's padding into each child's spec.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wider than a line is clamped to the line width and ends up on a line of its
            // own.
            int cw = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int ch = child.getMeasuredHeight();
            // Wraps only when the line already holds something, so the first child of a line
            // always goes on it. Example: max 300, spacing 24, line width 200, next child 90: 200
            // + 24 + 90 = 314 > 300, so the child starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + cw > maxLineWidth) {
                // 换行
                totalHeight += lineHeight + (firstLine ? 0 : spacing);
                // Lines after the first add one spacing above themselves.
                firstLine = false;
                widest = Math.max(widest, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Counts the last, still open line.
        if (lineWidth > 0) {
            totalHeight += lineHeight + (firstLine ? 0 : spacing);
            widest = Math.max(widest, lineWidth);
        }

        // EXACTLY uses the given width; otherwise the widest line plus padding, capped by the
        // AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize respects an exact or at-most height from the parent.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's local coordinates, where children are placed.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Same clamp as onMeasure, so an over-wide child is cut to the line.
            int cw = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int ch = child.getMeasuredHeight();
            // Same rule as onMeasure: x past the left padding means the line is not empty, and x
            // already includes the spacing after the previous child.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // The trailing spacing is added here and is what the next wrap check sees.
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
