/*
 * Tests the all-functions page, leaving the home while its requests are still out, and paged
 * search, against the AppTest server. The search test adds 25 functions to the shared server.data
 * and trims them back to the original 12 in a finally block.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.adapter.SearchListAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FunctionPagesTest extends AppTest {

    @Test
    public void allFunctionsAreGroupedByThemeWithTabsAndCategoryPanel() {
        login("zhangsan", "123456");
        AllFunctionActivity page = Robolectric.buildActivity(AllFunctionActivity.class).setup().get();
        CommonTabLayout tabs = page.findViewById(R.id.tablayout);
        // Three theme tabs are expected, tab 1 titled 生活服务, and its section holds 4 functions.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("生活服务", tabs.getTitleView(1).getText().toString());
        RecyclerView sections = page.findViewById(R.id.rv);
        RecyclerView lifeFunctions = row(sections, 1).findViewById(R.id.rc_function);
        assertEquals(4, lifeFunctions.getAdapter().getItemCount());

        // The more icon opens the category panel; choosing category 2 selects tab 2 and hides the
        // panel again.
        click(page.iv_more);
        assertEquals(View.VISIBLE, page.ll_all_cate.getVisibility());
        click(((TagFlowLayout) page.all_cate).getChildAt(2));
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(View.GONE, page.ll_all_cate.getVisibility());

        click(row(lifeFunctions, 0).findViewById(R.id.ll_content));
        assertEquals("http://h5.app.example:81/app/B01", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
    }

    @Test
    public void leavingAllFunctionsBeforeTheRepliesIsNoCrash() throws Exception {
        login("zhangsan", "123456");
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors that can no longer reach a subscriber to this global handler, so
        // collecting them makes any reply landing after destruction fail the test; finally
        // restores the default handler for other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            home.get().findViewById(R.id.navigation_function).performClick();
            home.pause().stop().destroy();
            // One real second lets outstanding replies come back after the home is gone.
            Thread.sleep(1000);
            waitUntil(() -> true);
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void searchFindsByNameTwentyAPageUntilTheEnd() {
        JsonArray functions = server.data.getAsJsonArray("functions");
        // Adds 25 functions named 课程0 to 课程24, all in theme 3, for the search to match.
        for (int i = 0; i < 25; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("appNo", "K" + i);
            f.addProperty("appName", "课程" + i);
            f.addProperty("appUrl", "http://h5.app.example:81/course/" + i);
            f.addProperty("themeType", "3");
            functions.add(f);
        }
        try {
            login("zhangsan", "123456");
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            search.etSearch.setText("课程");
            search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            SearchListAdapter adapter = search.adapter;
            // Search pages hold 20, so reaching row 19 loads the remaining 5; reaching row 24 asks
            // once more, which must end with 25 rows, no load running and page number 2.
            waitUntil(() -> adapter.getItemCount() == 20);
            row(search.mRecyclerView, 19);
            waitUntil(() -> adapter.getItemCount() == 25);
            row(search.mRecyclerView, 24);
            waitUntil(() -> !adapter.isLoading());
            assertEquals(25, adapter.getItemCount());
            assertEquals(2, search.mPageNo);

            // Row 3 must open its own URL, course/3, showing rows keep the order they were added
            // in.
            click(row(search.mRecyclerView, 3));
            assertEquals("http://h5.app.example:81/course/3", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
            search.etSearch.setText("没有这个");
            search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A term with no match must show the empty view, and cancel finishes the page.
            waitUntil(() -> search.ll_no_data.getVisibility() == View.VISIBLE);
            click(search.findViewById(R.id.tv_cancel));
            assertTrue(search.isFinishing());
        } finally {
            while (functions.size() > 12) functions.remove(12);
        }
    }
}
