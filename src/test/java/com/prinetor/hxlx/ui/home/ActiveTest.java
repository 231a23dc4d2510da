/*
 * Drives the events tab of the home screen against the server's shared data. Each test logs in,
 * opens the tab through openEvents and works rows, dialogs and the editor as a user would. It then
 * checks both the lists on screen and the server's events array. keepEvents and restoreEvents
 * bracket every test, so a status change, removal or edit made by one test does not reach the
 * next. addPhoto feeds one picture through the album chooser that the editor starts.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.ui.adapter.ActiveListAdapter;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.PictureUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class ActiveTest extends AppTest {
    /**
     * A deep copy, taken before each test; a plain reference would change along with the live data
     * and restore nothing.
     */
    private JsonArray events;

    @Before
    public void keepEvents() {
        events = server.data.getAsJsonArray("events").deepCopy();
    }

    @After
    public void restoreEvents() {
        // Putting the whole copy back also returns events that a test removed.
        server.data.add("events", events);
    }

    private ActiveFragment openEvents() {
        login("zhangsan", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.navigation_active));
        // Idled once more so work posted by the tab switch runs before the fragment list is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ActiveFragment events = (ActiveFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActiveFragment).findFirst().get();
        // Ready means the full list shows its first page of 10 events and the category list holds
        // 3 entries; the later counts in the tests start from these.
        waitUntil(() -> ((ActiveListAdapter) events.recyclerView.getAdapter()).getItemCount() == 10 && events.typeBeans.size() == 3);
        return events;
    }

    private static ActiveListAdapter all(ActiveFragment page) {
        return (ActiveListAdapter) page.recyclerView.getAdapter();
    }

    private static ActiveListAdapter mine(ActiveFragment page) {
        return (ActiveListAdapter) page.myRecyclerView.getAdapter();
    }

    /**
     * Searches the live server data, not the copy; null means the server no longer holds the
     * event, which the delete and void tests assert.
     */
    private static JsonObject event(String id) {
        for (JsonElement e : server.data.getAsJsonArray("events"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void eventsPageAndFilterByCategoryAnsweredAndText() throws Exception {
        ActiveFragment page = openEvents();
        // Laying out row 9, the last of the first page, loads the next page, bringing the list to
        // 12. Laying out row 11 afterwards must leave no load running.
        row(page.recyclerView, 9);
        waitUntil(() -> all(page).getItemCount() == 12 && !all(page).isLoading());
        row(page.recyclerView, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(all(page).isLoading());

        click(page.tvCategory);
        // Two choices in a row: the second picks from the list shown after the first, and its
        // label then fills tvCategory. That category holds 4 events; item 1 of the tvAnswer list
        // narrows them to 1.
        choose(1);
        choose(2);
        assertEquals("文艺演出", page.tvCategory.getText().toString());
        waitUntil(() -> all(page).getItemCount() == 4);
        click(page.tvAnswer);
        choose(1);
        waitUntil(() -> all(page).getItemCount() == 1);
        assertEquals("社区活动4", all(page).getData().get(0).getEventName());

        click(page.tvCategory);
        // Item 0 of each filter widens the list again: 3 events with only the category reset, one
        // page of 10 with both reset, and scrolling to row 9 reloads up to 12.
        choose(0);
        waitUntil(() -> all(page).getItemCount() == 3);
        click(page.tvAnswer);
        choose(0);
        waitUntil(() -> all(page).getItemCount() == 10);
        row(page.recyclerView, 9);
        waitUntil(() -> all(page).getItemCount() == 12 && !all(page).isLoading());
        page.tvSearch.setText("没有的活动");
        page.tvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> page.noDataLinearLayout.getVisibility() == View.VISIBLE);

        // With the search text cleared, a pull on the own-events list loads its 6 events, the
        // first of them marked isEdit.
        page.tvSearch.setText("");
        pull(page.mySwipeRefreshLayout);
        waitUntil(() -> mine(page).getItemCount() == 6);
        assertTrue(mine(page).getData().get(0).isEdit);
    }

    @Test
    public void ownEventDetailCompletesAndVoids() throws Exception {
        ActiveFragment page = openEvents();
        pull(page.mySwipeRefreshLayout);
        waitUntil(() -> mine(page).getItemCount() == 6);
        // Row 0 of the own list is event e1, as the status check below shows. Completing it sets
        // its status to 30 on the server. Voiding it needs the confirm dialog's right button and
        // removes it.
        click(row(page.myRecyclerView, 0));
        waitUntil(() -> page.bottomDialog.dialog.isShowing());
        assertEquals(View.VISIBLE, page.bottomDialog.dialog.findViewById(R.id.ll_actions).getVisibility());
        click(page.bottomDialog.dialog.findViewById(R.id.tv_complete));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, event("e1").get("status").getAsInt());

        click(row(page.myRecyclerView, 0));
        waitUntil(() -> page.bottomDialog.dialog.isShowing());
        click(page.bottomDialog.dialog.findViewById(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right));
        waitUntil(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, event("e1"));
    }

    @Test
    public void rowDeleteAsksFirst() {
        ActiveFragment page = openEvents();
        String id = all(page).getData().get(0).getId();
        // Deleting from the full list goes through a confirm dialog, and the event is gone from
        // the server data after its right button.
        click(row(page.recyclerView, 0).findViewById(R.id.v_refuse));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, event(id));
    }

    /** Picks a picture from the album in the editor, as the user would. */
    private void addPhoto(ActiveEditActivity editor) throws Exception {
        RecyclerView photos = editor.recyclerView;
        // The add button sits in the last cell of the photo grid, so that position is laid out and
        // searched.
        View add = row(photos, editor.adapter.getItemCount() - 1).findViewById(R.id.btn_add_photo);
        long now = SystemClock.uptimeMillis();
        // A touch down at (1,1) reaches the grid before the tap, as a real finger's would.
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        click(add);
        MaterialDialog sheet = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser sheet is picked; the editor then starts an activity for a result,
        // which is taken as the album pick.
        sheet.onItemSelected(sheet, new View(editor), 1, "照片", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        File picture = new File(editor.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 600x800 PNG is written to the cache, so the editor has a decodable file
            // behind the returned uri.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's uri as the result's data completes the pick; each caller then waits
        // on what the editor does with it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void editAnEventWithTypeTimeGroupsAndPhotos() throws Exception {
        // Storage permissions are granted up front, so the album pick can read the picture file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActiveFragment page = openEvents();
        click(row(page.recyclerView, 0).findViewById(R.id.tv_pass));
        Intent open = nextStarted();
        assertEquals(ActiveEditActivity.class.getName(), open.getComponent().getClassName());
        // Tapping tv_pass on a row opens the editor by intent and leaves that event in AppContext;
        // its id is kept to look up the saved event afterwards.
        String id = AppContext.getAppContext().editActiveBean.getId();
        ActiveEditActivity editor = open(ActiveEditActivity.class, open);
        waitUntil(() -> editor.adapter != null && editor.pvTypeView != null);

        editor.tv_name.setText("改过的活动");
        click(editor.tv_type);
        choose(1);
        assertEquals("志愿服务", editor.tv_type.getText().toString());
        click(editor.tv_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January in this API. The time dialog opens after the date is confirmed, and
        // the field shows both with seconds at zero.
        date.updateDate(2026, 0, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-01-05 10:30:00", editor.tv_date.getText().toString());
        click(editor.tvVisibleUser);
        // Ticking item 1 and confirming leaves three user types in the field, which are saved as
        // 1,2,3.
        editor.visibleUserDialog.getListView().performItemClick(null, 1, 1);
        click(editor.visibleUserDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("居民,商户,志愿者", editor.tvVisibleUser.getText().toString());

        addPhoto(editor);
        // The grid holds the pictures plus the add cell: 1 cell at the start, then 2 and 3 after
        // each added photo.
        waitUntil(() -> editor.adapter.getItemCount() == 2);
        addPhoto(editor);
        waitUntil(() -> editor.adapter.getItemCount() == 3);
        click(editor.findViewById(R.id.tv_add));
        waitUntil(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper's clock by 300 ms so delayed work posted after the toast runs
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(editor.isFinishing());

        JsonObject saved = event(id);
        assertEquals("改过的活动", saved.get("eventName").getAsString());
        assertEquals("A01A02", saved.get("eventType").getAsString());
        assertEquals("1,2,3", saved.get("visibleUserTypes").getAsString());
        String[] urls = saved.get("eventImg").getAsString().split(",");
        // One URL per added picture, each under the server's files path.
        assertEquals(2, urls.length);
        assertTrue(urls[0].startsWith("http://api.app.example:81/files/"));
    }

    @Test
    public void aRefusedUploadAddsNoPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActiveFragment page = openEvents();
        click(row(page.recyclerView, 0).findViewById(R.id.tv_pass));
        ActiveEditActivity editor = open(ActiveEditActivity.class, nextStarted());
        waitUntil(() -> editor.adapter != null);
        // Clears the stored token before the pick, so the upload that follows is made without it.
        MMKVUtils.getInstance().putString(Const.MMCache.TOKEN, "");
        addPhoto(editor);
        ViewGroup content = editor.findViewById(android.R.id.content);
        // Waits until the last view added to the content is hidden again; the grid must still hold
        // only the add cell.
        waitUntil(() -> content.getChildAt(content.getChildCount() - 1).getVisibility() == View.GONE);
        assertEquals(1, editor.adapter.getItemCount());
    }

    @Test
    public void anEditorRestoredWithoutItsEventSavesNothing() throws Exception {
        login("zhangsan", "123456");
        // Built with no intent, so no event was chosen for this editor.
        ActiveEditActivity editor = Robolectric.buildActivity(ActiveEditActivity.class).setup().get();
        Thread.sleep(500);
        // The sleep lets background work finish, and a condition that is already true idles the
        // looper just once.
        waitUntil(() -> true);
        click(editor.tv_type);
        // Saving must leave the editor open.
        click(editor.findViewById(R.id.tv_add));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void nineImagesAreTheMost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActiveFragment page = openEvents();
        // Eight image names on the first event give 9 cells: 8 pictures plus the add cell.
        all(page).getData().get(0).setEventImg("a,b,c,d,e,f,g,h");
        click(row(page.recyclerView, 0).findViewById(R.id.tv_pass));
        ActiveEditActivity editor = open(ActiveEditActivity.class, nextStarted());
        waitUntil(() -> editor.adapter != null);
        assertEquals(9, editor.adapter.getItemCount());
        addPhoto(editor);
        waitUntil(() -> editor.adapter.getItemCount() == 10);
        RecyclerView photos = editor.recyclerView;
        // After one more photo there are 10 cells: nine pictures and the add cell at position 9.
        // Tapping it again shows the limit toast instead of the chooser.
        click(row(photos, 9).findViewById(R.id.btn_add_photo));
        assertEquals("最多上传9张照片", ShadowToast.getTextOfLatestToast());
    }
}
