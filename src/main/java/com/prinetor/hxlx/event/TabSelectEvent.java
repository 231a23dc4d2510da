/*
 * Event holding one public, mutable int id set at construction.
 */
package com.prinetor.hxlx.event;

/**
 * @Description 选中首页tab
 */
public class TabSelectEvent {
    public int id;

    public TabSelectEvent(int id) {
        this.id = id;
    }
}
