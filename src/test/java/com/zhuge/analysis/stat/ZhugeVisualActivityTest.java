/*
 * Robolectric tests of ZhugeVisualActivity opened from a link. The editor connection must start
 * only for an initialised appKey with visual tracking on, and only once per instance. A
 * MockWebServer plays the editor: init() points each SDK instance at it, and open() launches the
 * activity with the link as Intent data. Each opening is expected to finish the activity at once.
 */
package com.zhuge.analysis.stat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ZhugeVisualActivityTest {

    /** 扮演可视化编辑器 */
    private final MockWebServer editor = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        editor.shutdown();
    }

    private void init(String appKey, boolean visual) {
        ZhugeSDK.init(new ZhugeParam.Builder().appKey(appKey).enableVisual(visual)
                .codelessEditorUrl(editor.url("/").toString().replace("http", "ws")).build());
    }

    private static ZhugeVisualActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(ZhugeVisualActivity.class, intent).setup().get();
    }

    @Test
    public void linkStartsCodelessOnceOnItsInstance() throws Exception {
        BlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
        CountDownLatch closed = new CountDownLatch(1);
        // Only one upgrade response is queued, matching the single connection the first test
        // expects.
        editor.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.add(webSocket);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed.countDown();
            }
        }));
        init("K1", true);

        assertTrue(open("zhugevisual://start?appKey=K1").isFinishing());
        String path = editor.takeRequest(5, TimeUnit.SECONDS).getPath();
        // The handshake request must carry the appKey and the app's package as query parameters.
        assertTrue(path, path.contains("appKey=K1") && path.contains("package=com.solvelor.lkcounty"));
        WebSocket session = opened.poll(5, TimeUnit.SECONDS);

        // A second link for the same appKey must reuse the open socket, so the server sees no new
        // request within a second.
        open("zhugevisual://start?appKey=K1");
        assertNull(editor.takeRequest(1, TimeUnit.SECONDS));
        // The server closes first; the client's onClosing echo in ZhugeSDK completes the
        // handshake, and the latch confirms onClosed ran.
        session.close(1000, null);
        assertTrue(closed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void linkWithoutVisualInstanceOpensNothing() throws Exception {
        init("K2", false);
        // Three misses (no appKey, an appKey never initialised, and an instance with visual
        // tracking off) each finish the activity without any request.
        assertTrue(open("zhugevisual://start").isFinishing());
        assertTrue(open("zhugevisual://start?appKey=never").isFinishing());
        assertTrue(open("zhugevisual://start?appKey=K2").isFinishing());
        assertNull(editor.takeRequest(1, TimeUnit.SECONDS));
    }
}
