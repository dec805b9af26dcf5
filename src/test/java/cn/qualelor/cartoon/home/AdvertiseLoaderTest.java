/*
 * Serves one prepared advertise answer from a temporary data folder through AppServer and checks
 * that AdvertiseLoader passes the parsed list to its callback. It then stops the server, loads
 * again and checks that only the failure callback runs. The load helper starts a request and pumps
 * the main looper until one of the two callbacks has fired.
 */
package cn.qualelor.cartoon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.qualelor.cartoon.bean.SquareAdvertise;

import com.d.http.client.support.ApacheHttpRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * AdvertiseLoader asks the host that UrlConfig names through ApiRequest and the project's own client
 * (RequestManager's VolleyDispatcher), and hands its callback the parsed list, or the failure.
 */
@RunWith(ApacheHttpRunner.class)
public class AdvertiseLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps whichever callback fired. A null list together with failed still false means nothing
     * has arrived yet.
     */
    static class Recorder implements AdvertiseLoader.AdvertiseCallback {
        List<SquareAdvertise> loaded;
        boolean failed;

        public void onSuccess(List<SquareAdvertise> result) {
            loaded = result;
        }

        public void onFailure() {
            failed = true;
        }
    }

    private static Recorder load() throws InterruptedException {
        Recorder recorder = new Recorder();
        new AdvertiseLoader(RuntimeEnvironment.getApplication()).loadAdvertise(recorder);
        // Stops as soon as either callback fires, otherwise after 500 rounds of 20 ms, about 10 s.
        // Idling the main looper each round lets anything posted to it run.
        for (int i = 0; i < 500 && recorder.loaded == null && !recorder.failed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return recorder;
    }

    @Test
    public void deliversTheServersListThenReportsAFailedRequest() throws Exception {
        File data = folder.newFolder();
        // The server answers the get_plaza_advertise request from the file with this name in the
        // data folder, so this content becomes the list that is delivered.
        Files.write(new File(data, "Plaza_EditorPlaza.get_plaza_advertise.json").toPath(),
                "{\"code\":0,\"msg\":\"\",\"data\":[{\"title\":\"新作上线\",\"man_id\":\"7\",\"type\":1}]}"
                        .getBytes(StandardCharsets.UTF_8));
        AppServer server = new AppServer(data);
        server.startServers();
        server.pointAppAt();
        Recorder good;
        try {
            good = load();
        } finally {
            // Stopping the server in finally keeps it from outliving a load that throws. The later
            // load depends on the server being down.
            server.stop();
        }
        assertEquals("新作上线", good.loaded.get(0).getTitle());
        assertFalse(good.failed);
        AppServer.Request sent = server.receivedFor("get_plaza_advertise").get(0);
        // The request went out as a GET with userid 0.
        assertEquals("GET 0", sent.method + " " + sent.params.get("userid"));

        // The server is down now: the same request fails and only onFailure runs.
        Recorder failed = load();
        assertTrue(failed.failed);
        assertNull(failed.loaded);
    }
}
