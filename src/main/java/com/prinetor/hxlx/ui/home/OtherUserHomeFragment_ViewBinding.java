/*
 * Binds the tab layout and pager into the home fragment and routes clicks on the scan icon to its
 * onViewClicked method. The icon view is kept so that unbind can remove its click listener.
 * Calling unbind twice throws.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

public class OtherUserHomeFragment_ViewBinding implements Unbinder {
  private OtherUserHomeFragment target;

  private View viewIvScan;

  public OtherUserHomeFragment_ViewBinding(final OtherUserHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MySildeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    // The binding library's debouncing listener drops further clicks until a posted step on the
    // main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
  }
}
