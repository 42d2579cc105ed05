package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

/**
 * 登录应答 (由 Gson 读出): 访问令牌、刷新令牌和登录的 HR 信息.
 * The field names are the JSON keys, hence the underscores.
 */
public class LoginModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String access_token;//访问令牌
    private String refresh_token;//刷新令牌
    private LoginDetailModel user;//用户信息

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public LoginDetailModel getUser() {
        return user;
    }

    public void setUser(LoginDetailModel user) {
        this.user = user;
    }
}
