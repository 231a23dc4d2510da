/*
 * Stand-in for CommonTitleBar (com.wuhenzhizao.titlebar), which no registry serves: a bar with a
 * back button on the left and a title in the middle, with the members the app calls.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private OnTitleBarListener listener;

    /**
     * This stub reads none of the title bar's own XML attributes, unlike the library's
     * CommonTitleBar, which builds its title, buttons and colours from them; here the back button
     * and the title are fixed.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        });
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_START);
        addView(leftImageButton, left);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setTextSize(17);
        centerTextView.setTextColor(Color.BLACK);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
