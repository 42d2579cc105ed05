package com.veltelio.company.function.main.interfaces;

/**
 *  待简历    接口
 */

public interface OnWaitResumeListener extends OnResumeSortListener{
}
