package com.prinetor.hxlx.ui.work.adpter;

/**
 * A tile of a photo grid: type 1 a photo at imgUrl, type 2 the add-photo button.
 */
public class ImageInfo {
    public int type;
    public String imgUrl;
}
