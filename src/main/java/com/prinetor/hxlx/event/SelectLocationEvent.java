/*
 * Event carrying one mutable LoactionInfo, set by the constructor and replaceable through the
 * setter; nothing here checks it for null.
 */
package com.prinetor.hxlx.event;

import com.prinetor.hxlx.ui.work.model.LoactionInfo;

/**
 * @Description 选择定位
 */
public class SelectLocationEvent {
    private LoactionInfo loactionInfo;

    public SelectLocationEvent(LoactionInfo loactionInfo) {
        this.loactionInfo = loactionInfo;
    }

    public LoactionInfo getLoactionInfo() {
        return loactionInfo;
    }

    public void setLoactionInfo(LoactionInfo loactionInfo) {
        this.loactionInfo = loactionInfo;
    }
}
