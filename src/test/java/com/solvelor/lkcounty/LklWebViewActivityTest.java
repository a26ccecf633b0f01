/*
 * Robolectric tests of LklWebViewActivity, which loads the URL from the "payUrl" extra into a
 * WebView. Each test starts a new activity through start() and checks one behaviour: the settings
 * and bridge after load, the back icon and back key, the calls on the LKLWebObject JavaScript
 * bridge, and the method channel that the activity keeps. Bridge methods are reached by reflection
 * through callBridge, and the WebView key listener is read from View's private fields.
 */
package com.solvelor.lkcounty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LklWebViewActivityTest {

    private static final String PAY_URL = "https://pay.test/order?id=1";

    private LklWebViewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LklWebViewActivity.class)
                .putExtra("payUrl", PAY_URL);
        // setup() drives create, start and resume, so onCreate has already called loadUrl before
        // the assertions read the shadow.
        return Robolectric.buildActivity(LklWebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView webView(LklWebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** 通过 LKLWebObject 调用 JS 接口 */
    private static void callBridge(LklWebViewActivity activity, String name, Object... args) throws Exception {
        // Every public method with the given name is invoked with the same args, so an overload
        // with other parameters would throw here.
        Object bridge = webView(activity).getJavascriptInterface("LKLWebObject");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                // This is needed when the bridge's class is not public, because reflective calls
                // on its methods would otherwise be refused.
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
    }

    @Test
    public void loadsPayUrlWithBridgeAndWhiteStatusBar() {
        LklWebViewActivity activity = start();
        ShadowWebView webView = webView(activity);
        assertEquals(PAY_URL, webView.getLastLoadedUrl());
        assertTrue(((WebView) activity.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
        // 支付页不加载明文 HTTP 的脚本和资源
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) activity.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        assertNotNull(webView.getJavascriptInterface("LKLWebObject"));
        // The status bar is expected to use the white colour resource, resolved through the
        // activity's own resources.
        assertEquals(activity.getColor(R.color.white), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void backControlClosesPage() {
        LklWebViewActivity activity = start();
        // A click on the back icon finishes the activity directly.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInHistoryOrClosesPage() throws Exception {
        LklWebViewActivity activity = start();
        WebView webView = activity.findViewById(R.id.webview);
        // WebView 的 dispatchKeyEvent 交给其内核，这里直接调用页面设置的按键监听
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history available, back must be consumed (returns true) and become exactly one
        // goBack call while the page stays open.
        webView(activity).setCanGoBack(true);
        assertTrue(listener.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, webView(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Without history, back is still consumed, but now it finishes the activity.
        webView(activity).setCanGoBack(false);
        assertTrue(listener.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWindowClosesPage() throws Exception {
        LklWebViewActivity activity = start();
        // closeWindow takes no arguments, so args is empty.
        callBridge(activity, "closeWindow");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jumpAlipayOpensLinkInOutsideApp() throws Exception {
        LklWebViewActivity activity = start();
        // The link must leave the app unchanged, as a browsable ACTION_VIEW intent with
        // FLAG_ACTIVITY_NEW_TASK.
        callBridge(activity, "jumpAlipay", "alipays://platformapi/startapp?appId=1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1", intent.getDataString());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void jumpWxAppletWithoutWeChatShowsToast() throws Exception {
        LklWebViewActivity activity = start();
        // By default Robolectric's package manager has no matching app installed, so the activity
        // is expected to show its not-installed toast instead of launching anything.
        callBridge(activity, "jumpWxApplet", "gh_123", "pages/pay", "", 0);
        assertEquals("您的手机尚未安装微信！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void engineGetsMethodChannel() {
        // MethodChannel offers no getters for name or messenger, so they are read reflectively; a
        // non-null messenger shows the channel was built on the engine's messenger.
        Object channel = ReflectionHelpers.getField(start(), "methodChannel");
        assertEquals("com.junzhu/method_channel", ReflectionHelpers.getField(channel, "name"));
        assertNotNull(ReflectionHelpers.getField(channel, "messenger"));
    }
}
