/*
 * Static wrappers that pass tag and message to android.util.Log at warn and info level.
 */
package y3;

import android.util.Log;

/**
 * SDK日志
 */
public class ZGLogger {

    /**
     * 警告
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 信息
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
