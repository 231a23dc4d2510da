/*
 * Tests the screen that picks which functions appear on the home grid: entering edit mode, adding
 * or removing items from the grouped list or the grid, dragging to reorder, then saving or
 * discarding. The test instance itself subscribes to HomeUpdateListEvent so it can count the home
 * refreshes a save posts. open waits for the three saved functions and then lays out the view tree
 * by hand, because list and grid rows exist only after measure and layout. The two tests that
 * change the saved list restore the user's entry in server.data afterwards.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.event.HomeUpdateListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuManageTest extends AppTest {
    /**
     * Counts HomeUpdateListEvent posts while this instance is registered; only the first test
     * registers it.
     */
    private int homeUpdates;

    @Subscribe
    public void onHomeUpdate(HomeUpdateListEvent event) {
        homeUpdates++;
    }

    private MenuManageActivity open() {
        login("zhangsan", "123456");
        MenuManageActivity page = Robolectric.buildActivity(MenuManageActivity.class).setup().get();
        GridView grid = page.findViewById(R.id.gridview);
        // Three grid items are the saved list of user u1001, which starts as A01, B01, C01.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        layOut(page);
        return page;
    }

    /**
     * Measures and lays out the scroll root at a fixed 1080 by 4000 pixels so the list and grid
     * build their child rows; it is called again after each change because the rows are rebuilt.
     */
    private static void layOut(MenuManageActivity page) {
        View root = page.findViewById(R.id.sv_index);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The add or remove mark of a function in the list to choose from. */
    private static View markOf(MenuManageActivity page, String name) {
        // Only rows that are laid out are searched, and group rows without a mark are skipped; a
        // missing name fails the test with that name.
        layOut(page);
        ExpandableListView list = page.findViewById(R.id.expandableListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (row.findViewById(R.id.iv_mark) != null && name.contentEquals(title.getText())) return row.findViewById(R.id.iv_mark);
        }
        throw new AssertionError(name);
    }

    private static JsonArray myApps() {
        // Returns the live array in the server data, so reading it after a save shows what the
        // server stored.
        return server.data.getAsJsonObject("myApps").getAsJsonArray("u1001");
    }

    @Test
    public void addRemoveAndDragThenSaveRefreshesTheHome() {
        // A deep copy keeps the original list intact even if the save changes the stored array in
        // place.
        JsonArray before = myApps().deepCopy();
        // Unregistered in finally so the default bus keeps no subscriber after this test, whether
        // it passes or fails.
        EventBus.getDefault().register(this);
        try {
            MenuManageActivity page = open();
            TextView sure = page.findViewById(R.id.tv_top_sure);
            // The first tap on the top button enters edit mode and relabels it.
            click(sure);
            assertEquals("完成", sure.getText().toString());
            // Adding from the list grows the grid from 3 to 4, and tapping grid item 0 in edit
            // mode removes it again.
            click(markOf(page, "电费缴纳"));
            GridView grid = page.findViewById(R.id.gridview);
            assertEquals(4, grid.getAdapter().getCount());
            layOut(page);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertEquals(3, grid.getAdapter().getCount());

            // drag the first over the third
            layOut(page);
            // After the add and the removal the grid holds B01, C01 and the added B02; the long
            // click starts a drag on B01, and dropping it 5 pixels inside the third cell moves it
            // to the end, giving the saved C01, B02, B01. No ACTION_DOWN is sent because the long
            // click has already started the drag.
            grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
            View third = grid.getChildAt(2);
            long now = SystemClock.uptimeMillis();
            grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, third.getLeft() + 5, third.getTop() + 5, 0));
            grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, third.getLeft() + 5, third.getTop() + 5, 0));

            // The second tap saves; a successful save shows a toast and posts exactly one home
            // refresh.
            click(sure);
            waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("[\"C01\",\"B02\",\"B01\"]", myApps().toString());
            assertEquals(1, homeUpdates);
        } finally {
            EventBus.getDefault().unregister(this);
            server.data.getAsJsonObject("myApps").add("u1001", before);
        }
    }

    private static int markIcon(MenuManageActivity page, String name) {
        // Returns the resource id the mark's drawable was made from, which tells the add icon from
        // the delete icon.
        return shadowOf(((ImageView) markOf(page, name)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void removingFromTheListOrTheGridUnmarksBothAndSaves() {
        JsonArray before = myApps().deepCopy();
        try {
            MenuManageActivity page = open();
            TextView sure = page.findViewById(R.id.tv_top_sure);
            click(sure);
            // Removing from the list shrinks the grid to two items and turns that row's mark into
            // the add icon.
            click(markOf(page, "水费缴纳"));
            GridView grid = page.findViewById(R.id.gridview);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(R.mipmap.ic_menu_add, markIcon(page, "水费缴纳"));

            // An item still in the grid shows the delete mark, and removing it from the grid flips
            // its list mark to add as well, so both views stay in step.
            assertEquals(R.mipmap.ic_menu_delete, markIcon(page, "社保查询"));
            layOut(page);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertEquals(R.mipmap.ic_menu_add, markIcon(page, "社保查询"));

            click(sure);
            waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("[\"C01\"]", myApps().toString());
        } finally {
            server.data.getAsJsonObject("myApps").add("u1001", before);
        }
    }

    @Test
    public void cancelThenDiscardSendsNothing() throws Exception {
        // Cancelling with changes opens a dialog whose left button discards them, leaving view
        // mode, three grid items and the added function unmarked again.
        MenuManageActivity page = open();
        click(page.findViewById(R.id.tv_top_sure));
        click(markOf(page, "快递查询"));
        click(page.findViewById(R.id.tv_top_cancel));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left);
        click(dialog);
        TextView sure = page.findViewById(R.id.tv_top_sure);
        assertEquals("管理", sure.getText().toString());
        assertEquals(3, ((GridView) page.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(R.mipmap.ic_menu_add, markIcon(page, "快递查询"));
        // Entering and leaving edit mode with no changes; the real half-second sleep and the extra
        // wait give any request sent on another thread time to land before the server list is
        // checked unchanged.
        click(sure);
        click(sure);
        waitUntil(() -> sure.getText().toString().equals("管理"));
        Thread.sleep(500);
        waitUntil(() -> true);
        assertEquals("[\"A01\",\"B01\",\"C01\"]", myApps().toString());
    }
}
