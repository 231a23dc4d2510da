package com.prinetor.hxlx.ui.home.model;

/**
 * A banner slide: its picture and the address a tap opens.
 */
public class HomeBannerBean {
    private String img;
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
