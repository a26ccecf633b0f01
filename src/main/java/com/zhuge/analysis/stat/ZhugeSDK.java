/*
 * Keeps one SDK object per appKey in a static map, and lets each object open at most one WebSocket
 * to the codeless editor. init always builds a new instance and replaces any earlier one under the
 * same appKey, and getInstanceWithAppKey looks it up. startCodeless reads the package name from
 * VisualLink.getContext(), so VisualLink.saveContext must have run first. Socket callbacks clear
 * the held socket through closed(), which lets a later startCodeless connect again.
 */
package com.zhuge.analysis.stat;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import y3.VisualLink;
import y3.ZGLogger;

/**
 * 诸葛SDK，每个appKey一个实例
 */
public class ZhugeSDK {

    private static final String TAG = "ZhugeSDK";
    /**
     * Shared registry guarded by the class lock that both synchronized static methods take.
     */
    private static final Map<String, ZhugeSDK> instances = new HashMap<>();

    private final ZhugeParam param;
    // 可视化编辑器连接
    private WebSocket codelessSocket;

    private ZhugeSDK(ZhugeParam param) {
        this.param = param;
    }

    /**
     * 用初始化参数初始化SDK
     */
    public static synchronized ZhugeSDK init(ZhugeParam param) {
        ZhugeSDK instance = new ZhugeSDK(param);
        // A repeated appKey overwrites the entry, so an older instance still works but is no
        // longer found by lookup.
        instances.put(param.appKey, instance);
        return instance;
    }

    /**
     * appKey对应的实例，未初始化时返回null
     */
    public static synchronized ZhugeSDK getInstanceWithAppKey(String appKey) {
        return instances.get(appKey);
    }

    /**
     * 开启可视化埋点，连接可视化编辑器
     */
    public synchronized void startCodeless() {
        if (!param.enableVisual) {
            ZGLogger.i(TAG, "未开启可视化埋点");
            return;
        }
        // A live or pending socket makes repeat calls a no-op until closed() clears it, which
        // gives one editor connection per instance.
        if (codelessSocket != null) {
            return;
        }
        // The appKey and the app package are added as query parameters to the editor address, for
        // example appKey=K and package set to the running app's package name.
        String url = Uri.parse(param.codelessEditorUrl).buildUpon()
                .appendQueryParameter("appKey", param.appKey)
                .appendQueryParameter("package", VisualLink.getContext().getPackageName())
                .build().toString();
        codelessSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(),
                new WebSocketListener() {
                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        // Answering the peer's close with the same code completes the close
                        // handshake, which lets onClosed fire and free the slot.
                        webSocket.close(code, null);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        closed(webSocket);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        closed(webSocket);
                    }
                });
    }

    private synchronized void closed(WebSocket webSocket) {
        // Identity check, so a late callback from an older socket cannot clear a newer one.
        if (codelessSocket == webSocket) {
            codelessSocket = null;
        }
    }
}
