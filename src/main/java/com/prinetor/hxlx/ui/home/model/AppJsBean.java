package com.prinetor.hxlx.ui.home.model;

/**
 * A page's call through appJs.postMessage: its id, method and parameter; value is the answer
 * that goes back to runAsyncCallback.
 */
public class AppJsBean {
    private String id;
    private String method;
    private Object param;
    private Object value;

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public Object getParam() {
        return param;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
