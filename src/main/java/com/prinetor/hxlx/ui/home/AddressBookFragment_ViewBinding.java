/*
 * Binds AddressBookFragment's search field and department list to views under the fragment's root
 * view, and nulls both fields again on unbind.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  @UiThread
  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    // Each lookup fails when its id is missing from the source view or the view has a different
    // type.
    this.target = target;

    target.tvSerch = Utils.findRequiredViewAsType(source, R.id.tv_serch, "field 'tvSerch'", AppCompatEditText.class);
    target.rclDepart = Utils.findRequiredViewAsType(source, R.id.rcl_depart, "field 'rclDepart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerch = null;
    target.rclDepart = null;
  }
}
