/*
 * Tests the goods tab, the policy and tutorial pager on the other-user home, and that pager after
 * the home is recreated, each starting from a logged-in home. Pages that open are checked through
 * the WEBURL extra of the next started activity, and scanned text is expected to pass into that
 * extra unchanged.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.event.TransportTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GoodsAndPolicyTest extends AppTest {

    private static HomeActivity home() {
        login("zhangsan", "123456");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void goodsTabShowsBannerGoodsAndFunctionsThatOpen() {
        HomeActivity home = home();
        HomeFragment first = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        click(first.getView().findViewById(R.id.iv_goods2));
        // Idling lets the fragment transaction commit so GoodsFragment can be found among the
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        GoodsFragment goods = (GoodsFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsFragment).findFirst().get();
        // The goods tab counts as loaded once 12 functions, 12 goods and 3 banners have arrived,
        // so neither empty label may show.
        waitUntil(() -> goods.functionBeans.size() == 12 && goods.goodsBeans.size() == 12 && goods.banners.size() == 3);
        assertEquals(View.GONE, goods.tv_empty_goods.getVisibility());
        assertEquals(View.GONE, goods.tv_empty_function.getVisibility());
        click(row(goods.rc_function, 4).findViewById(R.id.ll_content));
        assertEquals("http://h5.app.example:81/app/B01", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
        click(goods.getView().findViewById(R.id.tv_scan));
        // A scanned URL must open unchanged in EmptyWebActivity.
        scan("http://h5.app.example:81/goods/7");
        assertEquals("http://h5.app.example:81/goods/7", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
    }

    @Test
    public void policyAndTutorialPagesListArticlesTenAtATimeAndOpenThem() {
        HomeActivity home = home();
        click(home.findViewById(R.id.navigation_other));
        shadowOf(Looper.getMainLooper()).idle();
        OtherUserHomeFragment other = (OtherUserHomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OtherUserHomeFragment).findFirst().get();
        ViewPager pager = other.getView().findViewById(R.id.mViewPager);
        // Item 0 of the pager's adapter is the policy page, whose first page holds 10 articles and
        // 3 banners.
        OtherHomeSubFragment policy = (OtherHomeSubFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitUntil(() -> policy.adapter != null && policy.adapter.getItemCount() == 10 && policy.banners.size() == 3);
        // Reaching row 9 loads the next page, giving 12; reaching row 11 must not start another
        // load since nothing is left.
        row(policy.mrecyclerView, 9);
        waitUntil(() -> policy.adapter.getItemCount() == 12 && !policy.adapter.isLoading());
        row(policy.mrecyclerView, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.adapter.isLoading());
        click(row(policy.mrecyclerView, 0));
        assertEquals("http://mobile.customer.example:81/aboutus?id=a1", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));

        // A TransportTabEvent on the default EventBus switches the pager to tab 1, the tutorial
        // list with 3 articles.
        EventBus.getDefault().post(new TransportTabEvent(1));
        assertEquals(1, pager.getCurrentItem());
        OtherHomeSubFragment tutorial = (OtherHomeSubFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitUntil(() -> tutorial.adapter != null && tutorial.adapter.getItemCount() == 3);
        click(other.getView().findViewById(R.id.iv_scan));
        // Scanned text that is not a URL must still pass through as WEBURL.
        scan("课程编号C01");
        assertEquals("课程编号C01", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
    }

    @Test
    public void policyPagesComeBackWhenTheSystemRecreatesTheHome() {
        login("zhangsan", "123456");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        click(controller.get().findViewById(R.id.navigation_other));
        // Recreating after switching to this tab checks that the restored policy fragment, the
        // first child fragment, loads its 10 articles again and still opens them.
        controller.recreate();
        OtherUserHomeFragment other = (OtherUserHomeFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OtherUserHomeFragment).findFirst().get();
        OtherHomeSubFragment policy = (OtherHomeSubFragment) other.getChildFragmentManager().getFragments().get(0);
        waitUntil(() -> policy.adapter != null && policy.adapter.getItemCount() == 10);
        click(row(policy.mrecyclerView, 0));
        assertEquals("http://mobile.customer.example:81/aboutus?id=a1", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
    }
}
