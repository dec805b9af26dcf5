/*
 * Builds a multipart POST from string parameters and files, sends it with Commons HttpClient, and
 * hands the response to a caller-supplied parser. execute is the single path. It assembles the
 * parts once, then on each attempt creates a fresh client and request, requires status 200, stores
 * the response cookies in the static cookie field, and parses. The stored cookie is shared by
 * every call in the process and is sent on later requests made with a non-null context. post and
 * postStream pick a string or a stream parser; their context-less overloads pass null, so empty
 * Cookie and User-Agent headers are sent.
 */
package com.d.http.client;

import android.content.Context;
import android.util.Log;

import com.d.lib.AppException;
import com.d.http.config.HttpConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * Sends multipart POST requests and keeps the session cookie.
 */
public class ApiClient {

	public static final String ORDER_DESCEND = "descend";
	public static final String ORDER_ASCEND = "ascend";
	/**
	 * Starts empty and is replaced after a 200 response, but only when a context was given and the
	 * client state held at least one cookie; getCookie returns it whatever context is passed.
	 */
	private static String cookie = "";

	/**
	 * An IOException thrown from parse is caught by execute like a network failure, so the whole
	 * request is sent again.
	 */
	public interface ApiResponseParser<T> {
		public T parse(PostMethod response) throws IOException;
	}

	/**
	 * A new PostMethod is made per attempt. Its own socket timeout comes from the connect-timeout
	 * setting, while createClient sets the connection manager's socket timeout from the read
	 * timeout.
	 */
	private static PostMethod buildRequest(String requestUrl, String cookie, String userAgent) {
		PostMethod req = new PostMethod(requestUrl);
		req.getParams().setSoTimeout(HttpConfig.CONNECT_TIMEOUT);
		req.setRequestHeader("Connection", "Keep-Alive");
		req.setRequestHeader("Cookie", cookie);
		req.setRequestHeader("User-Agent", userAgent);
		return req;
	}

	private static String getCookie(Context context) {
		return cookie;
	}
	private static String getUserAgent(Context context) {
		return HttpRequest.getUserAgent(context);
	}

