/*
 * Connects AllFunctionFragment to its inflated layout. It finds each required view by id, casts it
 * into the fragment's fields, and attaches debounced click listeners to iv_more and v_cover that
 * forward to onViewClicked. unbind undoes this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.prinetor.hxlx.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AllFunctionFragment_ViewBinding implements Unbinder {
  private AllFunctionFragment target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View ivMoreView;
  private View vCoverView;

  @UiThread
  public AllFunctionFragment_ViewBinding(final AllFunctionFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_all_cate = Utils.findRequiredViewAsType(source, R.id.ll_all_cate, "field 'll_all_cate'", LinearLayout.class);
    target.all_cate = Utils.findRequiredViewAsType(source, R.id.all_cate, "field 'all_cate'", TagFlowLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    // v_cover has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.v_cover, "method 'onViewClicked'");
    vCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFunctionFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_more = null;
    target.ll_all_cate = null;
    target.all_cate = null;
    target.rv = null;
    target.tabLayout = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    vCoverView.setOnClickListener(null);
    vCoverView = null;
  }
}
