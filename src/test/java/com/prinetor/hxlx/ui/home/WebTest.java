/*
 * Exercises the in-app web page and its JavaScript bridge, reading results from the shadow of the
 * platform WebView that the page's web view returns from getView. Bridge replies are loaded into
 * that same view as javascript:runAsyncCallback URLs, so most checks read the last URL loaded.
 * Tests cover the token added to page addresses, title, back and close, prompt commands, each
 * bridge method, pushed to-do pages, a router-built fragment, scans from the tabs and QR login
 * confirmation.
 */
package com.prinetor.hxlx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.prinetor.hxlx.AppTest;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.event.RefreshUserInfoEvent;
import com.prinetor.hxlx.ui.WebViewFragment;
import com.prinetor.hxlx.ui.user.CodeLoginActivity;
import com.prinetor.hxlx.ui.user.LoginUserActivity;
import com.prinetor.hxlx.util.MMKVUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebTest extends AppTest {

    private static android.webkit.WebView system(EmptyWebActivity page) {
        // Every shadow check goes through this platform view, not the page's own web view.
        return (android.webkit.WebView) page.webView.getView();
    }

    private static String loaded(EmptyWebActivity page) {
        // The last URL is either a page address or a javascript: callback carrying a bridge reply.
        return shadowOf(system(page)).getLastLoadedUrl();
    }

    private static EmptyWebActivity page(String url, boolean nav) {
        // SHOWNAV decides whether the navigation bar is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyWebActivity.class)
                .putExtra(EmptyWebActivity.WEBURL, url).putExtra(EmptyWebActivity.SHOWNAV, nav);
        return open(EmptyWebActivity.class, intent);
    }

    /** A page's call of appJs.postMessage. */
    private static void post(EmptyWebActivity page, String json) {
        ((EmptyWebActivity.AppInterface) shadowOf(system(page)).getJavascriptInterface("appJs")).postMessage(json);
        // Idling runs replies posted to the main looper, so the next assert sees them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String token() {
        // Read under the key token1; it becomes empty after logout.
        return MMKVUtils.getInstance().getString("token1", "");
    }

    @Test
    public void aPageLoadsWithTheTokenAndFollowsItsTitleBackAndClose() {
        login("zhangsan", "123456");
        EmptyWebActivity page = page("http://h5.app.example:81/app/A01", true);
        // The token is added with ? when the address has no query and with & when it already has
        // one, as the second page shows.
        assertEquals("http://h5.app.example:81/app/A01?token=" + token(), loaded(page));
        assertEquals(View.VISIBLE, page.navView.getVisibility());
        // Mixed content is never allowed on the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, system(page).getSettings().getMixedContentMode());
        page.webView.getWebChromeClient().onReceivedTitle(page.webView, "社保查询");
        assertEquals("社保查询", page.tvTitle.getText().toString());
        // Finishing a page evaluates an injected javascript: script that refers to
        // window.runAsyncCallback.
        page.webView.getWebViewClient().onPageFinished(page.webView, loaded(page));
        String injected = shadowOf(system(page)).getLastEvaluatedJavascript();
        assertTrue(injected.startsWith("javascript:") && injected.contains("window.runAsyncCallback"));
        click(page.ivBack);
        assertTrue(page.isFinishing());

        EmptyWebActivity other = page("http://h5.app.example:81/app?x=1", false);
        assertEquals("http://h5.app.example:81/app?x=1&token=" + token(), loaded(other));
        assertEquals(View.GONE, other.navView.getVisibility());
        click(other.ivClose);
        assertTrue(other.isFinishing());

        EmptyWebActivity prompted = page("http://h5.app.example:81/app", true);
        // A prompt that is not a command returns false, leaving the prompt to default handling, so
        // a null result is never touched.
        assertFalse(prompted.webView.getWebChromeClient().onJsPrompt(prompted.webView, loaded(prompted), "请输入姓名", "", null));
        // The getQrCode answer arrives only after the scan and a main-looper idle; finish answers
        // and closes the page.
        String[] scanned = prompt(prompted, "getQrCode");
        scan("扫到的码");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫到的码", scanned[0]);
        assertEquals("成功", prompt(prompted, "finish")[0]);
        assertTrue(prompted.isFinishing());
    }

    /** A page's prompt() of this command; its answer lands in the one slot. */
    private static String[] prompt(EmptyWebActivity page, String cmd) {
        // A one-slot array lets the anonymous result write the answer back; only confirm with a
        // string records anything.
        String[] answer = new String[1];
        page.webView.getWebChromeClient().onJsPrompt(page.webView, loaded(page), "{\"cmd\":\"" + cmd + "\"}", "", new JsPromptResult() {
            public void confirm(String result) {
                answer[0] = result;
            }

            public void confirm() {
            }

            public void cancel() {
            }
        });
        return answer;
    }

    @Test
    public void theBridgeAnswersThroughRunAsyncCallback() {
        login("zhangsan", "123456");
        EmptyWebActivity page = page("http://h5.app.example:81/app/A01", true);
        post(page, "{\"id\":\"1\",\"method\":\"getToken\"}");
        // getToken replies with the request's id and method plus the token as value.
        assertEquals("javascript:runAsyncCallback({\"id\":\"1\",\"method\":\"getToken\",\"value\":\"" + token() + "\"})", loaded(page));
        // Once the history shows a page from another host, getToken answers with an empty value,
        // so the token only goes to the app's own host.
        shadowOf(system(page)).pushEntryToHistory("http://other.example/page");
        post(page, "{\"id\":\"8\",\"method\":\"getToken\"}");
        assertEquals("javascript:runAsyncCallback({\"id\":\"8\",\"method\":\"getToken\",\"value\":\"\"})", loaded(page));
        post(page, "{\"id\":\"2\",\"method\":\"toast\",\"param\":\"你好\"}");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // A message with no id is dropped: no toast is shown.
        post(page, "{\"method\":\"toast\",\"param\":\"没有id\"}");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // tel starts the dialer and answers ok.
        post(page, "{\"id\":\"3\",\"method\":\"tel\",\"param\":\"12345\"}");
        assertEquals("tel:12345", nextStarted().getDataString());
        assertTrue(loaded(page).contains("\"value\":\"ok\""));

        post(page, "{\"id\":\"4\",\"method\":\"codeScan\"}");
        scan("扫到的文字");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:runAsyncCallback({\"id\":\"4\",\"method\":\"codeScan\",\"value\":\"扫到的文字\"})", loaded(page));

        // The app's host is put back in history first; login then opens the login page in
        // finish-only mode, and the reply for id 5, carrying the token, is sent only when
        // RefreshUserInfoEvent arrives.
        shadowOf(system(page)).pushEntryToHistory("http://h5.app.example:81/app/A01");
        post(page, "{\"id\":\"5\",\"method\":\"login\"}");
        Intent login = nextStarted();
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginUserActivity.LoginOnlyFinish, false));
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        assertTrue(loaded(page).contains("\"id\":\"5\"") && loaded(page).contains(token()));

        // Without location permission the request is still answered at once; with permission and
        // GPS on, the simulated fix answers id 6 and its value is JSON text inside a string, hence
        // the escaped quotes around lat.
        post(page, "{\"id\":\"9\",\"method\":\"getCurrentLocation\"}");
        assertTrue(loaded(page).startsWith("javascript:runAsyncCallback({\"id\":\"9\""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        post(page, "{\"id\":\"6\",\"method\":\"getCurrentLocation\"}");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.15);
        fix.setLongitude(105.38);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(page).contains("\"id\":\"6\"") && loaded(page).contains("\\\"lat\\\":29.15"));

        // loginOut clears the token and opens the login page.
        post(page, "{\"id\":\"7\",\"method\":\"loginOut\"}");
        assertEquals("", token());
        assertEquals(LoginUserActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushedToDoOpensItsPageByKind() {
        login("zhangsan", "123456");
        // Each to-do id yields its own route and query, such as detail, goTQ with issue and step
        // ids, or create with a draft id, each ending in token=.
        String[][] cases = {
                {"n1", "http://h5.app.example:81/#/detail?id=n1&token="},
                {"n3", "http://h5.app.example:81/#/goTQ?type=14&issueId=z1&stepId=s1&zhongzhiDataType=issue&token="},
                {"d7", "http://h5.app.example:81/#/create?draftid=d7&token="}};
        for (String[] c : cases) {
            EmptyWebActivity page = open(EmptyWebActivity.class, EmptyWebActivity.getCallIntent(RuntimeEnvironment.getApplication(), c[0]));
            // The address is loaded only after the to-do is looked up, so the URL stays null until
            // then.
            waitUntil(() -> loaded(page) != null);
            assertEquals(c[1] + token(), loaded(page));
        }
    }

    @Test
    public void thePageUnderATitleBarLoadsWithTheToken() {
        login("zhangsan", "123456");
        Postcard postcard = ARouter.getInstance().build("/app/WebView/Fragment")
                .withString("url", "http://h5.app.example:81/video?id=1").withString("title", "视频");
        Fragment fragment = (Fragment) postcard.navigation();
        // ARouter 1.5.2 hands the extras to support-library fragments; an app build jetifies it to
        // AndroidX, which this build does not, so the test hands them on as the jetified one does.
        fragment.setArguments(postcard.getExtras());
        // commitNow adds the fragment at once, so its views can be read straight away.
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
        assertTrue(fragment instanceof WebViewFragment);
        com.wuhenzhizao.titlebar.widget.CommonTitleBar bar = fragment.getView().findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The title extra shows in the title bar, and the address gets &token because it already
        // has a query.
        assertEquals("视频", bar.getCenterTextView().getText().toString());
        com.prinetor.hxlx.view.X5WebView web = fragment.getView().findViewById(R.id.webView);
        assertEquals("http://h5.app.example:81/video?id=1&token=" + token(), shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((android.webkit.WebView) web.getView()).getSettings().getMixedContentMode());
    }

    @Test
    public void aScanFromTheTabsOpensOnlyWebAddresses() {
        login("zhangsan", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment first = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        click(first.getView().findViewById(R.id.tv_scan));
        // Text that is not a web address starts nothing; an https address opens the web page with
        // that address.
        scan("不是网址");
        assertNull(nextStarted());
        click(first.getView().findViewById(R.id.tv_scan));
        scan("https://h5.app.example:81/scanned");
        assertEquals("https://h5.app.example:81/scanned", nextStarted().getStringExtra(EmptyWebActivity.WEBURL));
    }

    @Test
    public void aQrLoginIsConfirmedOrCancelled() {
        login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                .putExtra(EmptyWebActivity.WEBURL, "http://h5.app.example:81/login?qrCodeToken=q123");
        // The qrCodeToken in the address is confirmed on the server for user u1001, recorded under
        // q123; cancelling closes the page at once.
        CodeLoginActivity confirm = open(CodeLoginActivity.class, intent);
        click(confirm.findViewById(R.id.btn_ok));
        waitUntil(confirm::isFinishing);
        assertEquals("u1001", server.data.getAsJsonObject("qrLogins").get("q123").getAsString());
        CodeLoginActivity cancel = open(CodeLoginActivity.class, intent);
        click(cancel.findViewById(R.id.btn_cancel));
        assertTrue(cancel.isFinishing());
    }
}
