/*
 * MainActivity passes picker results here only while the publish tab (index 3) is shown.
 */
package com.veltelio.company;

import com.veltelio.company.function.main.entity.KindModel;

import java.util.List;

/**
 * 选择器返回的数据交给当前的 Fragment
 */
public interface IJob {
    void callBack(List<KindModel> result);
}
