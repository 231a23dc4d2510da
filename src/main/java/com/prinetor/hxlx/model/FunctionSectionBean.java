package com.prinetor.hxlx.model;

import java.util.List;

/**
 * A theme section: the dictionary item's value as id, its text as title, and its functions.
 */
public class FunctionSectionBean {
    private String id;
    private String title;
    private List<FunctionBean> functionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FunctionBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionBean> functionList) {
        this.functionList = functionList;
    }
}
