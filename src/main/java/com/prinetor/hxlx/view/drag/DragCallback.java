/*
 * Signals the start and end of dragging the item at a position.
 */
package com.prinetor.hxlx.view.drag;

public interface DragCallback {
    void startDrag(int fromPosition);

    void endDrag(int fromPosition);
}
