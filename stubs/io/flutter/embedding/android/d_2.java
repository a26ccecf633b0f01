/*
 * Stand-in for the Flutter activity (Flutter is not served; the app's names are obfuscated).
 * On create it makes an engine and hands it to A(a_2), the configure-engine call.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

public class d_2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        A(new a_2());
    }

    /**
     * 配置引擎，子类在此注册通道和插件
     */
    public void A(a_2 flutterEngine) {
    }
}
