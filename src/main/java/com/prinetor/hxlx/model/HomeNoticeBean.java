package com.prinetor.hxlx.model;

/**
 * A notice of the notice list.
 */
public class HomeNoticeBean {
    private String id;
    private String title;

    public String getTitle() {
        return title;
    }
}
