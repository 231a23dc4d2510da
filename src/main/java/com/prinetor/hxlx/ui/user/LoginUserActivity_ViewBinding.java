/*
 * Connects LoginUserActivity's view fields and click handlers. The constructor looks up each
 * required view under a root view, casts it to the field's type and assigns it to the target.
 * Seven views also get a debounced click listener that forwards to onViewClicked; those views are
 * kept in fields here. unbind reverses all of this: it nulls the target's fields, detaches the
 * listeners and drops the kept views, and it may run only once.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.tencent.smtt.sdk.WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LoginUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LoginUserActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach the listeners after the
   * activity's own fields are cleared.
   */
  private View tvMethodSwitchView;

  private View ivCodeView;

  private View llFwxyView;

  private View tvYszcView;

  private View tvFwxyView;

  private View tvFwxyCancelView;

  private View tvFwxyOkView;

  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginUserActivity_ViewBinding(LoginUserActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent, and the typed ones also throw when the
    // view has another class. The quoted text names the field or method in that error.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    // A view that is both a field and a click target is found untyped first, so the same View can
    // be cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_method_switch, "field 'tvMethodSwitch' and method 'onViewClicked'");
    target.tvMethodSwitch = Utils.castView(view, R.id.tv_method_switch, "field 'tvMethodSwitch'", AppCompatTextView.class);
    tvMethodSwitchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked,
    // so one tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'iv_code' and method 'onViewClicked'");
    target.iv_code = Utils.castView(view, R.id.iv_code, "field 'iv_code'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivApproveCheck = Utils.findRequiredViewAsType(source, R.id.iv_approve_check, "field 'ivApproveCheck'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llPLogin = Utils.findRequiredViewAsType(source, R.id.ll_p_login, "field 'llPLogin'", LinearLayout.class);
    target.llLoginSwitch = Utils.findRequiredViewAsType(source, R.id.ll_login_switch, "field 'llLoginSwitch'", LinearLayout.class);
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tv_bottomName, "field 'tvBottomName'", AppCompatTextView.class);
    target.etPPassword = Utils.findRequiredViewAsType(source, R.id.et_p_password, "field 'etPPassword'", AppCompatEditText.class);
    target.rlPCode = Utils.findRequiredViewAsType(source, R.id.rl_p_code, "field 'rlPCode'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etPCode = Utils.findRequiredViewAsType(source, R.id.et_p_code, "field 'etPCode'", AppCompatEditText.class);
    target.tvPCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_p_code_send, "field 'tvPCodeSend'", AppCompatTextView.class);
    target.loginPersion = Utils.findRequiredViewAsType(source, R.id.login_persion, "field 'loginPersion'", AppCompatTextView.class);
    target.loginSms = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'loginSms'", AppCompatTextView.class);
    target.rl_fwxy = Utils.findRequiredViewAsType(source, R.id.rl_fwxy, "field 'rl_fwxy'", RelativeLayout.class);
    target.tv_yszc_title = Utils.findRequiredViewAsType(source, R.id.tv_yszc_title, "field 'tv_yszc_title'", TextView.class);
    // ll_fwxy, tv_yszc, tv_fwxy and the two overlay buttons have no field on the activity. They
    // are looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_fwxy, "method 'onViewClicked'");
    llFwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy, "method 'onViewClicked'");
    tvFwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy_cancel, "method 'onViewClicked'");
    tvFwxyCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy_ok, "method 'onViewClicked'");
    tvFwxyOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    // A second call throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer holds these views.
    target.etUsername = null;
    target.etPassword = null;
    target.btnOk = null;
    target.tvMethodSwitch = null;
    target.etCode = null;
    target.iv_code = null;
    target.ivApproveCheck = null;
    target.webView = null;
    target.llLogin = null;
    target.llPLogin = null;
    target.llLoginSwitch = null;
    target.tvBottomName = null;
    target.etPPassword = null;
    target.rlPCode = null;
    target.toolbar = null;
    target.etPCode = null;
    target.tvPCodeSend = null;
    target.loginPersion = null;
    target.loginSms = null;
    target.rl_fwxy = null;
    target.tv_yszc_title = null;

    // Detaching each listener stops the views from reaching the activity through this binding, and
    // then the kept reference is dropped.
    tvMethodSwitchView.setOnClickListener(null);
    tvMethodSwitchView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    llFwxyView.setOnClickListener(null);
    llFwxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    tvFwxyView.setOnClickListener(null);
    tvFwxyView = null;
    tvFwxyCancelView.setOnClickListener(null);
    tvFwxyCancelView = null;
    tvFwxyOkView.setOnClickListener(null);
    tvFwxyOkView = null;
  }
}
