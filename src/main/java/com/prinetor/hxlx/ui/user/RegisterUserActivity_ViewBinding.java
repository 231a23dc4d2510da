/*
 * Wires RegisterUserActivity to its layout. Five fields are plain lookups, and four more (etDate,
 * etType, btnOk, etSex) are stored and also given click listeners that forward to
 * target.onViewClicked. unbind nulls all nine fields and detaches the four listeners, and it
 * throws on a second call.
 */
package com.prinetor.hxlx.ui.user;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

/**
 * Binding for RegisterUserActivity. It fills the view fields and click handlers from the inflated layout,
 * and unbind reverses this.
 */
public class RegisterUserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding already undone.
   */
  private RegisterUserActivity target;

  /**
   * The four view fields keep the clicked views so unbind can remove their listeners.
   */
  private View viewEtDate;

  private View viewEtType;

  private View viewBtnOk;

  private View viewEtSex;

  /**
   * Searches the activity's decor view, so it must run after setContentView.
   */
  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong class throws IllegalStateException naming the
   * field, and binding stops with the earlier fields already set.
   */
  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", AppCompatEditText.class);
    target.etPasswordRepart = Utils.findRequiredViewAsType(source, R.id.et_password_repart, "field 'etPasswordRepart'", AppCompatEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    // The date, type, sex and OK views are each found once as a plain View and then cast, so a
    // single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onViewClicked'");
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", AppCompatTextView.class);
    viewEtDate = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share this handler, which receives the clicked view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", AppCompatTextView.class);
    viewEtType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", AppCompatTextView.class);
    viewEtSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call fails at the check.
    RegisterUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etPasswordRepart = null;
    target.etUsername = null;
    // Fields are cleared in a different order from binding; the order has no effect here.
    target.etSex = null;
    target.etType = null;
    target.etDate = null;
    target.btnOk = null;

    // Listeners are removed before the references are dropped, so the views no longer lead back to
    // the activity.
    viewEtDate.setOnClickListener(null);
    viewEtDate = null;
    viewEtType.setOnClickListener(null);
    viewEtType = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewEtSex.setOnClickListener(null);
    viewEtSex = null;
  }
}
