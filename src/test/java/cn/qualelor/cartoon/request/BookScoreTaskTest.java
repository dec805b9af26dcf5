/*
 * Runs BookScoreTask against a local HTTPS server that records the request path and answers with
 * whatever the test puts in the answer field. send() builds the task with user 7, book 42 and
 * grade 4, and registers both callbacks. It then starts the task and pumps the main looper until
 * onFinish runs. One test checks the query and the summary delivered on success; the other checks
 * that a non-zero code reaches only onError.
 */
package cn.qualelor.cartoon.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.UrlConfig;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A grade sent through BookScoreTask (BaseRequestTask on MessageWorker, the app's GET client) to an
 * HTTPS server on 127.0.0.1: what reaches the task's ScoreCallback and its RequestCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScoreTaskTest {
    private HttpsServer server;
    /**
     * The server's handler thread reads answer and writes query, while the test thread writes
     * answer and reads query, so both fields are volatile.
     */
    private volatile String answer;
    private volatile String query;

    /**
     * These fields are filled by the task's callbacks; null or zero means that callback never ran.
     */
    private String[] success;
    private ApiError error;
    private int finished;

    @Before
    public void startServer() throws Exception {
        // The server's key and certificate come from a PKCS12 resource on the test classpath. Only
        // key managers are set, so the server presents that certificate and asks nothing of the
        // client.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/tls/server.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Port 0 makes the system pick a free port, which updateHost then puts into UrlConfig.
        // Tests must therefore run after this @Before.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", ex -> {
            query = ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery();
            byte[] body = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        UrlConfig.updateHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send() throws InterruptedException {
        // The success lambda stores its arguments in the order it receives them. The test expects
        // 42 first, so the book id comes before the user id even though the constructor takes the
        // user first.
        BookScoreTask task = new BookScoreTask(RuntimeEnvironment.getApplication(), 7, 42, 4,
                (bookId, userId, grade, gradeNum, totalScore, average) -> success = new String[] {
                        "" + bookId, "" + userId, "" + grade, "" + gradeNum, "" + totalScore, "" + average});
        task.setCallback(new BaseRequestTask.RequestCallback() {
            public void onError(ApiError e, Map<String, Object> params, Map<String, File> files) {
                error = e;
            }

            public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {
            }

            public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
            }

            public void onFinish() {
                finished++;
            }
        });
        // Waits up to 250 rounds of 20 ms, about 5 s, for onFinish. The looper is idled after each
        // sleep so that posted callbacks run.
        task.start2();
        for (int i = 0; i < 250 && finished == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gradeReachesServerAndSummaryReachesCallback() throws Exception {
        answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"grade_num\":3,\"total_score\":12,\"average_score\":4.0}}";
        send();
        // The grade goes out as a query on grade_book.php carrying userid, bid and grade, in that
        // order.
        assertTrue(query, query.endsWith("grade_book.php?userid=7&bid=42&grade=4"));
        assertEquals(1, finished);
        // The summary numbers come from the answer's data: grade_num 3, total_score 12 and
        // average_score 4.0.
        assertEquals("42 7 4 3 12 4.0", String.join(" ", success));
        assertNull(error);
    }

    @Test
    public void refusedGradeReachesOnErrorOnly() throws Exception {
        // A non-zero code with a msg is a refusal. onError gets both values, the score callback
        // never runs, and onFinish still runs exactly once.
        answer = "{\"code\":5,\"msg\":\"busy\"}";
        send();
        assertEquals(1, finished);
        assertNull(success);
        assertEquals(5, error.getCode());
        assertEquals("busy", error.getMsg());
    }
}
