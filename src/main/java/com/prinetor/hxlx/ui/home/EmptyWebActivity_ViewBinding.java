/*
 * Sets the activity's five view fields by resource id, matching the @BindView fields in
 * EmptyWebActivity, and clears them again on unbind.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.prinetor.hxlx.view.X5WebView;

public class EmptyWebActivity_ViewBinding implements Unbinder {
  private EmptyWebActivity target;

  public EmptyWebActivity_ViewBinding(EmptyWebActivity target) {
    // Without a given root, views are looked up in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EmptyWebActivity_ViewBinding(EmptyWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'navView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EmptyWebActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.navView = null;
  }
}
