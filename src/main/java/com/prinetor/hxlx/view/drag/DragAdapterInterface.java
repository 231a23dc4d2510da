/*
 * Lets an adapter move an item between two positions after a drag.
 */
package com.prinetor.hxlx.view.drag;

public interface DragAdapterInterface {
    void reOrder(int fromPosition, int toPosition);

}
