/*
 * Binds the verification screen's views to fields of its activity and sends clicks on the confirm
 * button and on the get-code text to the activity's one onViewClicked handler. unbind clears the
 * fields and listeners and may run only once.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View btnOkView;

  private View tvPCodeSendView;

  /**
   * Uses the whole window as the search root, so the activity must have set its content view
   * before this runs, or the required lookups fail.
   */
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    View view;
    // The raw view is kept in btnOkView so unbind can detach its listener after the field on the
    // activity is cleared.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    btnOkView = view;
    // The debouncing listener drops rapid repeat taps. Both views share one handler, which tells
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvPCodeSend' and method 'onViewClicked'");
    target.tvPCodeSend = Utils.castView(view, R.id.tv_get_code, "field 'tvPCodeSend'", TextView.class);
    tvPCodeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCode = null;
    target.btnOk = null;
    target.tvPCodeSend = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvPCodeSendView.setOnClickListener(null);
    tvPCodeSendView = null;
  }
}
