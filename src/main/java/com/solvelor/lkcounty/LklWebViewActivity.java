/*
 * Shows the web page whose address arrives as the "payUrl" intent extra, inside a Flutter-based
 * activity. onCreate reads that extra, swaps in the activity_web layout and then calls
 * initWebView. initWebView configures the WebView, installs a JavaScript bridge and loads the
 * page. Page script can use the bridge to close the screen, hand a URL to an external app, or
 * launch a WeChat mini program. The hardware back key first steps back through the WebView
 * history, while the on-screen back view finishes at once. configureFlutterEngine separately
 * attaches a method channel and the generated plugins to the engine.
 */
package com.solvelor.lkcounty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class LklWebViewActivity extends FlutterActivity {

    private WebView webView;
    /**
     * Overwritten in onCreate before initWebView loads it; getStringExtra yields null when the
     * extra is absent, so the empty default is not what gets loaded in that case.
     */
    private String payUrl = "";
    private LinearLayout ivBack;
    private MethodChannel methodChannel;

    /**
     * 网页可后退时后退，否则关闭页面
     */
    private void goBackOrFinish() {
        // Back steps through page history first, and the activity closes only when no history is
        // left; the null check covers a call before onCreate has found the view.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    private void initWebView() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsBridge to page script as window.LKLWebObject; only its methods annotated with
        // @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "LKLWebObject");
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 页面加载开始
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * API 26 以下在当前WebView中加载链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 the link is loaded into this view explicitly and true marks it
                // handled. From API 26, returning false lets the WebView load it itself. Either
                // way navigation stays inside this WebView instead of opening another app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

        });
        // Blocks HTTP subresources on HTTPS pages; the setter exists only from API 21, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Loaded only after the client and bridge are installed, so the first page already sees
        // LKLWebObject and the URL handling above.
        webView.loadUrl(payUrl);
        //监听返回键
        webView.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
    }

    /**
     * 处理返回键
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the key-down event of the back key; key-up and every other key return
        // false and fall through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return false;
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Created on the engine's binary messenger under this channel name and kept in
        // methodChannel.
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.junzhu/method_channel");
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21 and applies only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        payUrl = getIntent().getStringExtra("payUrl");
        // Called after super.onCreate, so the activity_web layout becomes the content, and webview
        // and iv_back are looked up in it.
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run last: it relies on webView being found and payUrl being read.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown; the null check covers an
        // onCreate that failed before the view was found.
        if (null != webView) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Methods are invoked from page JavaScript on a WebView-owned thread rather than the UI
     * thread.
     */
    private class JsBridge {

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closeWindow() {
            finish();
        }

        /**
         * 通过外部应用打开链接
         */
        @JavascriptInterface
        public void jumpAlipay(String url) {
            // Builds a view intent for whatever URL the page passes. The BROWSABLE category plus a
            // cleared component and selector leave Android to resolve it to an app handling that
            // URI. NEW_TASK starts it in its own task. If no app handles the URI, startActivity
            // throws ActivityNotFoundException back into this bridge call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        /**
         * 拉取小程序
         */
        @JavascriptInterface
        public void jumpWxApplet(String originalId, String appletPath, String extra, int miniprogramType){
            // The API object is created per call with this activity as context. The request
            // carries originalId as userName, the path and the mini program type unchanged.
            // Without WeChat installed, only a short toast is shown.
            final IWXAPI api = WXAPIFactory.createWXAPI(LklWebViewActivity.this, "WX_APP_ID_PLACEHOLDER");
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                launchMiniProgramReq.userName = originalId;
                launchMiniProgramReq.path = appletPath;
                launchMiniProgramReq.miniprogramType = miniprogramType;
                api.sendReq(launchMiniProgramReq);
            } else {
                Toast.makeText(LklWebViewActivity.this, "您的手机尚未安装微信！", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
