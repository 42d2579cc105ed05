/*
 * Carries the two status fields shared by server replies; because code is a primitive int, a reply
 * without it reads as 0.
 */
package com.veltelio.company.widget;

/**
 * 网络返回的基础模型: code 为 0 表示成功, error 为错误信息
 */
public class BaseModel {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
