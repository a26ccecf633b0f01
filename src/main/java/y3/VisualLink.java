/*
 * Holds the app Context in a static field and turns a launch Intent's data URI into a WsInfo.
 * getContext returns null until saveContext has run.
 */
package y3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zhuge.analysis.stat.WsInfo;

/**
 * 可视化埋点链接
 */
public class VisualLink {

    private static Context context;

    /**
     * 保存应用Context
     */
    public static void saveContext(Activity activity) {
        // Storing the application context rather than the Activity keeps this static field from
        // holding the Activity alive.
        context = activity.getApplicationContext();
    }

    /**
     * 保存的应用Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 解析链接，无appKey时返回null
     */
    public static WsInfo parse(Intent intent) {
        Uri data = intent.getData();
        String appKey = data == null ? null : data.getQueryParameter("appKey");
        // Missing data, a missing parameter and an empty value all give null.
        return TextUtils.isEmpty(appKey) ? null : new WsInfo(appKey);
    }
}
