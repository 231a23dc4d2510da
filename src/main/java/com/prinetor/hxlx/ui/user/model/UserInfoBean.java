/*
 * A read-only holder of the user's id, login name, real name and phone; the id is the value
 * HomeActivity appends to the push socket URL.
 */
package com.prinetor.hxlx.ui.user.model;

/**
 * The logged-in user as the backend sends it.
 */
public class UserInfoBean {
    private String id;
    private String username;
    private String realname;
    private String phone;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }
}
