package com.prinetor.hxlx.model;

import java.util.Objects;

/**
 * A function (an app page): its number, name, logo, page address and theme. all marks the grid's
 * "全部" entry; select and collection are the screen's own flags.
 */
public class FunctionBean {
    private String id;
    private String appNo;
    private String appName;
    private String appLogo;
    private String appUrl;
    private String themeType;
    private String sysOrgName;
    private boolean top;
    private boolean all;
    private boolean select;
    private boolean collection;

    public String getId() {
        return id;
    }

    public String getAppNo() {
        return appNo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setSysOrgName(String sysOrgName) {
        this.sysOrgName = sysOrgName;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    /** Functions are the same when their appNo is: the grid and the list panel hold separate copies. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FunctionBean && Objects.equals(appNo, ((FunctionBean) o).appNo);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(appNo);
    }
}
