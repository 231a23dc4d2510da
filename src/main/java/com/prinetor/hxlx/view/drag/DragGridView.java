package com.prinetor.hxlx.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid whose items can be dragged to another place: startDrag picks the item up, a move over
 * another item reorders the adapter's data (DragAdapterInterface), and lifting the finger ends the
 * drag. The grid is measured at its full height, so it sits inside a scroll view.
 */
public class DragGridView extends GridView {
    private DragCallback dragCallback;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void startDrag(int position) {
        dragPosition = position;
        if (dragCallback != null) dragCallback.startDrag(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) return super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int over = pointToPosition((int) ev.getX(), (int) ev.getY());
            ListAdapter adapter = getAdapter();
            if (over != INVALID_POSITION && over != dragPosition && adapter instanceof DragAdapterInterface) {
                ((DragAdapterInterface) adapter).reOrder(dragPosition, over);
                dragPosition = over;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            int end = dragPosition;
            dragPosition = INVALID_POSITION;
            if (dragCallback != null) dragCallback.endDrag(end);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
