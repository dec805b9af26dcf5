/*
 * Performs GET requests through HttpURLConnection and turns the body into a string, a stream or
 * bytes through the parser fields. In request, each attempt runs connect, then configure, which
 * either hands the connection to a RequestInterceptor or applies the default GET settings, then
 * checkResponse, which requires status 200. After that a ConnectionHandler, if one is set, takes
 * the connection in place of the parser. The connection lives in a field, so one instance serves
 * one request at a time. The user agent is built once and cached in a static field shared by all
 * instances.
 */
package com.d.http.client;

import android.content.Context;
import android.os.Build;

import com.d.lib.AppException;
import com.d.lib.AppUtils;
import com.d.http.config.HttpConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests over HttpURLConnection with retries.
 *
 */
public class HttpRequest {

    protected URL url;
    /**
     * Replaced on each attempt, and read afterwards by disconnect, getContentLength and
     * getInputStream.
     */
    protected HttpURLConnection connection;
    /**
     * When true, request disconnects after a successful attempt. Set it to false to keep reading
     * the connection afterwards through getInputStream or a ConnectionHandler.
     */
    protected boolean autoDisconnect = true;
    protected ConnectionHandler connectionHandler;
    protected RequestInterceptor requestInterceptor;

    protected ResponseParser<String> stringParser = new StringResponseParser(this);
    protected ResponseParser<InputStream> streamParser = new StreamResponseParser(this);
    protected ResponseParser<byte[]> byteParser = new ByteResponseParser(this);

    protected int connectTimeout, readTimeout, retryCount;
    protected String encoding;

    public HttpRequest() {
        this.connectTimeout = HttpConfig.CONNECT_TIMEOUT;
        this.readTimeout = HttpConfig.READ_TIMEOUT;
        this.retryCount = HttpConfig.RETRY_COUNT;
        this.encoding = HttpConfig.ENCODING;
    }

    public HttpRequest(int connectTimeout, int readTimeout, int retryCount) {
        setConnectTimeout(connectTimeout);
        setReadTimeout(readTimeout);
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public void setAutoDisconnect(boolean autoDisconnect) {
        this.autoDisconnect = autoDisconnect;
    }

    public boolean isAutoDisconnect() {
        return this.autoDisconnect;
    }

    public void setConnectionHandler(ConnectionHandler handler) {
        this.connectionHandler = handler;
    }

    public void setRequestInterceptor(RequestInterceptor interceptor) {
        this.requestInterceptor = interceptor;
    }

    public String fetchString(String url) throws Exception {
        return request(url, stringParser);
    }

    public String fetchString(String url, Context context) throws Exception {
        return request(url, stringParser, context);
    }

    public InputStream fetchStream(String url) throws Exception {
        return request(url, streamParser);
    }

    public InputStream fetchStream(String url, Context context) throws Exception {
        return request(url, streamParser, context);
    }

    public byte[] fetchBytes(String url, Context context) throws Exception {
        return request(url, byteParser, context);
    }

    public byte[] fetchBytes(String url) throws Exception {
        return request(url, byteParser);
    }

    protected <T> T request(String url, ResponseParser<T> parser) throws AppException {
        return request(url, parser, null);
    }

    /**
     * An attempt fails on any exception from connecting, configuring, the status check, the
     * handler or the parser, and waits 300 ms before the next try. Once the counter reaches
     * HttpConfig.RETRY_COUNT the connection is closed and the last error is wrapped as an I/O
     * AppException; with the defaults, the third failure throws.
     */
    protected <T> T request(String url, ResponseParser<T> parser, Context context) throws AppException {
        int trys = 0;
        T t = null;
        do {
            try {
                prepare(url, context);
                checkResponse(context);
                // The handler consumes the connection itself, so t stays null and request returns
                // null in this branch.
                if (connectionHandler != null) {
                    connectionHandler.onConnected(url, connection);
                } else {
                    t = parser.parse(connection);
                }
                if (autoDisconnect) disconnect();
                break;
            } catch (Exception e) {
                if (++trys >= HttpConfig.RETRY_COUNT) {
                    e.printStackTrace();
                    disconnect();
                    throw AppException.io(context, e);
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e0) {
                }
            }
        } while (trys < retryCount);
        return t;
    }

    /**
     * The order matters: the connection must exist before configure sets its properties, and
     * configure must finish before getResponseCode in checkResponse sends the request.
     */
    protected void prepare(String url, Context context) throws Exception {
        connect(url);
        configure(context);
    }

    /**
     * An interceptor replaces the whole default block, so none of these settings apply when one is
     * set. Without one, the request is a bodyless GET without caches, uses the instance timeouts,
     * and gets a User-Agent only when a context is given.
     */
    protected void configure(Context context) throws Exception {
        if (requestInterceptor != null) {
            requestInterceptor.intercept(connection);
        } else {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("encoding", "UTF-8");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            if (context != null) {
                String ua = getUserAgent(context);
                connection.setRequestProperty("User-Agent", ua);
            }
        }
    }

    /**
     * This value is shared with ApiClient and is reused until setUserAgent changes it.
     */
    protected static String userAgent;

    public static String getUserAgent(Context context) {
        // Built on first use, or again after setUserAgent(null). The string is a fixed prefix,
        // then the app name and version code, then "/Android", then the OS release, device model,
        // channel and device id, each joined with slashes.
        if (userAgent == null || userAgent == "") {
            AppUtils.init(context);
            String name = new StringBuilder("").append('/').append(AppUtils.getAppName(context)).toString();
            String code = "/" + AppUtils.getVersionCode(context);
            String version = "/" + Build.VERSION.RELEASE;
            String model = "/" + Build.MODEL;
            String chanel = "/" + AppUtils.getChannel(context);
            String deviceid = "/" + AppUtils.getDeviceId(context);
            userAgent = "sample-app.example" + name + code + "/Android" + version + model + chanel + deviceid;
        }
        return userAgent;
    }

    public static void setUserAgent(String UA) {
        userAgent = UA;
    }

    /**
     * Only 200 passes. Any other code, including other 2xx codes such as 204, throws an HTTP
     * AppException with that code.
     */
    protected void checkResponse(Context context) throws Exception {
        int rc = connection.getResponseCode();
        if (rc != HttpURLConnection.HTTP_OK) {
            throw AppException.http(context, rc);
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Returns -1 when no connection has been opened, which is also HttpURLConnection's own value
     * for an unknown length.
     */
    public int getContentLength() {
        return connection != null ? connection.getContentLength() : -1;
    }

    protected void connect(String url) throws Exception {
        this.url = new URL(url);
        connection = (HttpURLConnection) this.url.openConnection();
    }

    /**
     * Returns null when no connection has been opened.
     */
    public InputStream getInputStream() throws Exception {
        return connection != null ? connection.getInputStream() : null;
    }

    /**
     * Called only after the 200 check; an IOException thrown here counts as a failed attempt.
     */
    protected interface ResponseParser<T> {
        public T parse(HttpURLConnection con) throws IOException;
    }

    /**
     * Called after the 200 check in place of the parser; any exception it throws counts as a
     * failed attempt.
     */
    public interface ConnectionHandler {
        public void onConnected(String url, HttpURLConnection conn) throws Exception;
    }

    /**
     * Receives the newly opened connection before it is sent and takes over the whole configure
     * step.
     */
    public interface RequestInterceptor {
        public void intercept(HttpURLConnection conn) throws Exception;
    }

}
