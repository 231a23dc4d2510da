package com.prinetor.hxlx.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the department tree, shown as a title row of the contacts list.
 */
public class SysDepartInfo implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private List<SysDepartInfo> children;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SysDepartInfo> getChildren() {
        return children;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
