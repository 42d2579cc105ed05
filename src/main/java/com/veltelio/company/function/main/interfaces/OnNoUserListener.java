package com.veltelio.company.function.main.interfaces;

/**
 *  暂无客户接口
 */

public interface OnNoUserListener extends OnResumeSortListener{
}
