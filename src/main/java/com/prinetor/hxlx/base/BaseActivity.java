/*
 * Gives every screen one full-screen progress overlay, built on first use and placed over the
 * content view. Later calls only raise and show or hide it.
 */
package com.prinetor.hxlx.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: a progress overlay over the content while a request runs.
 */
public class BaseActivity extends AppCompatActivity {
    private View progress;

    /**
     * Builds the overlay on the first call, so the content view must already exist by then. Every
     * later call reuses that same view.
     */
    public void setProgressVisible(boolean visible) {
        if (progress == null) {
            FrameLayout overlay = new FrameLayout(this);
            // A clickable overlay takes the touches itself, so the content below can't be tapped
            // while it shows.
            overlay.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            overlay.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlay,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progress = overlay;
        }
        // Raised on each call, because views added to the content after the overlay would
        // otherwise be drawn above it.
        progress.bringToFront();
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
