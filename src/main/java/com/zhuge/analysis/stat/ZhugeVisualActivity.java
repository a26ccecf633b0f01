/*
 * Entry activity that starts codeless tracking and then closes. On first launch and on each new
 * intent, it saves itself via VisualLink and parses the intent into a WsInfo. It then starts
 * codeless mode on the SDK instance for that app key, if one exists, and finishes.
 */
package com.zhuge.analysis.stat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import y3.VisualLink;
import y3.ZGLogger;

public class ZhugeVisualActivity extends Activity {

    private static final String TAG = "ZhugeVisualActivity";

    /**
     * 启动可视化埋点
     */
    private void handleStart() {
        VisualLink.saveContext(this);
        //解析传参
        WsInfo wsInfo = VisualLink.parse(this.getIntent());
        if (wsInfo != null) {
            ZhugeSDK instance = ZhugeSDK.getInstanceWithAppKey(wsInfo.getAppKey());
            if (instance != null) {
                instance.startCodeless();
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZGLogger.i(TAG, "onCreate");
        //不显示title
        try {
            // A failure to hide the title is only printed, so handleStart still runs.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that handleStart parses the newly delivered intent rather than
        // the one that created the activity.
        setIntent(intent);
        handleStart();
    }
}
