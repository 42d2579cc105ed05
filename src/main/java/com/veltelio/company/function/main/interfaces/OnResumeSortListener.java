/*
 * Callback pair passing a chosen sort value and a search keyword as strings.
 */
package com.veltelio.company.function.main.interfaces;

public interface OnResumeSortListener {
    void onSort(String str);
    void onKeyWord(String str);
}
