/*
 * Carries a message text on EventBus after registration's automatic login succeeds;
 * RegisterActivity sends "registSuccess".
 */
package com.veltelio.company.function.login;

/**
 * 注册成功登录发出的事件
 */

public class RegisterEvent {
    /**
     * 说明,可以是object 可以是String 我这里是String类型
     */
    private String msg;

    public RegisterEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
