/*
 * Wires GoodsFragment to its inflated layout by looking up each annotated view by id and storing
 * it in the fragment's fields. It then gives tv_scan and tv_shop_more listeners that call
 * onViewClicked. unbind undoes all of this and can run only once per binding.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.youth.banner.Banner;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GoodsFragment target;

  /**
   * The clicked views are held so unbind can detach their listeners.
   */
  private View viewTvScan;

  private View viewTvShopMore;

  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or has another type, so
    // layout and fields must stay in step.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rc_shop = Utils.findRequiredViewAsType(source, R.id.rc_shop, "field 'rc_shop'", RecyclerView.class);
    target.tv_empty_goods = Utils.findRequiredViewAsType(source, R.id.tv_empty_goods, "field 'tv_empty_goods'", TextView.class);
    target.rc_function = Utils.findRequiredViewAsType(source, R.id.rc_function, "field 'rc_function'", RecyclerView.class);
    target.tv_empty_function = Utils.findRequiredViewAsType(source, R.id.tv_empty_function, "field 'tv_empty_function'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewTvScan = view;
    // A debouncing listener suppresses rapid repeated taps, so a double tap opens the scan page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_more, "method 'onViewClicked'");
    viewTvShopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.banner = null;
    target.rc_shop = null;
    target.tv_empty_goods = null;
    target.rc_function = null;
    target.tv_empty_function = null;
    target.iv_cover = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them
    // after the view is destroyed.
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewTvShopMore.setOnClickListener(null);
    viewTvShopMore = null;
  }
}
