/*
 * A scroll view that stops taking gestures from its children while a drag runs, so the dragged
 * child keeps getting down, move and up events. startDrag and endDrag switch this on and off, and
 * their position arguments are unused.
 */
package com.prinetor.hxlx.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DragForScrollView extends ScrollView {
    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isDrag = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("isDrag", "" + ev.getAction());
        // Other actions, such as cancel, still go to the ScrollView's own check.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && isDrag) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void startDrag(int position) {
        isDrag = true;
    }

    public void endDrag(int position) {
        isDrag = false;
    }
}
