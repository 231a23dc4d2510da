/*
 * Drives the home screen under Robolectric against the fake server's data: each test logs in,
 * builds HomeActivity, waits for its first fragment to fill, and then checks what it shows and
 * where taps lead. openHome waits until functions, weather and all three banners have loaded
 * together, so asserts after it need no more waiting. Two tests change the server's function list
 * and put it back in a finally block, because server.data outlives a single test.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.event.TabSelectEvent;
import com.prinetor.hxlx.util.MMKVUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class HomeTest extends AppTest {

    /**
     * Takes the first fragment in the activity's manager as HomeFragment, so the cast fails if
     * some other fragment is added ahead of it.
     */
    private HomeFragment openHome() {
        login("zhangsan", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // All three conditions must hold at once, so a half-loaded screen does not end the wait.
        waitUntil(() -> fragment.functionAdapter.getItemCount() > 0 && fragment.ll_weather.getVisibility() == View.VISIBLE
                && fragment.banners.size() == 3);
        return fragment;
    }

    @Test
    public void homeTabShowsAgreementBannerWeatherAndFunctionsThatOpen() {
        HomeFragment home = openHome();
        // The server lists twelve functions by default; the second test's cleanup trims back to
        // that same count.
        assertEquals(12, home.functionAdapter.getItemCount());
        assertEquals("14/8℃", home.tv_temp.getText().toString());
        assertEquals("泸县/多云", home.tv_weather.getText().toString());

        // The agreement overlay is checked only after a second of main-looper time, so it appears
        // on a delay rather than at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View overlay = home.getView().findViewById(R.id.rl_fwxy);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(home.getView().findViewById(R.id.tv_fwxy_ok));
        assertEquals(View.GONE, overlay.getVisibility());
        // Accepting the agreement stores the KFirstXy3 flag in MMKV.
        assertTrue(MMKVUtils.getInstance().getBoolean("KFirstXy3", false));

        // Row 1 is a plain function, which opens the web page with an address ending in its app
        // number.
        click(row(home.rc_function, 1).findViewById(R.id.ll_content));
        Intent page = nextStarted();
        assertEquals(EmptyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.app.example:81/app/A02", page.getStringExtra(EmptyWebActivity.WEBURL));

        // the banner loops: its first slide shows the last banner, whose target is an in-app route
        androidx.recyclerview.widget.RecyclerView slides = (androidx.recyclerview.widget.RecyclerView) home.banner.getViewPager2().getChildAt(0);
        // Tapping the first child of the ViewPager2's inner RecyclerView taps the looped copy of
        // the last banner.
        click(row(slides, 0));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Both the top search text and the customer-service icon start an activity; the icon dials
        // a fixed number through a tel: URI.
        click(home.getView().findViewById(R.id.tv_top_3));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.getView().findViewById(R.id.iv_kf));
        assertEquals("tel:01234567890", nextStarted().getDataString());

        // The idle lets the fragment transaction that hides home and shows AllFunctionFragment run
        // on the main looper.
        EventBus.getDefault().post(new TabSelectEvent(R.id.navigation_function));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertTrue(home.getActivity().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AllFunctionFragment && f.isVisible()));
    }

    @Test
    public void aHundredFunctionsShowNineAndAllWhichOpensAllFunctions() {
        // Eighty-eight extra functions on top of the default twelve make a hundred.
        for (int i = 0; i < 88; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("appNo", "X" + i);
            f.addProperty("appName", "应用" + i);
            f.addProperty("themeType", "2");
            server.data.getAsJsonArray("functions").add(f);
        }
        try {
            HomeFragment home = openHome();
            // Only nine functions are shown, and a tenth entry at index 9 is the "all" item, which
            // opens AllFunctionActivity.
            assertEquals(10, home.functionAdapter.getItemCount());
            assertTrue(home.functionBeans.get(9).isAll());
            click(row(home.rc_function, 9).findViewById(R.id.ll_content));
            assertEquals(AllFunctionActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Removes from index 12 until twelve remain, which drops only the added entries
            // because they were appended after the defaults.
            while (server.data.getAsJsonArray("functions").size() > 12)
                server.data.getAsJsonArray("functions").remove(12);
        }
    }

    @Test
    public void noFunctionsShowTheEmptyGridTextAndKeepTheNews() {
        // Keeps the original array so it can be put back, because add replaces the whole functions
        // property.
        com.google.gson.JsonArray functions = server.data.getAsJsonArray("functions");
        server.data.add("functions", new com.google.gson.JsonArray());
        try {
            login("zhangsan", "123456");
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Here the fragment is found by its container id rather than by its position in the
            // manager.
            HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            // Waits for both the empty text and the news list, so the grid's state is not checked
            // before the news have loaded.
            waitUntil(() -> home.tv_empty_function.getVisibility() == View.VISIBLE && home.newsAdapter.getItemCount() > 0);
            assertEquals(View.GONE, home.rc_function.getVisibility());
            assertEquals(View.VISIBLE, home.rc_news.getVisibility());
            // An empty function list still leaves the server's two news items on screen.
            assertEquals(2, home.newsAdapter.getItemCount());
        } finally {
            server.data.add("functions", functions);
        }
    }
}
