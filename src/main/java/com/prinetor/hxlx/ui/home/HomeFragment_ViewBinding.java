/*
 * Wires HomeFragment to its inflated layout. The constructor looks up twelve views by id into
 * fragment fields, and gives twelve clickable views listeners that all forward to
 * target.onViewClicked with the clicked view. The clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners. unbind must run at most once after
 * construction; it nulls the fragment's view fields and this binding's reference to the fragment.
 */
package com.prinetor.hxlx.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetor.hxlx.R;

/**
 * Binding for HomeFragment. It fills the view fields and click handlers from the inflated layout,
 * and unbind reverses this.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the binding has already been
   * undone.
   */
  private HomeFragment target;

  /**
   * These view fields exist only so unbind can remove each listener. Of the clickable views, only
   * tv_shop_more is also written to a fragment field here.
   */
  private View viewIvKf;

  private View viewTvShopMore;

  private View viewTvNewsMore;

  private View viewTvScan;

  private View viewIvGoods1;

  private View viewIvGoods2;

  private View viewIvGoods3;

  private View viewTvHomeSearch;

  private View viewTvTop1;

  private View viewTvTop2;

  private View viewTvTop3;

  private View viewTvTop4;

  /**
   * source is the root searched for every id. Each lookup is required: a missing id or a view of
   * the wrong class throws IllegalStateException with the description string. The throw stops
   * binding part way, leaving fields set before it in place.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each listener captures target, not this variable.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.ll_news = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_weather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'll_weather'", LinearLayout.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.rc_function = Utils.findRequiredViewAsType(source, R.id.rc_function, "field 'rc_function'", RecyclerView.class);
    target.tv_empty_function = Utils.findRequiredViewAsType(source, R.id.tv_empty_function, "field 'tv_empty_function'", TextView.class);
    target.rc_news = Utils.findRequiredViewAsType(source, R.id.rc_news, "field 'rc_news'", RecyclerView.class);
    target.tv_empty_news = Utils.findRequiredViewAsType(source, R.id.tv_empty_news, "field 'tv_empty_news'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kf, "method 'onViewClicked'");
    viewIvKf = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on, so a single handler serves all twelve views.
        target.onViewClicked(v);
      }
    });
    // tv_shop_more is both a field and a click target, so it is found once as a plain View and
    // then cast. A failed cast names the field.
    view = Utils.findRequiredView(source, R.id.tv_shop_more, "field 'tv_shop_more' and method 'onViewClicked'");
    target.tv_shop_more = Utils.castView(view, R.id.tv_shop_more, "field 'tv_shop_more'", TextView.class);
    viewTvShopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, every clickable view has no fragment field; only the listener and this
    // object's reference are set.
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'onViewClicked'");
    viewTvNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three goods images each get their own listener object, all calling the same handler.
    view = Utils.findRequiredView(source, R.id.iv_goods1, "method 'onViewClicked'");
    viewIvGoods1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods2, "method 'onViewClicked'");
    viewIvGoods2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods3, "method 'onViewClicked'");
    viewIvGoods3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    viewTvHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four top entries follow the same pattern as the goods images.
    view = Utils.findRequiredView(source, R.id.tv_top_1, "method 'onViewClicked'");
    viewTvTop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_2, "method 'onViewClicked'");
    viewTvTop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_3, "method 'onViewClicked'");
    viewTvTop3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_4, "method 'onViewClicked'");
    viewTvTop4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The local copy lets this.target be cleared first, so a second call throws instead of running
   * twice.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references releases the old view tree. Fragment code must not
    // use these fields until a new binding is made.
    target.banner = null;
    target.ll_goods = null;
    target.ll_news = null;
    target.swipeRefreshLayout = null;
    target.ll_weather = null;
    target.tv_weather = null;
    target.tv_temp = null;
    target.rc_function = null;
    target.tv_empty_function = null;
    target.rc_news = null;
    target.tv_empty_news = null;
    // Cleared along with the others, although it was bound through the click path.
    target.tv_shop_more = null;

    // Each listener is removed before its view reference is dropped, so the views no longer lead
    // back to the fragment.
    viewIvKf.setOnClickListener(null);
    viewIvKf = null;
    viewTvShopMore.setOnClickListener(null);
    viewTvShopMore = null;
    viewTvNewsMore.setOnClickListener(null);
    viewTvNewsMore = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewIvGoods1.setOnClickListener(null);
    viewIvGoods1 = null;
    viewIvGoods2.setOnClickListener(null);
    viewIvGoods2 = null;
    viewIvGoods3.setOnClickListener(null);
    viewIvGoods3 = null;
    viewTvHomeSearch.setOnClickListener(null);
    viewTvHomeSearch = null;
    viewTvTop1.setOnClickListener(null);
    viewTvTop1 = null;
    viewTvTop2.setOnClickListener(null);
    viewTvTop2 = null;
    viewTvTop3.setOnClickListener(null);
    viewTvTop3 = null;
    viewTvTop4.setOnClickListener(null);
    viewTvTop4 = null;
  }
}
