/*
 * Attaches ActiveFragment's view fields to the views in the inflated layout and sends taps on the
 * category and answer labels to onViewClicked; unbind undoes this. The constructor looks up each
 * id and fails with the given description if a view is missing or has the wrong type. The two
 * clickable views are also kept here so their listeners can be removed later.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

public class ActiveFragment_ViewBinding implements Unbinder {
    private ActiveFragment target;

    private View tvCategoryView;
    private View tvAnswerView;

    public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
        this.target = target;

        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click listener, and the view is kept so that
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
        target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        tvCategoryView = view;
        // A debouncing listener ignores repeat clicks until the main thread's next turn, so a
        // double tap cannot open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
        target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        tvAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
        target.myNoDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_ll_no_data, "field 'myNoDataLinearLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * A second call throws, because target is already null; clearing the fields leaves the
     * fragment holding no views after onDestroyView.
     */
    @Override
    public void unbind() {
        ActiveFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLinearLayout = null;
        target.tvCategory = null;
        target.tvAnswer = null;

        target.mySwipeRefreshLayout = null;
        target.myRecyclerView = null;
        target.myNoDataLinearLayout = null;
        target.tvTitle = null;

        // Removing the listeners stops the views from calling back into the fragment once it is
        // unbound.
        tvCategoryView.setOnClickListener(null);
        tvCategoryView = null;
        tvAnswerView.setOnClickListener(null);
        tvAnswerView = null;
    }
}
