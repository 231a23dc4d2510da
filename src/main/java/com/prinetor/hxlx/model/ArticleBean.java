package com.prinetor.hxlx.model;

/**
 * An article of the policy and tutorial lists.
 */
public class ArticleBean {
    private String id;
    private String title;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
