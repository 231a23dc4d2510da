package com.prinetor.hxlx.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewGoUpdateTbn;

  private View viewCloseIm;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_update_tbn, "field 'updateButton' and method 'onClick'");
    target.updateButton = Utils.castView(view, R.id.go_update_tbn, "field 'updateButton'", Button.class);
    viewGoUpdateTbn = view;
    // DebouncingOnClickListener passes the click to onClick through doClick, which drops taps that
    // come in too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_im, "field 'closeImageView' and method 'onClick'");
    target.closeImageView = Utils.castView(view, R.id.close_im, "field 'closeImageView'", ImageView.class);
    viewCloseIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateNoticeTextView = Utils.findRequiredViewAsType(source, R.id.update_notice_tv, "field 'updateNoticeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateButton = null;
    target.tvVersion = null;
    target.closeImageView = null;
    target.updateNoticeTextView = null;

    // Detaching the listeners ends their references to the target, and nulling the fields ends
    // this binding's references to both views.
    viewGoUpdateTbn.setOnClickListener(null);
    viewGoUpdateTbn = null;
    viewCloseIm.setOnClickListener(null);
    viewCloseIm = null;
  }
}
