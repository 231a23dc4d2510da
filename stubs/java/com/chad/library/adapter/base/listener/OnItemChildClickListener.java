/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a list's touch listener that
 * reports taps on the rows' child views (those given to addOnClickListener). It takes over the
 * adapter's child clicks at the first touch of the list.
 */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (rv.getAdapter() instanceof BaseQuickAdapter)
            ((BaseQuickAdapter<?, ?>) rv.getAdapter()).setOnItemChildClickListener(this::onSimpleItemChildClick);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
