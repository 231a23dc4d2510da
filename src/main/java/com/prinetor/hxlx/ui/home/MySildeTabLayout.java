/*
 * Extends the sliding tab layout so that, once the base class has handled a page change from its
 * pager, one optional listener is told the selected position. Setting a new listener replaces the
 * old one, and null turns the callback off.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class MySildeTabLayout extends SlidingTabLayout {
    private OnPageSelectListener mListener;

    public MySildeTabLayout(Context context) {
        super(context);
    }

    public MySildeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySildeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (mListener!=null){
            mListener.onPageSelect(position);
        }
    }

    public void setPageSelectListener(OnPageSelectListener listener){
        this.mListener = listener;
    }

    public interface OnPageSelectListener {
        void onPageSelect(int position);
    }
}
