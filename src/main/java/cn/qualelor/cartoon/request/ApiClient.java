/*
 * Sends the app's HTTP requests through Apache Commons HttpClient 3, mainly multipart POSTs, and
 * keeps one session cookie in a static field shared by every caller. postRequest takes that cookie
 * from the static field, or else from the AppContext property "cookie", and builds every string
 * and file part once. On each attempt it then makes a fresh client and PostMethod, sends them with
 * the cookie and user agent, and gives the executed method to a ResponseHandler. After a 200 reply
 * the cookies the server set are saved to both the static field and the AppContext, and GET and
 * stream downloads are passed to HttpRequest and FileDownloader.
 */
package cn.qualelor.cartoon.request;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.FileDownloader;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.ImageStream;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ApiClient {

	public static final String CHARSET = "UTF-8";
	/**
	 * Counts attempts, not extra retries: with 3, a POST is sent at most three times before the
	 * error is thrown.
	 */
	private static final int MAX_RETRY = 3;
	/**
	 * Milliseconds; used only as the connection manager's connect timeout.
	 */
	private static final int CONNECT_TIMEOUT = 5000;
	/**
	 * Milliseconds; set on the connection manager and again on every GET and POST method.
	 */
	private static final int SOCKET_TIMEOUT = 10000;
	/**
	 * Shared by all requests in the process; when it is null or empty, the next getCookie reloads
	 * it from the AppContext.
	 */
	private static String cookie;

	/**
	 * Sets the cookie to empty rather than null; getCookie treats both alike, so the next request
	 * reads the stored "cookie" property again.
	 */
	public static void clearCookie() {
		cookie = "";
	}

	/**
	 * Reads the stored property only when the in-memory value is null or empty, so a cookie saved
	 * after a successful POST is used from then on.
	 */
	private static String getCookie(AppContext appContext) {
		if (cookie == null || "".equals(cookie)) {
			cookie = appContext.getProperty("cookie");
		}
		return cookie;
	}

	private static String getUserAgent(AppContext appContext) {
		return HttpRequest.buildUserAgent(appContext);
	}

	/**
	 * A new client is made for each attempt, so its cookie state holds only what the server sets
	 * during that exchange; the session cookie goes out as a hand-set header instead.
	 */
	private static org.apache.commons.httpclient.HttpClient newHttpClient() {
		org.apache.commons.httpclient.HttpClient httpClient = new org.apache.commons.httpclient.HttpClient();
		httpClient.getParams().setCookiePolicy("compatibility");
		httpClient.getParams().setParameter("http.method.retry-handler", new org.apache.commons.httpclient.DefaultHttpMethodRetryHandler());
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(CONNECT_TIMEOUT); // 连接超时
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(SOCKET_TIMEOUT); // 请求超时
		httpClient.getParams().setContentCharset(CHARSET);
		return httpClient;
	}

	public static String get(String url) throws Exception {
		return new HttpRequest().fetchString(url);
	}

	/**
	 * The Host header comes from UrlConfig.currentHost rather than from url.
	 */
	private static org.apache.commons.httpclient.methods.GetMethod buildGet(String url, String cookie, String agent) {
		org.apache.commons.httpclient.methods.GetMethod httpGet = new org.apache.commons.httpclient.methods.GetMethod(url);
		httpGet.getParams().setSoTimeout(SOCKET_TIMEOUT);
		httpGet.setRequestHeader("Host", UrlConfig.currentHost);
		httpGet.setRequestHeader("Connection", "Keep-Alive");
		httpGet.setRequestHeader("Cookie", cookie);
		httpGet.setRequestHeader("User-Agent", agent);
		return httpGet;
	}

	private static org.apache.commons.httpclient.methods.PostMethod buildPost(String url, String cookie, String agent) {
		org.apache.commons.httpclient.methods.PostMethod httpPost = new org.apache.commons.httpclient.methods.PostMethod(url);
		httpPost.getParams().setSoTimeout(SOCKET_TIMEOUT);
		httpPost.setRequestHeader("Host", UrlConfig.currentHost);
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("Cookie", cookie);
		httpPost.setRequestHeader("User-Agent", agent);
		return httpPost;
	}

	/**
	 * Adds each entry as &key=value after a '?', then turns the leading "?&" into "?". For example
	 * "a" with {x:1} becomes "a?&x=1" and then "a?x=1", while "a?b=2" becomes "a?b=2&x=1". Values
	 * pass through String.valueOf, so a null value becomes "null".
	 */
	private static String appendParams(String url, Map<String, Object> params) {
		StringBuilder builder = new StringBuilder(url);
		if (builder.indexOf("?") < 0) {
			builder.append('?');
		}

		for (String key : params.keySet()) {
			builder.append('&');
			builder.append(key);
			builder.append('=');
			builder.append(String.valueOf(params.get(key)));
		}

		return builder.toString().replace("?&", "?");
	}

	/**
	 * Runs postRequest with a StringResponseParser and logs the body it returns.
	 */
	public static String post(String url, Map<String, Object> params,
			Map<String, File> files, AppContext appContext) throws ApiException {
		String responseBody = postRequest(url, params, files, new StringResponseParser(), appContext);
		Logger.logDebugWithTag("post", "responseBody:"+responseBody);
		return responseBody;
	}

	
	/**
	 * Throws ApiException for a non-200 status, or after the third failed attempt on HttpException
	 * or IOException; otherwise returns whatever the handler made of the response.
	 */
	public static <T> T postRequest(String url, Map<String, Object> params,
			Map<String, File> files, ResponseHandler<T> handler, AppContext appContext) throws ApiException {
		Logger.logDebugWithTag("ApiClient", "post: " + url);
		org.apache.commons.httpclient.methods.PostMethod httpPost = null;
		T responseBody = null;
		String agent = "";
		// This local shadows the static cookie, which is written below through ApiClient.cookie.
		String cookie = "";

		if (appContext != null) {
			cookie = getCookie(appContext);
			agent = getUserAgent(appContext);
		}

		// One slot per param and per file, params first, each in its map's key iteration order.
		int fileSize = files == null ? 0 : files.size();
		int paramSize = params == null ? 0 : params.size();
		org.apache.commons.httpclient.methods.multipart.Part[] partArray = new org.apache.commons.httpclient.methods.multipart.Part[paramSize + fileSize];
		
		int partIndex = 0;
		if (params != null) {
			for (String name : params.keySet()) {

				partArray[partIndex++] = new org.apache.commons.httpclient.methods.multipart.StringPart(name,
						String.valueOf(params.get(name)), CHARSET);
				Logger.logDebugWithTag("post","post_key==> " + name+"    value==>"+params.get(name));
			}
		}
		if (files!=null) {
			for (String file : files.keySet()) {
				try {
					org.apache.commons.httpclient.methods.multipart.FilePart filePart = new org.apache.commons.httpclient.methods.multipart.FilePart(file, files.get(file));
					partArray[partIndex++] = filePart;
					Logger.logDebugWithTag("post", "name:"+filePart.getName()+",type:"+filePart.getContentType()+",size:"+filePart.length()+",file:"+filePart.toString());
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		int retry = 0;
		try {
			// The parts built above are reused on every attempt; only the client and the
			// PostMethod are new each time.
			do { 
				try {
					org.apache.commons.httpclient.HttpClient httpClient = newHttpClient();
					httpPost = buildPost(url, cookie, agent);
					httpPost.setRequestEntity(new org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity(partArray, httpPost.getParams()));

					int httpCode = httpClient.executeMethod(httpPost);
					if (httpCode != 200) {
						throw ApiException.httpStatus(httpCode);
					}

					if (httpCode == 200) {
						// Joins every cookie from the client state, each followed by ';'; nothing
						// is saved when the server set none or there is no AppContext.
						org.apache.commons.httpclient.Cookie[] headers = httpClient.getState().getCookies();
						String cookies = "";
						for (org.apache.commons.httpclient.Cookie header : headers) {
							cookies += header.toString() + ";";
						}
						Logger.logDebugWithTag("post", "get cookie");
						if (appContext != null && !"".equals(cookies)) {
							appContext.setProperty("cookie", cookies);
							ApiClient.cookie = cookies;
						}
					}

					// The handler must read the body here, because the finally block releases the
					// connection afterwards.
					responseBody = handler.handleResponse(httpPost);

					break;
				} catch (org.apache.commons.httpclient.HttpException e) {
					if (++retry >= MAX_RETRY) {
						e.printStackTrace();
						throw ApiException.httpError(e);
					}
					try {
						// Waits 300 ms between attempts.
						Thread.sleep(300);
					} catch (InterruptedException ie) {
					}
					// release the failed attempt's connection before retrying
					httpPost.releaseConnection();
					continue;
				} catch (IOException e) {
					if (++retry >= MAX_RETRY) {
						e.printStackTrace();
						throw ApiException.io(e);
					}
					try {
						Thread.sleep(300);
					} catch (InterruptedException ie) {
					}
					httpPost.releaseConnection();
					continue;
				}
			} while (true);

		} finally {
			// Releases the last PostMethod on every exit, both on success and when the final error
			// is thrown.
			httpPost.releaseConnection();
		}

		return responseBody;
	}

	/**
	 * Reads the length from the same downloader after openStream and wraps both in one
	 * ImageStream.
	 */
	public static ImageStream getStreamWithLength(String url)
			throws ApiException {
		FileDownloader downloader = new FileDownloader();
		InputStream is = downloader.openStream(url);
		long length = downloader.getContentLength();
		return new ImageStream(is, length);
	}

	public static InputStream openStream(String url) throws ApiException {
		FileDownloader downloader = new FileDownloader();
		return downloader.fetchBitmap(url);
	}

	/**
	 * Called once per successful POST, with the executed method, while its connection is still
	 * held.
	 */
	public interface ResponseHandler<T> {
		T handleResponse(org.apache.commons.httpclient.methods.PostMethod method) throws IOException;
	}
}
