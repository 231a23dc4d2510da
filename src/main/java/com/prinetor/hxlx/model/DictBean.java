package com.prinetor.hxlx.model;

/**
 * A dictionary item: the text shown and the value sent.
 */
public class DictBean {
    private String itemText;
    private String itemValue;

    public String getItemText() {
        return itemText;
    }

    public String getItemValue() {
        return itemValue;
    }
}
