/*
 * ButterKnife binding for PayPlatformActivity: the constructor looks up each view by id in the
 * source view, assigns it to the activity's fields and attaches click listeners that route to
 * onViewClicked. Utils.findRequiredView and findRequiredViewAsType fail when an id is absent or
 * the view has the wrong type. unbind reverses all of this.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PayPlatformActivity_ViewBinding implements Unbinder {
  private PayPlatformActivity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View btnOkView;
  private View llLzfView;
  private View llWxView;
  private View llZfbView;
  private View llYlzfView;

  @UiThread
  public PayPlatformActivity_ViewBinding(PayPlatformActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPlatformActivity_ViewBinding(final PayPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.cbLzf = Utils.findRequiredViewAsType(source, R.id.ck_lzf, "field 'cbLzf'", CheckBox.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.ck_wx, "field 'cbWx'", CheckBox.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.ck_zfb, "field 'cbZfb'", CheckBox.class);
    target.cbYlzf = Utils.findRequiredViewAsType(source, R.id.ck_ylzf, "field 'cbYlzf'", CheckBox.class);
    // The OK button serves as both a field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.btn_ok, "field 'okBtn'", AppCompatButton.class);
    btnOkView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_payInfo = Utils.findRequiredViewAsType(source, R.id.ll_payInfo, "field 'll_payInfo'", LinearLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_order_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lzf, "method 'onViewClicked'");
    llLzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ylzf, "method 'onViewClicked'");
    llYlzfView = view;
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
    PayPlatformActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity, even though the field references
    // are nulled afterwards.
    this.target = null;

    target.toolbar = null;
    target.cbLzf = null;
    target.cbWx = null;
    target.cbZfb = null;
    target.cbYlzf = null;
    target.okBtn = null;
    target.ll_payInfo = null;
    target.tv_amount = null;
    target.tv_name = null;
    target.tv_order_id = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // activity, alive.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llLzfView.setOnClickListener(null);
    llLzfView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llYlzfView.setOnClickListener(null);
    llYlzfView = null;
  }
}
