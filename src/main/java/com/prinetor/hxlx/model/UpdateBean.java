package com.prinetor.hxlx.model;

/**
 * A released version of the app: its name and code, what changed, where to download it, and
 * status 1 for a forced update.
 */
public class UpdateBean implements java.io.Serializable {
    private String versionName;
    private int versionCode;
    private String content;
    private String downUrl;
    private int status;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getStatus() {
        return status;
    }
}