	/**
	 * A new client is created for each attempt, so getState().getCookies() after the call holds
	 * only cookies collected during that one exchange.
	 */
	private static HttpClient createClient() {
		HttpClient httpclient = new HttpClient();
		httpclient.getParams().setCookiePolicy("compatibility");
		httpclient.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler());
		httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(HttpConfig.CONNECT_TIMEOUT);
		httpclient.getHttpConnectionManager().getParams().setSoTimeout(HttpConfig.READ_TIMEOUT);
		httpclient.getParams().setContentCharset(HttpConfig.ENCODING);
		return httpclient;
	}

	/**
	 * execute the request.
	 * 
	 * @param postUrl
	 *            request URL.
	 * @param params
	 *            request parameters.
	 * @param file
	 *            request files.
	 * @param responseparser
	 *            parses the response.
	 * @param context
	 *            source of cookie and user agent, may be null.
	 * 
	 * @return the parsed response.
	 * 
	 * @throws AppException
	 */
	public @SuppressWarnings("unchecked")
	static <T> T execute(String postUrl, Map<String, Object> params, Map<String, File> file, ApiResponseParser<T> responseparser, Context context) throws AppException {
		Log.d("KsdApiClient", "post: " + postUrl);
		// trys counts failed attempts against HttpConfig.RETRY_COUNT. With its value of 3,
		// failures 1 and 2 each wait one second and retry, and failure 3 throws, giving three
		// attempts in all.
		int trys = 0;
		T t = null;

		PostMethod req = null;
		String cookieString = "";
		String userAgent = "";
		if (context != null) {
			cookieString = getCookie(context);
			userAgent = getUserAgent(context);
		}

		// The array is sized for every parameter and every file. Parameter values go through
		// String.valueOf, so a null value is sent as the text "null".
		int chunk_num = params == null ? 0 : params.size();
		chunk_num += file == null ? 0 : file.size();
		Part[] chunks = new Part[chunk_num];
		int i = 0;
		if (params != null) {
			for (String name : params.keySet()) {
				Part part = new StringPart(name, String.valueOf(params.get(name)), HttpConfig.ENCODING);
				chunks[i++] = part;
				Log.d("post", "post_key==> " + name + "    value==>" + params.get(name));
			}
		}
		if (file != null) {
			for (String name : file.keySet()) {
				try {
					// A file that fails here is skipped and left out of the array.
					FilePart b = new FilePart(name, file.get(name));
					Log.d("post", "name:" + b.getName() + ",type:" + b.getContentType() + ",size:" + b.length() + ",file:" + b.toString());
					chunks[i++] = b;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// When a FilePart failed, i ends below the array length and the filled prefix is copied
		// into a shorter array. For example, 2 parameters and 3 files with one failure give i = 4
		// of 5 slots; without the copy the last slot would stay null.
		if (i < chunks.length) {
			Part[] used = new Part[i];
			System.arraycopy(chunks, 0, used, 0, i);
			chunks = used;
		}
		do {
			try {
				HttpClient httpclient = createClient();
				req = buildRequest(postUrl, cookieString, userAgent);
				req.setRequestEntity(new MultipartRequestEntity(chunks, req.getParams()));
				int rc = httpclient.executeMethod(req);
				// Any status other than 200 is raised as an HTTP AppException that carries the
				// status code.
				if (rc != HttpURLConnection.HTTP_OK) {
					throw AppException.http(context, rc);
				}
				if (rc == HttpURLConnection.HTTP_OK) {
					// Joins every cookie from this attempt as "cookie;" text. An attempt with no
					// cookies leaves the earlier stored session in place.
					Cookie[] cookiesSend = httpclient.getState().getCookies();
					String receivedCookie = "";
					for (Cookie cookie : cookiesSend) {
						receivedCookie += cookie.toString() + ";";
					}
					Log.d("post","get cookie");
					if (context != null && receivedCookie != "") {
						cookie=receivedCookie;
					}
				}
				// The parser runs before the finally block calls releaseConnection, so it reads
				// the body while the connection is still held.
				t = responseparser.parse(req);
				break;
			} catch (HttpException e) {
				if (++trys < HttpConfig.RETRY_COUNT) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						;
					}
					continue;
				}
				e.printStackTrace();
				throw AppException.network(context, e);
			} catch (IOException e) {
				if (++trys < HttpConfig.RETRY_COUNT) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						;
					}
					continue;
				}
				e.printStackTrace();
				throw AppException.io(context, e);
			} finally {
				// Runs after every attempt, whether it succeeded or failed, so each PostMethod
				// returns its connection before the next try or the return.
				req.releaseConnection();
			}

		} while (trys < HttpConfig.RETRY_COUNT);

		// After the break, t holds the parser's result.
		return t;
	}

	/**
	 * Post(String)
	 */
	public static String post(String postUrl, Map<String, Object> params, Map<String, File> file, Context context) throws AppException {
		// The cast is needed because StringApiParser is a raw ApiResponseParser whose parse
		// returns Object. The body is logged before it is returned.
		String re=(String) execute(postUrl, params, file, new StringApiParser(), context);
		Log.d("post","responseBody:"+re);
		return re;
	}

	public static String post(String postUrl, Map<String, Object> params, Map<String, File> file) throws AppException {
		return post(postUrl, params, file, null);
	}

	/**
	 * Post(InputStream)
	 */
	public static InputStream postStream(String postUrl, Map<String, Object> params, Map<String, File> file, Context context) throws AppException {
		// The same cast applies to StreamApiParser's result, which is the buffered body stream.
		return (InputStream) execute(postUrl, params, file, new StreamApiParser(), context);
	}

	public static InputStream postStream(String postUrl, Map<String, Object> params, Map<String, File> file) throws AppException {
		return postStream(postUrl, params, file, null);
	}

}
