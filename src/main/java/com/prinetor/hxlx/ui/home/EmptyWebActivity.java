/*
 * Hosts an H5 page in an X5 WebView, appending the stored login token to the first URL it loads
 * and remembering that URL's origin, so later token requests from the page are answered only for
 * that origin. A page reaches native code in two ways: JSON messages posted to the appJs bridge,
 * answered by calling the page's runAsyncCallback with the same bean, and prompt() strings matched
 * in onJsPrompt. Requests that need another screen, QR scanning and login, park their callback in
 * a field and are answered when the matching EventBus event arrives on the main thread. The
 * bundled app_web.js is read once and evaluated again at each page start, progress change, page
 * finish and restart. On the draft-add page, back and close go to the page's browserStatus hook;
 * elsewhere they walk WebView history or finish.
 */
package com.prinetor.hxlx.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prinetor.hxlx.AppContext;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.base.BaseActivity;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.event.QRCodeRtEvent;
import com.prinetor.hxlx.event.RefreshUserInfoEvent;
import com.prinetor.hxlx.http.HttpConfig;
import com.prinetor.hxlx.model.NeedDealBean;
import com.prinetor.hxlx.net.ServerManager;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.ui.home.model.AppJsBean;
import com.prinetor.hxlx.ui.user.LoginUserActivity;
import com.prinetor.hxlx.util.GPSUtils;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.util.SysPictureUtil;
import com.prinetor.hxlx.util.ToastUtil;
import com.prinetor.hxlx.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EmptyWebActivity extends BaseActivity {

    private static final String TAG = "EmptyWebActivity";

    HomeViewModel homeViewModel;

    /**
     * Builds, but does not start, an intent carrying only a message id; onCreate then looks that
     * id up in the to-do list instead of loading a URL.
     */
    public static Intent getCallIntent(Context context,String msgId) {
        Intent intent = new Intent();
        intent.setClass(context, EmptyWebActivity.class);
        intent.putExtra(MSGID,msgId);

        return intent;
    }
    Unbinder unbinder;
    @BindView(R.id.webView)
    X5WebView webView;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_nav)
    RelativeLayout navView;

    /**
     * Intent extra keys read in onCreate: WEBURL wins over MSGID when both are set, and SHOWNAV
     * defaults to true when absent.
     */
    public static String WEBURL = "WEBURL";

    public static String MSGID = "MSGID";

    public static String SHOWNAV= "SHOWNAV";


    public static void show(Context context, String url)
    {
        // Defaults to showing the native navigation bar.
        show(context,url,true);
    }

    public static void show(Context context, String url,boolean shownav) {
        // The bare H5 domain root plus "#/" counts as a page not yet available: only a toast is
        // shown and no activity starts.
        if(url.equals(ServerManager.getInstance().getServer().getDoMainH5Url() + "#/")) {
            ToastUtil.showMessage(context, "开发中,敬请期待");
        } else {
            Intent intent = new Intent();
            intent.setClass(context, EmptyWebActivity.class);
            intent.putExtra(WEBURL, url);
            intent.putExtra(SHOWNAV,shownav);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        homeViewModel = new HomeViewModel(this);
        // ButterKnife must bind after setContentView and before initWebView and the listeners
        // below, which use the bound views.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The scan and login answers reach the page through the subscribers below.
        EventBus.getDefault().register(this);

        initWebView();
        navView.setVisibility(getIntent().getBooleanExtra(SHOWNAV,true) ?View.VISIBLE:View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the draft-add page the page itself decides what back means, through its
                // window.browserStatus hook; elsewhere back walks WebView history before closing.
                if(webViewCustomClose()) {
                    webView.loadUrl("javascript:window.browserStatus('back')");
                }else {
                    onBackPressed();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close skips history and finishes at once, unless the draft-add page takes the
                // 'close' signal.
                if(webViewCustomClose()) {
                    webView.loadUrl("javascript:window.browserStatus('close')");
                }else
                {
                    finish();
                }
            }
        });

        // Acts only on the first back key-down and ignores auto-repeats, so holding the key does
        // not pop several history entries.
        webView.setOnKeyListener((view, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }

            return false;
        });
        String url = getIntent().getStringExtra(WEBURL);
        // With neither extra set, the WebView stays blank.
        if (!StringUtils.isEmpty(url)) {
            loadUrl(url);
        }
        else if(!StringUtils.isEmpty(getIntent().getStringExtra(MSGID)))
        {
            String msgId = getIntent().getStringExtra(MSGID);

            // Loads the pending-work list asynchronously and opens the first entry whose id
            // matches; if none matches, nothing is loaded.
            homeViewModel.querNeedDealList(new Consumer<List<NeedDealBean>>() {
                @Override public void accept(List<NeedDealBean> needDealBeans) throws Exception {
                    for (NeedDealBean item:needDealBeans) {
                        String id = item.getId();

                        // Entries without an id are matched by their draft id instead; entries
                        // with neither are skipped.
                        if(id == null || id.length() == 0)id = item.getEventDraftId();
                        if(id != null && id.length() > 0)
                        {
                            if(msgId.equals(id))
                            {
                                // The default target is the detail page keyed by getId(), even
                                // when the match came through the draft id.
                                String url =  HttpConfig.H5_detail+"?id="+item.getId();

                                // Event types starting with A03 open the ZB detail page built from
                                // the three OutZongzhi values; any other item that has a draft id
                                // opens the draft editor instead of the detail page.
                                if(item.getEventTypeCode().startsWith("A03"))
                                {
                                    url = HttpConfig.H5_ZB_detail + "?type=14&issueId=" + item.getOutZongzhiId() + "&stepId="
                                        + item.getOutZongzhiStepId() + "&zhongzhiDataType=" + item.getOutZongzhiDataType();
                                }else
                                {
                                    if (item.getEventDraftId() != null)
                                    {
                                        url = HttpConfig.H5_draft_add + "?draftid=" + item.getEventDraftId();
                                    }
                                }
                                loadUrl(url);
                                break;
                            }
                        }
                    }
                }
            });

        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Evaluates the bridge script again when the user returns from another screen.
        runAppJs();
    }

    void loadUrl(String url) {
        tokenOrigin = origin(url);
        String token = MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, "");
        token = Uri.encode(token, "");
        String pastUrl = null;
        if (!url.contains("?")) {
            pastUrl = url + "?token=" + token;
        } else {
            pastUrl = url + "&token=" + token;
        }
        webView.loadUrl(pastUrl);
    }

    /** The origin that loadUrl handed the token to; the bridge hands it to no page of another. */
    private String tokenOrigin;

    private static String origin(String url) {
        Uri uri = Uri.parse(String.valueOf(url));
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * Returns the stored token only when the current page has the origin recorded by loadUrl,
     * otherwise an empty string, so pages on another host get no token through getToken or login.
     */
    private String tokenForPage() {
        return origin(webView.getUrl()).equals(tokenOrigin) ? MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, "") : "";
    }

    /**
     * True only while the current URL starts with the draft-add address; false for any other URL,
     * or before any page has loaded.
     */
    boolean webViewCustomClose() {
        String url = webView.getUrl();
        if (url != null && url.startsWith(HttpConfig.H5_draft_add)) {
            return true;
        }
        return false;
    }

    // 返回 触硬件按键
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back at the activity level on key-down and returns true so the event goes no
        // further; key-up and other keys take the default path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(webViewCustomClose()) {
                webView.loadUrl("javascript:window.browserStatus('back')");
            }else
            {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    void initWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);// 不保存密码

        // The appJs bridge and the injected app_web.js both need JavaScript on.
        webSettings.setJavaScriptEnabled(true);  //是否打开js

        webSettings.setDefaultTextEncodingName("utf-8");   //设置编码

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //js新开窗

        webSettings.setLoadWithOverviewMode(true);// 缩放到合适的手机屏幕

        webSettings.setUseWideViewPort(true);

        webSettings.setSupportMultipleWindows(true);//新建窗口

        webSettings.setBuiltInZoomControls(false);  //设置是否开启手机缩放

        webSettings.setSupportZoom(false);// 设置是否可以缩放

        webSettings.setBlockNetworkImage(false);

        webSettings.setLoadsImagesAutomatically(true);

        // Blocks http resources inside https pages.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  //设置滚动条样式

        webView.setScrollbarFadingEnabled(true);

        webView.setVerticalScrollBarEnabled(false);

        // Its @JavascriptInterface method becomes callable from page script as
        // window.appJs.postMessage.
        AppInterface appInterface = new AppInterface();

        webView.addJavascriptInterface(appInterface, "appJs");
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Runs on every progress step as well as at page start and finish, so app_web.js
                // is evaluated many times per load and must tolerate repeated runs.
                runAppJs();
            }

            @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("webview", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            // Returning true takes ownership of valueCallback; SysPictureUtil hands back the
            // picked URIs once onActivityResult passes it the activity result.
            @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                    FileChooserParams fileChooserParams) {
                SysPictureUtil.choosePicture(EmptyWebActivity.this, new SysPictureUtil.PictureLoadCallBack() {
                    @Override public void loadSuccess(Uri[] uri) {
                        valueCallback.onReceiveValue(uri);
                    }
                });
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                Gson gson = new Gson();
                Map map = null;
                try {
                    // Only the JSON parse is guarded; the branches below match on substrings of
                    // the raw message.
                    map = gson.fromJson(message, Map.class);
                } catch (JsonSyntaxException e) {
                    // A prompt of plain text is no command; it gets the default prompt below.
                }
                // Checks run in this order, so a message containing both getQrCode and finish is
                // handled as a scan request. The prompt is left open and stored, so the
                // QRCodeRtEvent subscriber can confirm it with the scan result.
                if (message.contains("getQrCode")) {
                    ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
                    EmptyWebActivity.this.jsPromptResult = jsPromptResult;
                    return true;
                } else if (message.contains("loginOut")) {
                    // Clears stored login info, user info and token before routing to the splash
                    // screen, then confirms the prompt.
                    MMKVUtils.getInstance().putString(Const.MMCache.LOGIN_INFO, "");
                    MMKVUtils.getInstance().putString(Const.MMCache.USER_INFO, "");
                    MMKVUtils.getInstance().putString(Const.MMCache.TOKEN, "");
                    ARouter.getInstance().build(RouterActivityPath.User.PAGER_SPLASH).navigation();
                    jsPromptResult.confirm("成功");
                    return true;
                } else if (message.contains("finish")) {
                    jsPromptResult.confirm("成功");
                    finish();
                    return true;
                }
                // Any other text falls through to the default prompt handling.
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles keep the previous one; tvTitle is null-checked because unbind
                // clears it.
                if (!TextUtils.isEmpty(title)) {
                    if (tvTitle != null) {
                        tvTitle.setText(title);
                    }
                }
            }
        };
        WebViewClient webViewClient = new WebViewClient() {
            @Override public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                runAppJs();
            }

            @Override public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                runAppJs();
            }

            // Returning false lets the WebView follow every link itself instead of handing any to
            // other apps.
            @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }

        };

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Routes picker results to SysPictureUtil, which completes the file chooser callback in
        // initWebView.
        SysPictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no scan or login event reaches a destroyed WebView; unbind runs
        // last and nulls the view fields.
        EventBus.getDefault().unregister(this);
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
    }

    @Override public void onBackPressed() {

        // Shared by the back button and the hardware back key: step back in history, finishing
        // only when none remains.
        if(webView.canGoBack()) {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    //扫描后的
    JsPromptResult jsPromptResult;

    /**
     * One scan result answers both pending requests: the prompt-based one through confirm, and the
     * bridge-based one through runAsyncCallback with value set to the scan text. Each is nulled
     * after use, so a later scan does not answer it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void eventBusEvent(QRCodeRtEvent event) {
        if (jsPromptResult != null) {
            jsPromptResult.confirm(event.getRt());
            jsPromptResult = null;
        }
        if (codeScanCallBack != null) {
            codeScanCallBack.setValue(event.getRt());
            String param = "javascript:runAsyncCallback(" + new Gson().toJson(codeScanCallBack) + ")";
            webView.loadUrl(param);
            codeScanCallBack = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void eventBusEvent(RefreshUserInfoEvent event) {
        // Answers a pending bridge login with the token, filtered by tokenForPage, once user info
        // refreshes; with no pending login the event is ignored.
        if (loginCallBack != null) {
            loginCallBack.setValue(tokenForPage());
            String param = "javascript:runAsyncCallback(" + new Gson().toJson(loginCallBack) + ")";
            webView.loadUrl(param);
            loginCallBack = null;
        }
    }

    /**
     * Bridge requests waiting on another screen; each keeps the page's bean so the reply is
     * serialized whole, id included.
     */
    private AppJsBean codeScanCallBack;
    private AppJsBean loginCallBack;

    /**
     * Cached contents of app_web.js; it stays null after a failed read, so the next call tries
     * again.
     */
    private String appJs;

    public void runAppJs() {

        if (appJs == null) {
            // Reads the asset line by line and adds back the newline that readLine strips, so line
            // comments in the script do not swallow the following line.
            try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("app_web.js"));
                 BufferedReader bufReader = new BufferedReader(inputReader)) {
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    stringBuffer.append(line);
                    stringBuffer.append("\n");
                }
                appJs = stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (appJs != null && webView != null) {
            // The result is ignored; the script runs only for its effects.
            webView.evaluateJavascript("javascript:" + appJs, new ValueCallback<String>() {
                @Override public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * Page script calls its single method; every branch posts to the UI thread before touching the
     * WebView or starting screens.
     */
    public class AppInterface {

        /**
         * Messages are JSON AppJsBean objects; those with no id are dropped, and unknown methods
         * get no reply. Most branches echo the bean back through runAsyncCallback, with value
         * filled in where the method returns data.
         */
        @JavascriptInterface public void postMessage(String msg) {
            Gson gson = new Gson();
            AppJsBean bean = gson.fromJson(msg, AppJsBean.class);
            if (bean == null || bean.getId() == null) {
                return;
            }
            if ("toast".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (bean.getParam() != null) {
                            ToastUtil.showMessage(getBaseContext(), bean.getParam().toString());
                        }
                        String p = "javascript:runAsyncCallback(" + new Gson().toJson(bean) + ")";
                        webView.loadUrl(p);
                    }
                });
            } else if ("getToken".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        String token = tokenForPage();
                        bean.setValue(token);
                        String p = "javascript:runAsyncCallback(" + new Gson().toJson(bean) + ")";
                        webView.loadUrl(p);
                    }
                });
            } else if ("login".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Stores the request before opening login with LoginOnlyFinish set; the
                        // RefreshUserInfoEvent subscriber sends the reply.
                        EmptyWebActivity.this.loginCallBack = bean;
                        ARouter.getInstance()
                                .build(RouterActivityPath.User.PAGER_LOGIN_USER)
                                .withBoolean(LoginUserActivity.LoginOnlyFinish,true)
                                .navigation();
                    }
                });
            } else if ("backPressed".equals(bean.getMethod())) {

                // No reply is sent; the page either steps back or closes.
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(webView.canGoBack()) {
                            webView.goBack();
                        }
                        else
                        {
                            finish();
                        }
                    }
                });

            } else if ("tel".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // The param's text is appended to "tel:" to open the dialer without
                            // placing a call; a missing param throws inside the try and shows the
                            // toast. Either way the page is told "ok".
                            Uri data = Uri.parse("tel:" + bean.getParam().toString());
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showMessage(EmptyWebActivity.this, "无法唤起拨号功能,请确认权限是否开启");
                        }
                        bean.setValue("ok");
                        String p = "javascript:runAsyncCallback(" + new Gson().toJson(bean) + ")";
                        webView.loadUrl(p);
                    }
                });
            } else if ("loginOut".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // Value is set before logging out, so the reply carries "ok".
                        bean.setValue("ok");
                        AppContext.getAppContext().loginOut(EmptyWebActivity.this);
                        String p = "javascript:runAsyncCallback(" + new Gson().toJson(bean) + ")";
                        webView.loadUrl(p);
                    }
                });
            } else if ("codeScan".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // The reply waits for the QRCodeRtEvent subscriber.
                        EmptyWebActivity.this.codeScanCallBack = bean;
                        //跳转扫描
                        ARouter.getInstance().build(RouterActivityPath.Home.PAGER_RQ_CODE).navigation();
                    }
                });
            } else if ("getCurrentLocation".equals(bean.getMethod())) {
                EmptyWebActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // A Boolean param selects high accuracy; any other param, or none, means
                        // false.
                        Boolean isHigh = false;
                        if(bean.getParam() != null && bean.getParam() instanceof Boolean)
                        {
                            isHigh = (Boolean)bean.getParam();
                        }
                        GPSUtils.location(EmptyWebActivity.this,isHigh ,new AMapLocationListener() {
                            @Override public void onLocationChanged(AMapLocation location) {
                                if(location != null)
                                {
                                    // Only a fix with positive latitude fills value, with the
                                    // location JSON plus lon and lat keys; for example lat 31.2
                                    // and lon 121.5 add "lat":31.2 and "lon":121.5. Otherwise the
                                    // bean is echoed with value unchanged, so each location
                                    // callback sends one reply.
                                    if(location.getLatitude() > 0) {
                                        JSONObject jsonObject = location.toJson(1);
                                        try {
                                            jsonObject.put("lon",location.getLongitude());
                                            jsonObject.put("lat",location.getLatitude());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String result = jsonObject.toString();
                                        bean.setValue(result);
                                    }
                                }
                                String p = "javascript:runAsyncCallback(" + new Gson().toJson(bean) + ")";
                                webView.loadUrl(p);
                            }
                        });

                    }
                });
            }
        }
    }
}
