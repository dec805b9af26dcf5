package com.d.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.a.a.volley.VolleyDispatcher;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.d.http.client.support.ApacheHttpRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Requests through the project's own client (VolleyDispatcher, AsyncRequester with HttpRequest and
 * ApiClient) against an HTTPS server on 127.0.0.1, checking what reaches the ResponseHandler.
 */
@RunWith(ApacheHttpRunner.class)
@Config(application = Application.class)
public class RequestClientTest {

	private HttpsServer server;
	private String base;
	/** What the server saw, by path: method, query, User-Agent and body. */
	private final Map<String, String> seen = new ConcurrentHashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		// The TLS key comes from the test resource /tls/server.p12, and the same password opens
		// both the store and the key.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/tls/server.p12")) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		// Null trust managers and random mean the defaults; only the server's own key is
		// configured.
		ctx.init(kmf.getKeyManagers(), null, null);
		// Port 0 lets the system choose a free port, and backlog 0 takes its default.
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ctx));
		server.createContext("/", ex -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads the whole body first, so multipart parts can later be checked as plain text.
			for (int n; (n = ex.getRequestBody().read(buf)) != -1; ) body.write(buf, 0, n);
			String path = ex.getRequestURI().getPath();
			// Entries look like "POST null <User-Agent>\n<body>". getRawQuery() is null when there
			// is no query, which is why the POST asserts expect the word null.
			seen.put(path, ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
					+ ex.getRequestHeaders().getFirst("User-Agent") + "\n" + body.toString("UTF-8"));
			// Only a path ending in /locked gets code 23. Every other path, /recommend and /upload
			// included, gets code 0 with data {"coins":5}.
			String answer = path.endsWith("/locked") ? "{\"code\":23,\"msg\":\"locked\"}"
					: "{\"code\":0,\"msg\":\"ok\",\"data\":{\"coins\":5}}";
			byte[] b = answer.getBytes("UTF-8");
			// Passing the exact length makes the server send a fixed Content-Length instead of a
			// chunked body.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		base = "https://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// Delay 0 closes at once without waiting for exchanges still in progress.
		server.stop(0);
	}

	/** Records each callback; parseBody keeps the envelope's data as the result. */
	static class RecordingHandler extends JsonResponseHandler {
		/**
		 * delivered is what onResult received, success and failure are the Results passed to those
		 * callbacks, and starts counts onStart calls.
		 */
		Object delivered;
		Result success;
		Result failure;
		int starts;

		@Override
		protected Result parseBody(String response, Result result) throws Exception {
			// Keeps only the envelope's data object, so for a code-0 answer onResult gets a
			// JSONObject holding coins 5.
			result.setResult(new JSONObject(response).get("data"));
			return result;
		}

		@Override
		public void onStart(RequestData request) {
			starts++;
		}

		@Override
		public void onSuccess(Result result, RequestData request) {
			success = result;
		}

		@Override
		public void onResult(Object object, RequestData request) {
			delivered = object;
		}

		@Override
		public void onFailure(Result result, RequestData request) {
			failure = result;
		}

		@Override
		public void onCacheFlag(boolean enabled, RequestData request) {
		}

		/**
		 * Any of the three outcomes ends the wait; onStart or onCacheFlag alone does not.
		 */
		boolean done() {
			return delivered != null || success != null || failure != null;
		}
	}

	private static void await(RecordingHandler handler) throws InterruptedException {
		// A 15 s limit; failing here means no outcome callback arrived at all.
		assertTrue("no callback", waitFor(handler, 15000));
	}

	/** Runs the main looper until the handler gets a callback or the time is up; whether one came. */
	private static boolean waitFor(RecordingHandler handler, long millis) throws InterruptedException {
		// Robolectric runs work posted to the main looper only when it is idled, so each pass
		// idles it and then sleeps 20 ms so network threads can progress.
		long end = System.currentTimeMillis() + millis;
		while (!handler.done() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Checked once more, so a callback that lands during the last pass still counts.
		return handler.done();
	}

	/**
	 * Every request carries userid=7. The server sees it in the query for a GET and as a named
	 * part for a multipart POST.
	 */
	private LoadingDialog2 request(String path) {
		LoadingDialog2 request = new LoadingDialog2(RuntimeEnvironment.getApplication());
		request.setUrl(base + path);
		request.putParam("userid", 7);
		return request;
	}

	@Test
	public void volleyErrorCodeReachesOnSuccess() throws Exception {
		VolleyDispatcher dispatcher = new VolleyDispatcher(RuntimeEnvironment.getApplication());
		// A non-zero code in the envelope is handed to onSuccess with its code and message.
		RecordingHandler locked = new RecordingHandler();
		dispatcher.dispatch(request("/locked"), locked);
		await(locked);
		// 23 and "locked" are the envelope's code and msg as they reach onSuccess, and delivered
		// staying null shows onResult was not called.
		assertEquals(23, locked.success.getStatus());
		assertEquals("locked", locked.success.getMessage());
		assertEquals(null, locked.delivered);
		dispatcher.stop();
	}

	@Test
	public void volleyCancelDropsPendingRequests() throws Exception {
		VolleyDispatcher dispatcher = new VolleyDispatcher(RuntimeEnvironment.getApplication());
		// A screen cancels its dispatcher when it is destroyed; no callback may reach it after.
		RecordingHandler handler = new RecordingHandler();
		dispatcher.dispatch(request("/recommend"), handler);
		// Cancels right after dispatch and before any looper idle, so a response that arrives must
		// be dropped rather than delivered.
		dispatcher.cancel();
		// Here waitFor returning false after 2 s is the passing case.
		boolean called = waitFor(handler, 2000);
		dispatcher.stop();
		assertFalse("callback after cancel", called);
	}

	@Test
	public void volleyMultipartPostSendsParamsAndFile() throws Exception {
		File file = File.createTempFile("cover", ".txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("file-bytes".getBytes("UTF-8"));
		}
		VolleyDispatcher dispatcher = new VolleyDispatcher(RuntimeEnvironment.getApplication());
		RecordingHandler handler = new RecordingHandler();
		LoadingDialog2 request = request("/upload");
		// setMultipart plus putFile turns the request into a POST with userid and the file's bytes
		// as parts.
		request.setMultipart(true);
		request.putFile("userhead", file);
		dispatcher.dispatch(request, handler);
		await(handler);
		dispatcher.stop();

		assertNotNull(handler.delivered);
		String saw = seen.get("/upload");
		// "null" is the missing query. The User-Agent the server saw must begin with
		// sample-app.example/.
		assertTrue(saw, saw.startsWith("POST null sample-app.example/"));
		assertTrue(saw, saw.contains("name=\"userid\"") && saw.contains("7"));
		assertTrue(saw, saw.contains("name=\"userhead\"") && saw.contains("file-bytes"));
	}

	@Test
	public void asyncRequesterFetchesAndPostsThroughItsOwnClients() throws Exception {
		// Plain mode: HttpRequest GETs the full URL.
		RecordingHandler plain = new RecordingHandler();
		new AsyncRequester(RuntimeEnvironment.getApplication()).dispatch(request("/recommend"), plain);
		await(plain);
		// delivered is the data object that parseBody kept, so coins reads 5. starts is 1 because
		// onStart ran once for this request.
		assertEquals(5, ((JSONObject) plain.delivered).getInt("coins"));
		assertEquals(1, plain.starts);
		// A GET carries userid=7 as its query, followed by a space before the User-Agent.
		assertTrue(seen.get("/recommend").startsWith("GET userid=7 "));

		// Multipart mode: ApiClient POSTs the params as parts.
		RecordingHandler multipart = new RecordingHandler();
		LoadingDialog2 request = request("/progress");
		request.setMultipart(true);
		new AsyncRequester(RuntimeEnvironment.getApplication()).dispatch(request, multipart);
		await(multipart);
		assertEquals(5, ((JSONObject) multipart.delivered).getInt("coins"));
		String saw = seen.get("/progress");
		// The multipart call is a POST with no query, and userid appears as a named part in the
		// body.
		assertTrue(saw, saw.startsWith("POST null ") && saw.contains("name=\"userid\""));
	}
}
