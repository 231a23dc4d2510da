/*
 * Attaches AllFunctionActivity's views and click handlers to its layout. iv_more, ll_all_cate and
 * all_cate are stored in the activity's fields, and iv_more, v_cover and iv_back each send clicks
 * to onViewClicked. The clickable views are also kept here, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AllFunctionActivity_ViewBinding implements Unbinder {
  private AllFunctionActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View ivMoreView;

  private View vCoverView;

  private View ivBackView;

  @UiThread
  public AllFunctionActivity_ViewBinding(AllFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the iv_more field and its click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_all_cate = Utils.findRequiredViewAsType(source, R.id.ll_all_cate, "field 'll_all_cate'", LinearLayout.class);
    target.all_cate = Utils.findRequiredViewAsType(source, R.id.all_cate, "field 'all_cate'", TagFlowLayout.class);
    // v_cover and iv_back get no activity fields, only click handlers. They are reachable only
    // through the references saved here.
    view = Utils.findRequiredView(source, R.id.v_cover, "method 'onViewClicked'");
    vCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AllFunctionActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_more = null;
    target.ll_all_cate = null;
    target.all_cate = null;

    // Detaching the listeners stops them from keeping the activity referenced after unbinding.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    vCoverView.setOnClickListener(null);
    vCoverView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
