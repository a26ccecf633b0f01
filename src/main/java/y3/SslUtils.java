/*
 * Wraps the platform's default TLS pieces: defaultSocketFactory returns the JVM-wide default
 * SSLSocketFactory, and DefaultHostnameVerifier passes each check to the default verifier that
 * HttpsURLConnection holds at call time.
 */
package y3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 默认证书和域名校验
 */
public class SslUtils {

    /**
     * 系统默认的SSLSocketFactory
     */
    public static SSLSocketFactory defaultSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /**
     * 系统默认的域名校验
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
