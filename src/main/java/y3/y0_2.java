package y3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 默认证书和域名校验
 */
public class y0_2 {

    /**
     * 系统默认的SSLSocketFactory
     */
    public static SSLSocketFactory a() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * 系统默认的域名校验
     */
    public static class b_2 implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
