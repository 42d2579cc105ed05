/*
 * Two static checks on the device's active network, through ConnectivityManager: whether any
 * connection is up, and whether that connection is Wi-Fi.
 */
package com.veltelio.company.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>
 * 类型:网络_服务器连接_检测帮助类
 * </p>
 */
public class NetHelper {

    /**
     * 该函数的作用是输入网络连接状态的判断。
     * @param context Activity
     * @return 返回网络连接的状态。
     */
    public static boolean checkNetWorkStatus(Context context) {
        // 得到网络连接信息
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络状态
        NetworkInfo info = cm.getActiveNetworkInfo();
        // 判断网络状态
        if (info != null && info.isConnected()) {
            // True only when there is an active network and it is connected; with no active
            // network the info is null.
            return true;
        } else {
            return false;
        }
    }

    /** 用来判断当前是否为wifi连接。 */
    public static Boolean updateConnectedFlags(Activity context) {

        // Stays false when there is no connected active network, so the result is never null.
        Boolean mWifiConnected = false;

        // 网络连接管理类对象
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        // 得到网络信息
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Only a connected active network is tested for TYPE_WIFI; otherwise the false default is
        // returned.
        if (activeInfo != null && activeInfo.isConnected()) {
            // 判断是否是wifi连接
            mWifiConnected = activeInfo.getType() != ConnectivityManager.TYPE_WIFI ? false : true;
        }
        return mWifiConnected;
    }

}
