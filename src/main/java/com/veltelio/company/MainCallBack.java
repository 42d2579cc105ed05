/*
 * Called by MainActivity.refreshCurrentTab only while the home tab (index 0) is shown.
 */
package com.veltelio.company;

/**
 * 刷新首页数据
 */
public interface MainCallBack {
    void mainCallBack();
}
