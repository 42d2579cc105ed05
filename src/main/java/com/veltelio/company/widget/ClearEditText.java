/*
 * EditText that shows a clear icon in the right compound-drawable slot only while it has focus and
 * non-empty text, and empties the field when a touch is released over that icon. The text watcher,
 * focus changes and touch handling all go through setClearIconVisible, which swaps the right
 * drawable in and out.
 */
package com.veltelio.company.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击图标清空内容
 * （右侧图标可在布局中用 drawableRight 指定，未指定时用系统的清除图标）
 */
public class ClearEditText extends EditText {

    /** 右侧的清除图标 */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getCompoundDrawables returns left, top, right and bottom; index 2 is the right slot,
        // which may be set from the layout.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // 图标与文字同高
            int size = (int) Math.max(getTextSize() * 1.5f, 1);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            // setCompoundDrawables does not set bounds itself, and a drawable with empty bounds
            // would not be drawn, so intrinsic bounds are applied here.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Starts hidden until focus and text are both present.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after each edit, including setText(""), so clearing the text also hides the
                // icon.
                setClearIconVisible(isFocused() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 抬起手指的位置落在清除图标的范围内时清空输入框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A visible right drawable means the icon is showing, so touches over a hidden icon are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // Only the horizontal position is checked: with width 600, total right padding 90 and
            // right padding 20, x must be between 510 and 580.
            boolean touchable = x > (getWidth() - getTotalPaddingRight())
                    && x < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
                // Consumes the event so that the base EditText does not also handle the release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon; gaining focus shows it only when there is text.
        setClearIconVisible(focused && getText().length() > 0);
    }

    /**
     * 显示或隐藏清除图标
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] ds = getCompoundDrawables();
        // Skips setCompoundDrawables when nothing changes and keeps the other three drawables as
        // they are.
        if (ds[2] != right) {
            setCompoundDrawables(ds[0], ds[1], right, ds[3]);
        }
    }
}
