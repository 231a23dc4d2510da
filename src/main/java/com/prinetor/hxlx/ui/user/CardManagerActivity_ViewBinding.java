/*
 * Connects the five views that CardManagerActivity uses to their layout ids, and clears them again
 * on unbind. Each lookup requires a view of the stated class to exist under that id, or binding
 * fails.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CardManagerActivity_ViewBinding implements Unbinder {
  private CardManagerActivity target;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind finds it null and throws instead of running
    // again.
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds the views.
    target.toolbar = null;
    target.ll_1 = null;
    target.rv_1 = null;
    target.ll_2 = null;
    target.rv_2 = null;
  }
}
