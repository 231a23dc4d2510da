/*
 * Keeps the left, top and right system-window insets in its own array and hands the parent layout
 * insets with those sides zeroed, so only the bottom inset can still pad this layout. The
 * fitSystemWindows path does this from API 19 (KitKat) and the onApplyWindowInsets path from API
 * 20 (KitKat Watch).
 */
package com.prinetor.hxlx.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class RootRelativeLayout extends RelativeLayout{
        /**
         * Slot 0 holds the left inset, slot 1 the top and slot 2 the right; both paths below
         * overwrite them on every call.
         */
        private int[] mInsets = new int[4];
        public RootRelativeLayout(Context context){
        super(context);
        }
        public RootRelativeLayout(Context context,AttributeSet attrs){
        super(context,attrs);
        }
        public RootRelativeLayout(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        }
@TargetApi(Build.VERSION_CODES.KITKAT)
@Override
protected boolean fitSystemWindows(Rect insets){
        // Below KitKat the Rect reaches super untouched, so all four sides still apply.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
        mInsets[0]=insets.left;
        mInsets[1]=insets.top;
        mInsets[2]=insets.right;
        // Zeroing the Rect in place before super means RelativeLayout sees only the bottom inset;
        // for example, (0, 63, 0, 126) becomes (0, 0, 0, 126).
        insets.left=0;
        insets.top=0;
        insets.right=0;
        }
        return super.fitSystemWindows(insets);
        }
@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
@Override
public WindowInsets onApplyWindowInsets(WindowInsets insets){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH){
        mInsets[0]=insets.getSystemWindowInsetLeft();
        mInsets[1]=insets.getSystemWindowInsetTop();
        mInsets[2]=insets.getSystemWindowInsetRight();
        // The insets built here keep only the bottom value and are what super consumes; below API
        // 20 the incoming insets are returned without calling super.
        insets=super.onApplyWindowInsets(insets
        .replaceSystemWindowInsets(
        0,
        0,
        0,
        insets.getSystemWindowInsetBottom()));
        }
        return insets;
        }


}
