/*
 * Shows a page in an X5WebView inside a lazy fragment reached through an ARouter route.
 * onViewCreated binds the views with ButterKnife, then has ARouter fill the url, title and flag
 * fields. Only after that does it configure the title bar and web settings and load the page,
 * optionally with the stored token appended as a query parameter. The back key and the title bar's
 * left button step back through the web history, or finish the host activity when there is no
 * history left. A JavaScript bridge named android lets the page open a detail screen.
 */
package com.prinetor.hxlx.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinetor.hxlx.R;
import com.prinetor.hxlx.config.Const;
import com.prinetor.hxlx.router.RouterActivityPath;
import com.prinetor.hxlx.router.RouterFragmentPath;
import com.prinetor.hxlx.base.BaseLazyFragment;
import com.prinetor.hxlx.util.MMKVUtils;
import com.prinetor.hxlx.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = RouterFragmentPath.WEBVIEW_FRAGMENT)
public class WebViewFragment extends BaseLazyFragment {

    @Autowired(name = "url")
    String url;

    /**
     * Both boolean flags default to true, and the generated injector keeps that value when the
     * argument is absent.
     */
    @Autowired(name = "isAddToken")
    boolean isAddToken = true;

    @Autowired(name = "title")
    String title;

    @Autowired(name = "isShowTitle")
    boolean isShowTitle = true;

    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    /**
     * Set in onViewCreated and released last in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Must run before initWebView and the load below, because both read the injected fields.
        ARouter.getInstance().inject(this);
        initWebView();

        webView.setOnKeyListener((v, keyCode, event) -> {
            // Repeated key events from a held back key are ignored. A handled back key is consumed
            // whether it goes back in history or finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
                return true;
            }
            return false;
        });

        if (isAddToken) {
            // The token is joined with "&", so url is expected to carry a query string already;
            // for example "page?id=5" becomes "page?id=5&token=" followed by the cached token.
            webView.loadUrl(url + "&token=" + MMKVUtils.getInstance().getString(Const.MMCache.TOKEN, ""));
        } else {
            webView.loadUrl(url);
        }
    }

    void initWebView() {
        if (!isShowTitle) {
            toolbar.setVisibility(View.GONE);
        } else
            toolbar.setVisibility(View.VISIBLE);
        // title is null here when the route gave none.
        toolbar.getCenterTextView().setText(title);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == 3) {
                ARouter.getInstance()
                        .build(RouterActivityPath.Work.PAGER_WOEK_VIDEO_VIDEOREPORT_WARNING)
                        .navigation();
            }
        });


        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        // JavaScript has to be enabled for the page to reach the JsInterface that is registered
        // below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true);
        // Mixed content is never allowed, so an HTTPS page cannot load HTTP subresources.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // The page calls this object as android.dealWith(...); only methods annotated with
        // @JavascriptInterface are exposed to it.
        webView.addJavascriptInterface(new JsInterface(), "android");
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Received titles go only to the default handling, so the toolbar keeps the title
                // from the route.
                super.onReceivedTitle(webView, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * dealWith passes the three strings from the page unchanged as extras of the
     * PAGER_WOEK_GAS_DETAILA route.
     */
    public class JsInterface {
        @JavascriptInterface
        public void dealWith(String id, String projectId, String projectCode) {
            ARouter.getInstance()
                    .build(RouterActivityPath.Work.PAGER_WOEK_GAS_DETAILA)
                    .withString("id", id)
                    .withString("projectId", projectId)
                    .withString("projectCode", projectCode)
                    .navigation();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is paused and destroyed before unbind, because unbind sets the webView
        // field to null.
        webView.onPause();
        webView.destroy();
        unbinder.unbind();
    }

    /**
     * Called by the title bar's left button, and follows the same history-first rule as the back
     * key listener.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

}
