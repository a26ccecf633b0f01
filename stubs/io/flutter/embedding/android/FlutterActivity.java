/*
 * Stand-in for the Flutter activity (Flutter is not served).
 * On create it makes an engine and hands it to configureFlutterEngine.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new FlutterEngine());
    }

    /**
     * 配置引擎，子类在此注册通道和插件
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
