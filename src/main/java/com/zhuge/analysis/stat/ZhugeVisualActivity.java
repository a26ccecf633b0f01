package com.zhuge.analysis.stat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import y3.t_2;
import y3.z_2;

public class ZhugeVisualActivity extends Activity {

    private static final String TAG = "ZhugeVisualActivity";

    /**
     * 启动可视化埋点
     */
    private void handleStart() {
        z_2.e(this);
        //解析传参
        a_2 wsInfo = z_2.c(this.getIntent());
        if (wsInfo != null) {
            ZhugeSDK instance = ZhugeSDK.getInstanceWithAppKey(wsInfo.d());
            if (instance != null) {
                instance.startCodeless();
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t_2.i(TAG, "onCreate");
        //不显示title
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleStart();
    }
}
