package com.veltelio.company.function.main.interfaces;

/**
 *  待面试 接口
 */

public interface OnWaitInterviewListener extends OnResumeSortListener{
}
