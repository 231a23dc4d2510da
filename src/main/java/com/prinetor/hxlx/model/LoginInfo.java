package com.prinetor.hxlx.model;

import com.prinetor.hxlx.ui.user.model.UserInfoBean;

/**
 * A login's result: the token and the user.
 */
public class LoginInfo {
    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
