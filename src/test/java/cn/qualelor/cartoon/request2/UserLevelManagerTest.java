/*
 * Runs UserLevelManager.loadUserLevel against a local HTTPS server whose reply status the test can
 * set, and records every listener call. askAndWait asks for user 42 and pumps the main looper
 * while it waits. One test checks that the answered level is stored and the listener told once.
 * The other sends a 500 and checks that the level stays 0 and no listener runs.
 */
package cn.qualelor.cartoon.request2;

import android.os.Looper;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-level request end to end: UserLevelManager asks an HTTPS server on 127.0.0.1 through
 * OkHttpUtils, and LevelResponseCallback stores the level and tells the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLevelManagerTest {
    private HttpsServer server;
    /**
     * Read on the server thread for each reply. A test must set it before askAndWait to change the
     * status.
     */
    private volatile int status = 200;
    private volatile String query;
    /**
     * Both listener methods add an entry, so any call at all shows up here.
     */
    private final List<String> told = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // Loads the keystore by a path relative to the working directory, which must be the module
        // root.
        try (FileInputStream in = new FileInputStream("src/test/resources/tls/server.p12")) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            // The same body goes out with every status. The level sits in data.data[0].exp_lv_id.
            byte[] out = "{\"code\":0,\"data\":{\"data\":[{\"exp_lv_id\":5}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        UrlConfig.updateHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UserLevelManager askAndWait() throws InterruptedException {
        UserLevelManager manager = new UserLevelManager();
        manager.loadUserLevel(42, new TextActionListener() {
            @Override
            public void onPrimary(String name) {
                told.add(name);
            }

            @Override
            public void onSecondary(String name) {
                told.add("secondary");
            }
        });
        // If no request reaches the server, the loop waits up to 60 rounds of 50 ms, about 3 s.
        // Once the server has been reached, waiting ends at round 20, about 1 s, unless the
        // listener was told sooner. The failure test relies on that bound.
        for (int i = 0; i < 60 && told.isEmpty() && (query == null || i < 20); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void theAnsweredLevelIsStoredAndTheListenerTold() throws Exception {
        UserLevelManager manager = askAndWait();
        // The level 5 is taken from exp_lv_id. The query also carries a sign parameter next to
        // userid.
        assertEquals(5, manager.getLevel());
        assertEquals(1, told.size());
        assertTrue(query, query.contains("userid=42") && query.contains("sign="));
    }

    @Test
    public void aFailedRequestKeepsTheLevelAndTellsNobody() throws Exception {
        status = 500;
        UserLevelManager manager = askAndWait();
        // After a 500 the level keeps its starting value of 0.
        assertEquals(0, manager.getLevel());
        assertTrue(told.isEmpty());
    }
}
