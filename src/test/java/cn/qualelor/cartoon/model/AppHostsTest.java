/*
 * Starts one AppServer for the class and points the app's hosts at it. Endpoint URLs taken from
 * UrlConfig and ServerUrls are then fetched with HttpRequest, and the test checks the answer and
 * what the server recorded. Text answers come from the server's data folder, and a missing file
 * gives AppServer.EMPTY. The cdn URL returns raw file bytes.
 */
package cn.qualelor.cartoon.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.d.http.client.HttpRequest;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.AppServer;

/**
 * The app's own endpoint URLs, once the app is pointed at the stand-in server through its host
 * settings, reach it over the app's own GET client: URLs that updateHost rebuilds, those built
 * once at class load (chat, pay through ServerUrls) and the plain-HTTP cdn.
 */
public class AppHostsTest {
    private static AppServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The server is shared by every test in the class; it starts once before them and stops
        // once after.
        server = AppServer.start();
        server.pointAppAt();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void endpointsAreAnsweredFromTheDataFolderAndRecorded() throws Exception {
        HttpRequest client = new HttpRequest();
        // The test appends userid and sex to the recommend URL. The answer carries area_data, and
        // its cover URL is rebased on the server's own HTTP base.
        String home = client.fetchString(UrlConfig.mainRecommendWorksV35Url + "&userid=0&sex=1");
        assertTrue(home, home.contains("\"area_data\"") && home.contains(server.httpBase() + "cover1.png"));
        List<AppServer.Request> got = server.receivedFor("get_main_recommend_works");
        assertEquals(1, got.size());
        assertEquals("GET", got.get(0).method);
        assertEquals("V3_5_0/MainRecommend", got.get(0).params.get("c"));
        assertEquals("1", got.get(0).params.get("sex"));

        // No file for it: the empty success answer.
        assertEquals(AppServer.EMPTY, client.fetchString(UrlConfig.checkChatUserUrl));
        // A pay answer says unpaid.
        assertTrue(client.fetchString(ServerUrls.BUY_RESULT_URL).startsWith("{\"code\": 1"));
        // The image comes over the plain HTTP cdn URL as bytes. The first byte is above 0x7F, so
        // it survives only if the client does not decode the body as text.
        byte[] image = client.fetchBytes(UrlConfig.cdnBaseUrl + "cover1.png");
        assertEquals((byte) 0x89, image[0]);
        assertEquals('P', image[1]);
    }
}
