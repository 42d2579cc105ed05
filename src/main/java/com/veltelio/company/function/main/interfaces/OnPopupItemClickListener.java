/*
 * Callback for a tap on a popup item, passing the popup view and an int.
 */
package com.veltelio.company.function.main.interfaces;

import android.view.View;

/**
 * item点击popup事件
 */
public interface OnPopupItemClickListener
{
    void onPopupItemClick(View popupView, int p);
}
