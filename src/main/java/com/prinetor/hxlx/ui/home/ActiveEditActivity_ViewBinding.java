/*
 * Looks up the activity's views by id, stores six of them in its fields and sends clicks on five
 * of them to onViewClicked. Every lookup is required, so a layout missing any id makes the
 * constructor throw. The five click views are also kept here, so unbind can take their listeners
 * off. unbind may run only once.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

/**
 * Binding for ActiveEditActivity. It fills the view fields and click handlers from the inflated layout,
 * and unbind reverses this.
 */
public class ActiveEditActivity_ViewBinding implements Unbinder {
  private ActiveEditActivity target;

  private View viewIvBack;

  private View viewTvAdd;

  private View viewTvType;

  private View viewTvDate;

  private View viewTvVisibleUser;

  public ActiveEditActivity_ViewBinding(ActiveEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveEditActivity_ViewBinding(final ActiveEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatEditText.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click views share onViewClicked, which tells them apart only by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is both a field and a click target. It is looked up once, then cast for the field
    // and given the same listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", AppCompatTextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visible_user, "field 'tvVisibleUser' and method 'onViewClicked'");
    target.tvVisibleUser = Utils.castView(view, R.id.tv_visible_user, "field 'tvVisibleUser'", AppCompatTextView.class);
    viewTvVisibleUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveEditActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_date = null;
    target.tvVisibleUser = null;

    // Listeners come off the kept views, so those views no longer call into the activity after
    // unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvVisibleUser.setOnClickListener(null);
    viewTvVisibleUser = null;
  }
}
