/*
 * A Chronometer that always passes VISIBLE to its superclass on window visibility changes, so the
 * base class never sees its window as hidden.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyTimer extends Chronometer {
	
 	public MyTimer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTimer(Context context) {
		super(context);
	}

	/**
	 * The real visibility argument is dropped on purpose, so hiding the window never reaches
	 * Chronometer's own handling.
	 */
	@Override
    protected void onWindowVisibilityChanged(int visibility) {
    	//这里需要忽略哦~~~~~~~~~~~~
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
