package com.prinetor.hxlx.model;

import java.util.List;

/**
 * A category of the category tree: its code, its title, the text a picker shows for it, and its
 * children.
 */
public class CategoryBean {
    private String code;
    private String title;
    private String pickerText;
    private List<CategoryBean> children;
    /** Chosen in a multiple choice. */
    public boolean isSelect;

    public CategoryBean(String code, String title, String pickerText) {
        this.code = code;
        this.title = title;
        this.pickerText = pickerText;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<CategoryBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /** Adds this category and all below it to out. */
    public void getAllCate(List<CategoryBean> out) {
        out.add(this);
        if (children != null) for (CategoryBean child : children) child.getAllCate(out);
    }

    @Override
    public String toString() {
        return pickerText != null ? pickerText : title;
    }
}
