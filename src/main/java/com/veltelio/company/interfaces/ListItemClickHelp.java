/*
 * Callback passing a clicked row, its child view, position, selector and payload.
 */
package com.veltelio.company.interfaces;

import android.view.View;

/**
 * @Decreption ListView的回调 主要是替代OnListViewClick监听事件
 */
public interface ListItemClickHelp {
	public void onClick(View item, View widght, int position, int which,
			Object obj);
}
