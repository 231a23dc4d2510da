/*
 * Contract for a touch gesture detector: it takes motion events, reports whether a scale is in
 * progress, and sends gestures to one listener.
 */
package com.prinetor.hxlx.threelib.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent (MotionEvent ev);

	boolean isScaling ();

	void setOnGestureListener (OnGestureListener listener);
}
