/*
 * Stand-in for CustomPopWindow (com.example.zhouwei.library), which no registry serves: a
 * PopupWindow built from a view, optionally dimming the screen behind it.
 */
package com.example.zhouwei.library;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final Activity activity;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        activity = builder.activity;
        bgDarkAlpha = builder.enableBackgroundDark ? builder.bgDarkAlpha : 1f;
        // If size() was never called, the popup is built 0 by 0 here; the library's
        // CustomPopWindow falls back to wrap_content.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }


    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        private final Activity activity;
        private View view;
        private int width, height;
        private boolean outsideTouchable, enableBackgroundDark;
        private float bgDarkAlpha = 1f;

        public PopupWindowBuilder(Activity activity) {
            this.activity = activity;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            enableBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
