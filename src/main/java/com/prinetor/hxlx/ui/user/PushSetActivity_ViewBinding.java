/*
 * Binds PushSetActivity's toolbar, logout text view and push switch by id, and sends clicks on the
 * password-modify row to onViewClicked. unbind nulls those fields and detaches the row's click
 * listener. Lookups throw when an id is absent or the view has another type. The activity has no
 * field for the row, so its view is kept here only so that unbind can clear its listener.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PushSetActivity_ViewBinding implements Unbinder {
  private PushSetActivity target;

  private View llPwdModifyView;

  public PushSetActivity_ViewBinding(PushSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSetActivity_ViewBinding(final PushSetActivity target, View source) {
    this.target = target;

    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.st_push = Utils.findRequiredViewAsType(source, R.id.st_push, "field 'st_push'", Switch.class);
    View view;
    // The error text names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_pwd_modify, "method 'onViewClicked'");
    llPwdModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushSetActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginOut = null;
    target.toolbar = null;
    target.st_push = null;

    llPwdModifyView.setOnClickListener(null);
    llPwdModifyView = null;
  }
}
