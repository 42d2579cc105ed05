package com.veltelio.company.function.main.interfaces;

/**
 *  待评价接口
 */

public interface OnWaitEvaluationListener extends OnResumeSortListener{

}
