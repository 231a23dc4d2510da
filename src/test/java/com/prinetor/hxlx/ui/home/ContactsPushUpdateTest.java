/*
 * Drives the home screen against the test server inherited from AppTest, covering the paged
 * contacts list and video call, department pages, push-socket notifications, heartbeat and
 * reconnection, call signalling sent as JPush broadcasts, and the version-update dialog. push()
 * plays the backend by posting to the server directly, while notifications() reads what the app
 * posted through Robolectric's NotificationManager shadow. Tests that edit the shared server.data
 * (users, versions) undo the edit in a finally block, because later tests expect the original
 * counts and values. Socket tests pair real sleeps, which let the network and server move on, with
 * main-looper idling, which advances the app's scheduled work.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.socket.PushSocket;
import com.prinetor.hxlx.ui.adapter.CourseListAdapter;
import com.prinetor.hxlx.ui.home.model.SysDepartInfo;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.view.UpdateDialogFragment;
import com.zentedex.core.call.CallSingleActivity;
import com.zentedex.webrtc.EnumType;
import com.zentedex.webrtc.SkyEngineKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ContactsPushUpdateTest extends AppTest {

    /**
     * Logs in as zhangsan and returns the controller of a fully set-up home, so callers can read
     * the activity or drive its lifecycle.
     */
    private static ActivityController<HomeActivity> home() {
        login("zhangsan", "123456");
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The backend's own business sends a user a message through its push socket. */
    private static String push(String userId, String msgId, String msgTxt) throws Exception {
        // Posts userId, msgId and msgTxt as JSON to the server's push endpoint and returns the
        // reply's message field, which callers compare with 已推送1 or 已推送0 to tell whether the
        // user's socket got it.
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("msgId", msgId);
        body.addProperty("msgTxt", msgTxt);
        Request request = new Request.Builder().url("http://api.app.example:81/jeecg-system/sys/message/push")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("message").getAsString();
        }
    }

    /**
     * Every notification the app has posted so far; the list stays empty until the app posts one.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void contactsPageTenAtATimeAndCallByVideo() {
        // Adds ten contacts c0 to c9 to the server's two existing users, giving 12 in all; the
        // finally block trims the list back to its first two entries.
        JsonArray users = server.data.getAsJsonArray("users");
        for (int i = 0; i < 10; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("id", "c" + i);
            u.addProperty("username", "contact" + i);
            u.addProperty("password", "x");
            u.addProperty("realname", "联系人" + i);
            u.addProperty("phone", "1390000000" + i);
            users.add(u);
        }
        try {
            HomeActivity home = home().get();
            click(home.findViewById(R.id.navigation_address));
            AddressBookFragment contacts = (AddressBookFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            CourseListAdapter adapter = (CourseListAdapter) contacts.rclDepart.getAdapter();
            waitUntil(() -> adapter.getItemCount() == 10);
            // Asking for row 9, the last of the first page of 10, is expected to load the next
            // page; the wait then needs all 12 rows and no load still running.
            row(contacts.rclDepart, 9);
            waitUntil(() -> adapter.getItemCount() == 12 && !adapter.isLoading());
            // The call screen must name lisi, the contact expected at row 1, and the session must
            // be a video one, so audioOnly is false.
            click(row(contacts.rclDepart, 1).findViewById(R.id.item_call_video));
            Intent call = nextStarted();
            assertEquals(CallSingleActivity.class.getName(), call.getComponent().getClassName());
            CallSingleActivity screen = open(CallSingleActivity.class, call);
            TextView shown = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("正在呼叫 lisi\n视频通话\n\n点击挂断", shown.getText().toString());
            assertFalse(SkyEngineKit.Instance().getCurrentSession().audioOnly);
        } finally {
            while (users.size() > 2) users.remove(2);
        }
    }

    @Test
    public void aDepartmentListsItsChildrenThenUsersAndOpensAChild() {
        // Builds department d1 with two child departments from JSON and routes to the child-list
        // page with its title, id and the object itself as extras.
        SysDepartInfo depart = new Gson().fromJson("{\"id\":\"d1\",\"title\":\"城区\",\"children\":[{\"id\":\"d11\",\"title\":\"东街社区\"},{\"id\":\"d12\",\"title\":\"西街社区\"}]}", SysDepartInfo.class);
        ARouter.getInstance().build("/app/home/Address/Book/Child/Activity").withString("title", depart.getTitle())
                .withString("depId", depart.getId()).withSerializable("sysDepartInfo", depart).navigation();
        AddressBookChildActivity page = open(AddressBookChildActivity.class, nextStarted());
        CourseListAdapter adapter = (CourseListAdapter) page.rclDepart.getAdapter();
        // Four rows are expected, with the two child departments before the users, so row 0 is
        // 东街社区 and row 3 is 李四.
        waitUntil(() -> adapter.getItemCount() == 4);
        assertEquals("城区", page.toolbar.getCenterTextView().getText().toString());
        assertEquals("东街社区", ((TextView) row(page.rclDepart, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("李四", ((TextView) row(page.rclDepart, 3).findViewById(R.id.title)).getText().toString());
        // Tapping child 西街社区 starts a page for it and finishes this one instead of leaving it
        // underneath.
        click(row(page.rclDepart, 1));
        Intent child = nextStarted();
        assertEquals("西街社区", child.getStringExtra("title"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushedMessagesNotifyUnlessSwitchedOffAndLogoutEndsTheSocket() throws Exception {
        login("lisi", "654321");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first push has an empty msgId; polling until the reply is 已推送1 both waits for the
        // socket to connect and delivers a message that must not raise a notification.
        waitUntil(() -> {
            try {
                return "已推送1".equals(push("u1002", "", "空的"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Twenty-five idles with 20 ms sleeps, about half a second, give that message time to
        // arrive before the check that nothing was shown.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(notifications().isEmpty());
        push("u1002", "m42", "您有一条新的待办");
        waitUntil(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("您有一条新的待办", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens EmptyWebActivity with the pushed msgId m42.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(EmptyWebActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("m42", tap.getStringExtra(EmptyWebActivity.MSGID));

        // With the push switch off in MMKV, m43 must add nothing, so after five virtual seconds
        // the only notification still shows the m42 text.
        MMKVUtils.getInstance().putBoolean(Const.MMCache.PUSH_SET_OPEN, false);
        push("u1002", "m43", "不该显示");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> true);
        assertEquals("您有一条新的待办", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // Destroying the home is expected to close the socket, so polling ends once the server
        // replies 已推送0.
        controller.pause().stop().destroy();
        waitUntil(() -> {
            try {
                return "已推送0".equals(push("u1002", "m44", "已退出"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void theSocketBeatsAndADroppedOneIsOpenedAgainOnce() throws Exception {
        login("lisi", "654321");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Open count taken after setup as the baseline; each wait advances the looper five virtual
        // seconds until the server has counted a heartbeat.
        int opens = server.pushOpensOf("u1002");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return server.heartbeatsOf("u1002") > 0;
        });
        // After the server drops the socket, both the real clock and the looper clock pass
        // RECEIVED_HEART_TIME so the socket's heartbeat timeout can be reached; exactly one reopen
        // is expected.
        server.dropPushSockets("u1002");
        Thread.sleep(PushSocket.RECEIVED_HEART_TIME + 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushSocket.RECEIVED_HEART_TIME));
        waitUntil(() -> server.pushOpensOf("u1002") == opens + 1);
        // Another 20 virtual seconds with short real sleeps must not bring a second open.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(50);
        }
        assertEquals(opens + 1, server.pushOpensOf("u1002"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSocketThatFailsToOpenOrStopsAnsweringIsReplacedAndTheStaleOneClosed() throws Exception {
        login("lisi", "654321");
        // The server refuses the socket before the home is set up, so the first open fails; after
        // one real second it accepts again.
        server.pushDown("u1002", true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        int opens = server.pushOpensOf("u1002");
        int beats = server.heartbeatsOf("u1002");
        Thread.sleep(1000);
        server.pushDown("u1002", false);
        // A new heartbeat shows a replacement socket is live, and the open count must have grown
        // by exactly one.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return server.heartbeatsOf("u1002") > beats;
        });
        assertEquals(opens + 1, server.pushOpensOf("u1002"));
        int open = server.openPushSocketsOf("u1002");
        // The server then stops answering; once both clocks pass the heartbeat time, the stale
        // socket must be closed, leaving one fewer open.
        server.pushDown("u1002", true);
        Thread.sleep(PushSocket.RECEIVED_HEART_TIME + 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushSocket.RECEIVED_HEART_TIME));
        waitUntil(() -> server.openPushSocketsOf("u1002") == open - 1);
        server.pushDown("u1002", false);
        controller.pause().stop().destroy();
    }

    private static void pushService(String action, String extra, String json) {
        // Broadcasts the JSON under the given extra with a JPush action, limited to the app's own
        // package, then runs the main looper so receivers handle it before returning.
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(extra, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncomingCallOpensTheCallScreenAndACancelEndsIt() {
        HomeActivity home = home().get();
        String call = "{\"businessType\":\"videoCall\",\"isVideoCall\":\"true\",\"revieveUserId\":\"u1001\",\"sendUserId\":\"u1002\",\"sendUserNickName\":\"李四\",\"videoCallInstanceId\":\"v9\"}";
        // The same videoCall payload arrives as a custom message and as a notification's extra,
        // and the screen must open as an incoming call, so outgoing is false.
        pushService(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, call);
        pushService(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent callIn = nextStarted();
        assertEquals(CallSingleActivity.class.getName(), callIn.getComponent().getClassName());
        CallSingleActivity screen = open(CallSingleActivity.class, callIn);
        // The room id joins sendUserId and videoCallInstanceId, so u1002 plus v9 gives u1002v9.
        assertEquals("u1002v9", SkyEngineKit.Instance().getCurrentSession().roomId);
        assertFalse(SkyEngineKit.Instance().getCurrentSession().outgoing);

        // The session is held here because the current session is expected to be null once the
        // cancel is handled.
        com.zentedex.webrtc.CallSession session = SkyEngineKit.Instance().getCurrentSession();
        // Renaming businessType to videoCallCancel turns the payload into a cancel from the
        // caller, which must end the session as RemoteCancel and finish the screen.
        pushService(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, call.replace("\"videoCall\"", "\"videoCallCancel\""));
        assertEquals(EnumType.CallEndReason.RemoteCancel, session.getEndReason());
        assertTrue(screen.isFinishing());
        assertEquals(null, SkyEngineKit.Instance().getCurrentSession());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() {
        ActivityController<HomeActivity> controller = home();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("update") != null);
        // Recreating once the dialog is up checks that the restored dialog still shows v1.1.0 and
        // the close button a non-forced update keeps visible.
        controller.recreate();
        HomeActivity home = controller.get();
        UpdateDialogFragment update = (UpdateDialogFragment) home.getSupportFragmentManager().findFragmentByTag("update");
        View view = update.getView();
        assertEquals("v1.1.0", ((TextView) view.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.close_im).getVisibility());
        // on a device the public Download folder lies in the external storage; Robolectric keeps the two apart
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download").mkdirs();
        click(view.findViewById(R.id.go_update_tbn));
        // The button reads 下载完成 once the file is saved; the half-second idle after it lets the
        // install intent start.
        waitUntil(() -> "下载完成".equals(((TextView) view.findViewById(R.id.go_update_tbn)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The update button of the dialog that a new home offers. */
    private static View updateButton() {
        // Each call logs in, sets up a new home and waits for its update dialog.
        HomeActivity home = home().get();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("update") != null);
        return home.getSupportFragmentManager().findFragmentByTag("update").getView().findViewById(R.id.go_update_tbn);
    }

    @Test
    public void aFailedDownloadIsReportedAndNotInstalled() {
        // Before the Download folder exists, the first click is expected to end in a toast;
        // resetting toasts makes the next wait see only the second attempt's toast.
        click(updateButton());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        // versions[1] is the newest entry; its downUrl is pointed at a missing file and restored
        // in finally because server.data is shared.
        JsonObject version = server.data.getAsJsonArray("versions").get(1).getAsJsonObject();
        String url = version.get("downUrl").getAsString();
        try {
            version.addProperty("downUrl", "http://api.app.example:81/files/missing.apk");
            new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download").mkdirs();
            click(updateButton());
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // No install screen may start after the failed download.
            assertEquals(null, nextStarted());
        } finally {
            version.addProperty("downUrl", url);
        }
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndAnOlderVersionIsNotOffered() {
        JsonObject version = server.data.getAsJsonArray("versions").get(1).getAsJsonObject(); // the newest, listed after 1.0.0
        try {
            // status 1 marks the update as forced, which must hide the close button.
            version.addProperty("status", 1);
            HomeActivity home = home().get();
            waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("update") != null);
            View view = home.getSupportFragmentManager().findFragmentByTag("update").getView();
            assertEquals(View.GONE, view.findViewById(R.id.close_im).getVisibility());

            // With versionCode lowered to 1, a second home must show no update dialog; the
            // fragment wait shows that home has loaded and the half-second idle lets its version
            // check finish first.
            version.addProperty("versionCode", 1);
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitUntil(() -> !again.getSupportFragmentManager().getFragments().isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitUntil(() -> true);
            assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("update"));
        } finally {
            // Restores status 0 and versionCode 2 so later tests see the newer, optional version
            // again.
            version.addProperty("status", 0);
            version.addProperty("versionCode", 2);
        }
    }
}
