/*
 * Called by MainActivity to reload the user center tab after a login result.
 */
package com.veltelio.company;

/**
 * 返回主界面时刷新 Fragment
 */
public interface IUserCenter {
    void callBack();
}
