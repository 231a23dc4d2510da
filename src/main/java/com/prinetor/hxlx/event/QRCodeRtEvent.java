/*
 * Carries one scan's result text, fixed when the event is made.
 */
package com.prinetor.hxlx.event;

/**
 * @Description 扫码结果
 */
public class QRCodeRtEvent {
    private final String rt;

    public QRCodeRtEvent(String rt) {
        this.rt = rt;
    }

    public String getRt() {
        return rt;
    }
}
