package y3;

import android.util.Log;

/**
 * SDK日志
 */
public class t_2 {

    /**
     * 警告
     */
    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 信息
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
