/*
 * Installs a touch listener that acts only on ACTION_UP and tests the touch x against the left and
 * right compound drawables. For a hit it calls the matching callback and consumes the touch.
 */
package com.prinetor.hxlx.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Reports a tap on the left or right compound drawable of a text view.
 */
public class DrawableUtil {

    public interface OnDrawableListener {
        void onLeft(android.view.View v, Drawable left);

        void onRight(android.view.View v, Drawable right);
    }

    @SuppressLint("ClickableViewAccessibility")
    public DrawableUtil(TextView view, OnDrawableListener listener) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            Drawable[] drawables = view.getCompoundDrawables();
            Drawable left = drawables[0], right = drawables[2];
            // The left zone is the left padding plus the drawable width: with padding 16 and width
            // 48, a touch at x 64 or less hits.
            if (left != null && event.getX() <= view.getPaddingLeft() + left.getBounds().width()) {
                listener.onLeft(v, left);
                return true;
            }
            // The right zone mirrors it from the right edge: with view width 400, padding 16 and
            // drawable width 48, a touch at x 336 or more hits.
            if (right != null && event.getX() >= view.getWidth() - view.getPaddingRight() - right.getBounds().width()) {
                listener.onRight(v, right);
                return true;
            }
            // Misses and non-up events return false, so the view's own tap handling still runs.
            return false;
        });
    }
}
