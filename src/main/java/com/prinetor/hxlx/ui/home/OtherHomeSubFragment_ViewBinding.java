/*
 * Binds the four views of the article list fragment into its fields by id and clears them again on
 * unbind. A missing view, or a view of the wrong type, makes binding fail, and the quoted text
 * names the field in the error. Unbind may run only once; after it, the fragment's view fields are
 * null.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;
import com.youth.banner.Banner;

public class OtherHomeSubFragment_ViewBinding implements Unbinder {
  private OtherHomeSubFragment target;

  public OtherHomeSubFragment_ViewBinding(OtherHomeSubFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherHomeSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.banner = null;
    target.swipeRefreshLayout = null;
    target.mrecyclerView = null;
    target.noDataLinearLayout = null;
  }
}
