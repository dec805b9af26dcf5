// Stand-in for the app's own servers (the api, chat, qc, pay, avatar, advertise and cdn hosts that UrlConfig,
// ServerUrls and ApiUrls name), which can't be had here. It is not a rebuild of them: an HTTPS
// server (and a plain HTTP one for the app's http URLs) on 127.0.0.1 that answers each request
// from a data folder and records what it receives. It computes nothing; the app's own code does
// the work.
//
// Which file answers a request:
// - a request with `c` and `a` parameters (query or form): `<c with / as _>.<a>.json`,
//   e.g. c=V3_2_0/Recommend, a=event_action_info -> V3_2_0_Recommend.event_action_info.json;
// - else the last segment of its path plus `.json` (get_chapter.php -> get_chapter.php.json),
//   else the file of that very name (images, pages), sent as it is; a request with a `cid` parameter
//   gets `<that name>.<cid>.json` first where there is one (get_danmu_count.php.1022.json);
// - an upload to OSS (a PUT) is kept in `objects`; with an x-oss-callback header it gets the file
//   that its callback address names, as above, else an empty answer; a GET of its path gets it
//   back as it was uploaded (OSS's image processing is not done);
// - no file: an app/?c=..&a=.. or .php request gets EMPTY (code 0, the app's success code, with an
//   empty data list), any other path 404.
// In a JSON file, {{http}} and {{https}} stand for this server's base URLs, {{host}} for its 127.0.0.1:PORT
// (http://127.0.0.1:PORT/), so that image and host addresses in the data reach it.
// Under Robolectric, start it inside the test (a @Before or the test itself), where the sandbox's
// TLS provider is in place: a server made in @BeforeClass fails its handshakes there.
package server;

