/*
 * Helpers that inspect or rebuild URLs through android.net.Uri.
 */
package y3;

import android.net.Uri;

/**
 * 地址处理
 */
public class UrlUtils {

    /**
     * 地址是否包含"/"以外的路径
     */
    public static boolean hasPath(String url) {
        String path = Uri.parse(url).getPath();
        // A path of just "/" counts as no path.
        return path != null && path.length() > 1;
    }

    /**
     * 地址的scheme://host[:port]拼接path，中间只有一个"/"
     */
    public static String withPath(String url, String path) {
        Uri uri = Uri.parse(url);
        String base = uri.getScheme() + "://" + uri.getEncodedAuthority();
        if (path.isEmpty()) {
            return base;
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
