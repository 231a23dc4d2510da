/*
 * Wires AddressBookChildActivity's toolbar and rcl_depart RecyclerView to their layout views, and
 * clears both fields when unbind is called.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddressBookChildActivity_ViewBinding implements Unbinder {
  private AddressBookChildActivity target;

  @UiThread
  public AddressBookChildActivity_ViewBinding(AddressBookChildActivity target) {
    // With no root view given, lookups search the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookChildActivity_ViewBinding(AddressBookChildActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.rclDepart = Utils.findRequiredViewAsType(source, R.id.rcl_depart, "field 'rclDepart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookChildActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rclDepart = null;
  }
}