import cn.qualelor.cartoon.model.UrlConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    /** System property naming another data folder; the default is stubs/server/data. */
    public static final String DATA_PROPERTY = "appserver.data";
    public static final String DEFAULT_DATA = "stubs/server/data";
    /** The test-only certificate for 127.0.0.1. */
    public static final String KEY_STORE = "src/test/resources/tls/server.p12";
    public static final String EMPTY = "{\"code\":0,\"msg\":\"\",\"data\":[]}";

    /** One request as received. */
    public static class Request {
        public final String method, path, query, body;
        /** Query and url-encoded form parameters together. */
        public final Map<String, String> params;

        Request(String method, String path, String query, String body, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.params = params;
        }

        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    public final File data;
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    /** The objects uploaded to OSS (a PUT), by path, served again to a GET of that path. */
    public final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
    private HttpsServer https;
    private HttpServer http;

    public AppServer(File data) {
        this.data = data;
    }

    /** Starts on the data folder that the system property names, else stubs/server/data. */
    public static AppServer start() throws Exception {
        AppServer server = new AppServer(new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        server.startServers();
        return server;
    }

    public void startServers() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::answer);
        https.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    /** 127.0.0.1:PORT of the HTTPS server. */
    public String host() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    public String httpBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String httpsBase() {
        return "https://" + host() + "/";
    }

    /** The requests received so far whose `a` parameter, or else last path segment, is name. */
    public List<Request> receivedFor(String name) {
        List<Request> found = new ArrayList<Request>();
        synchronized (received) {
            for (Request r : received) {
                if (name.equals(r.params.get("a")) || r.path.endsWith("/" + name)) found.add(r);
            }
        }
        return found;
    }

    /**
     * Points the app at this server through its own host settings. Call before the app starts:
     * ServerUrls and ApiUrls read payHost and qcHost when they load. UrlConfig builds many URLs
     * from its hosts when it loads, and updateHost rebuilds only some of them; those it leaves,
     * and those built on chatHost, qcHost, cdnHost and the app's own advertise server, are set
     * here field by field to the same path on this server. Final fields
     * (UrlConfig.adviceReplyNewsUrl) keep their host. The text-risk check (riskTextUrl) comes
     * here on its own path (answered by text.json); other services' addresses (login and register
     * risk checks, ip lookup, analytics, web pages) are left as they are.
     */
    public void pointAppAt() throws Exception {
        String[] https0 = {UrlConfig.baseUrl, UrlConfig.httpsPrefix + UrlConfig.chatHost + "/",
                UrlConfig.httpsPrefix + UrlConfig.qcHost + "/", UrlConfig.httpsPrefix + UrlConfig.payHost + "/",
                UrlConfig.avatarBaseUrl, UrlConfig.advertiseBaseUrl};
        String[] http0 = {UrlConfig.cdnBaseUrl};
        UrlConfig.apiHost = host();
        UrlConfig.apiHostDefault = host();
        UrlConfig.chatHost = host();
        UrlConfig.qcHost = host();
        UrlConfig.payHost = host();
        UrlConfig.updateHost(host());
        UrlConfig.updateAvatarHost(host());
        UrlConfig.riskTextUrl = httpsBase() + new java.net.URL(UrlConfig.riskTextUrl).getPath().substring(1);
        String cdn = Class.forName("cn.qualelor.cartoon.model.ApiUrls").getField("CDN_URL").get(null).toString();
        for (String name : new String[]{"UrlConfig", "ServerUrls", "ApiUrls"}) {
            for (Field f : Class.forName("cn.qualelor.cartoon.model." + name).getFields()) {
                int m = f.getModifiers();
                if (f.getType() != String.class || !Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                String v = (String) f.get(null);
                if (v == null) continue;
                for (String old : https0) if (v.startsWith(old)) v = httpsBase() + v.substring(old.length());
                for (String old : http0) if (v.startsWith(old)) v = httpBase() + v.substring(old.length());
                if (v.startsWith(cdn)) v = httpBase() + v.substring(cdn.length());
                f.set(null, v);
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] in = readAll(exchange.getRequestBody());
            String body = new String(in, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<String, String>();
            decode(query, params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(body, params);
            String path = exchange.getRequestURI().getPath();
            received.add(new Request(exchange.getRequestMethod(), path, query, body, params));
            if ("PUT".equals(exchange.getRequestMethod())) objects.put(path, in);

            String name = path.substring(path.lastIndexOf('/') + 1);
            String callback = exchange.getRequestHeaders().getFirst("x-oss-callback");
            if (callback != null) {
                // An upload to OSS with a callback: OSS posts to the callback address and hands its
                // answer back; here that answer is the data file that the callback address names.
                Matcher m = Pattern.compile("\"callbackUrl\"\\s*:\\s*\"([^\"]*)\"")
                        .matcher(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8));
                params = new LinkedHashMap<String, String>();
                if (m.find()) decode(new java.net.URL(m.group(1).replace("\\/", "/")).getQuery(), params);
            }
            File json = params.containsKey("c") && params.containsKey("a")
                    ? new File(data, params.get("c").replace('/', '_') + "." + params.get("a") + ".json")
                    : new File(data, name + ".json");
            File byCid = new File(data, name + "." + params.get("cid") + ".json");
            if (params.containsKey("cid") && byCid.isFile()) json = byCid;
            byte[] out;
            String contentType = "application/json; charset=utf-8";
            if (json.isFile()) {
                out = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                        .replace("{{https}}", httpsBase()).replace("{{http}}", httpBase()).replace("{{host}}", host())
                        .getBytes(StandardCharsets.UTF_8);
            } else if (!name.isEmpty() && new File(data, name).isFile()) {
                out = Files.readAllBytes(new File(data, name).toPath());
                contentType = typeOf(name);
            } else if (objects.containsKey(path)) {
                out = "PUT".equals(exchange.getRequestMethod()) ? new byte[0] : objects.get(path);
                contentType = typeOf(name);
            } else if (name.isEmpty() || name.endsWith(".php") || params.containsKey("a")) {
                out = EMPTY.getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** The content type of a file by its name's ending. */
    private static String typeOf(String name) {
        String guessed = java.net.URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : "application/octet-stream";
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
