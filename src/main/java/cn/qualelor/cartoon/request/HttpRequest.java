/*
 * Wraps the parent client's two connection hooks behind this package's own interfaces.
 * setInterceptor adapts a ConnectionInterceptor to the parent's ConnectionHandler, and
 * setConfigurer adapts a ConnectionConfigurer to its RequestInterceptor. Each adapter forwards
 * every call unchanged, including any exception it throws.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * The app's GET client under the names its callers use: the connection hooks of
 * com.d.http.client.HttpRequest as an interceptor and a configurer.
 */
public class HttpRequest extends com.d.http.client.HttpRequest {

    /**
     * Static pass-through to the parent's getUserAgent.
     */
    public static String buildUserAgent(Context appContext) {
        return getUserAgent(appContext);
    }

    public void setInterceptor(final ConnectionInterceptor interceptor) {
        setConnectionHandler(new ConnectionHandler() {
            @Override
            public void onConnected(String url, HttpURLConnection conn) throws Exception {
                // Unlike the configurer, this hook receives the url as well as the connection.
                interceptor.intercept(url, conn);
            }
        });
    }

    public void setConfigurer(final ConnectionConfigurer configurer) {
        setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(HttpURLConnection conn) throws Exception {
                configurer.configure(conn);
            }
        });
    }

    public interface ConnectionInterceptor {
        public void intercept(String url, HttpURLConnection conn) throws Exception;
    }

    public interface ConnectionConfigurer {
        public void configure(HttpURLConnection conn) throws Exception;
    }
}
