/*
 * Event holding one public, mutable int transportIndex set by its constructor.
 */
package com.prinetor.hxlx.event;

public class TransportTabEvent {
    public int transportIndex;

    public TransportTabEvent(int transportIndex) {
        this.transportIndex = transportIndex;
    }
}
