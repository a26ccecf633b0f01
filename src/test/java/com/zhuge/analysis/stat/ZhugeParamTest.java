/*
 * Robolectric tests of how ZhugeParam.Builder derives its addresses and TLS settings and falls
 * back to defaults. build() refuses a missing appKey. The zgsee and policy addresses are derived
 * from the upload host. Codeless addresses are cut down to scheme and authority. Null or empty
 * inputs give the Constants defaults.
 */
package com.zhuge.analysis.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.net.ssl.SSLSocketFactory;

import y3.SslUtils;

@RunWith(RobolectricTestRunner.class)
public class ZhugeParamTest {

    @Test
    public void buildRequiresAppKey() {
        try {
            // No appKey is set, so build must throw a RuntimeException with this exact message;
            // reaching fail() means it did not throw.
            new ZhugeParam.Builder().build();
            fail();
        } catch (RuntimeException e) {
            assertEquals("appKey must set", e.getMessage());
        }
    }

    @Test
    public void uploadAddressDerivesZgSeeAndPolicyOnItsHost() {
        ZhugeParam param = new ZhugeParam.Builder().appKey("K")
                .uploadEventUrlAndBackupUrl("https://up.test:8443/v1/upload", "https://bak.test/v1/upload").build();
        assertEquals("https://up.test:8443/v1/upload", param.uploadUrl);
        // The derived addresses keep the upload address's scheme, host and port and replace its
        // path: /v1/upload becomes /sdk_zgsee and /appkey/.
        assertEquals("https://up.test:8443/sdk_zgsee", param.zhugeSeeUrl);
        assertEquals("https://up.test:8443/appkey/", param.zhugeSeePolicyUrl);
        assertEquals("https://bak.test/v1/upload", param.backUpUrl);

        // Here a backup address whose only path is "/" is expected to be treated as having no path
        // and to be replaced by the default backup address.
        param = new ZhugeParam.Builder().appKey("K").uploadEventUrlAndBackupUrl("", "https://bak.test/").build();
        assertEquals(Constants.UPLOAD_URL, param.uploadUrl);
        assertEquals(Constants.BASE_URL + "/sdk_zgsee", param.zhugeSeeUrl);
        assertEquals(Constants.BASE_URL + "/appkey/", param.zhugeSeePolicyUrl);
        assertEquals(Constants.BACKUP_URL, param.backUpUrl);
    }

    @Test
    public void codelessAddressesReduceToSchemeAndHost() {
        ZhugeParam param = new ZhugeParam.Builder().appKey("K")
                .codelessEditorUrl("wss://host:9000/x/").codelessEventUrl("https://events.test/a/b").build();
        // Path and trailing slash are stripped, and the port is kept.
        assertEquals("wss://host:9000", param.codelessEditorUrl);
        assertEquals("https://events.test", param.codelessGetEventsUrl);

        // Both empty and null fall back to the defaults, with the editor address on the wss
        // scheme.
        param = new ZhugeParam.Builder().appKey("K").codelessEditorUrl("").codelessEventUrl(null).build();
        assertEquals("wss://saas.zhugeio.com", param.codelessEditorUrl);
        assertEquals("https://saas.zhugeio.com", param.codelessGetEventsUrl);
    }

    @Test
    public void nullSslAndHostNameVerifierKeepDefaults() {
        ZhugeParam param = new ZhugeParam.Builder().appKey("K").sslSocketFactory(null).hostNameVerify(null).build();
        // Compared by class rather than by instance: null setters must leave the default factory
        // type and verifier in place.
        assertSame(SSLSocketFactory.getDefault().getClass(), param.sslSocketFactory.getClass());
        assertTrue(param.hostnameVerifier instanceof SslUtils.DefaultHostnameVerifier);
    }
}
