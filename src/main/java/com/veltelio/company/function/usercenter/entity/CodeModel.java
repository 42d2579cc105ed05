package com.veltelio.company.function.usercenter.entity;

import com.veltelio.company.widget.BaseModel;

/**
 * 只带结果码的应答 (发送验证码、修改资料等): code 为 0 表示成功, error 为错误信息.
 */
public class CodeModel extends BaseModel {

    public CodeModel() {
    }
}
