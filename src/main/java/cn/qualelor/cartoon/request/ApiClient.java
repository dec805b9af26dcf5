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
	private static final int MAX_RETRY = 3;
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int SOCKET_TIMEOUT = 10000;
	private static String cookie;

	public static void clearCookie() {
		cookie = "";
	}

	private static String getCookie(AppContext appContext) {
		if (cookie == null || "".equals(cookie)) {
			cookie = appContext.getProperty("cookie");
		}
		return cookie;
	}

	private static String getUserAgent(AppContext appContext) {
		return HttpRequest.buildUserAgent(appContext);
	}

	private static org.apache.a.a.q newHttpClient() {
		org.apache.a.a.q httpClient = new org.apache.a.a.q();
		httpClient.g().k("compatibility");
		httpClient.g().a("http.method.retry-handler", new org.apache.a.a.k());
		httpClient.f().a().g(CONNECT_TIMEOUT); // 连接超时
		httpClient.f().a().c(SOCKET_TIMEOUT); // 请求超时
		httpClient.g().i(CHARSET);
		return httpClient;
	}

	public static String get(String url) throws Exception {
		return new HttpRequest().fetchString(url);
	}

	private static org.apache.a.a.c.f buildGet(String url, String cookie, String agent) {
		org.apache.a.a.c.f httpGet = new org.apache.a.a.c.f(url);
		httpGet.w().a(SOCKET_TIMEOUT);
		httpGet.a("Host", UrlConfig.currentHost);
		httpGet.a("Connection", "Keep-Alive");
		httpGet.a("Cookie", cookie);
		httpGet.a("User-Agent", agent);
		return httpGet;
	}

	private static org.apache.a.a.c.k buildPost(String url, String cookie, String agent) {
		org.apache.a.a.c.k httpPost = new org.apache.a.a.c.k(url);
		httpPost.w().a(SOCKET_TIMEOUT);
		httpPost.a("Host", UrlConfig.currentHost);
		httpPost.a("Connection", "Keep-Alive");
		httpPost.a("Cookie", cookie);
		httpPost.a("User-Agent", agent);
		return httpPost;
	}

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

	public static String post(String url, Map<String, Object> params,
			Map<String, File> files, AppContext appContext) throws ApiException {
		String responseBody = postRequest(url, params, files, new StringResponseParser(), appContext);
		Logger.logDebugWithTag("post", "responseBody:"+responseBody);
		return responseBody;
	}

	
	public static <T> T postRequest(String url, Map<String, Object> params,
			Map<String, File> files, ResponseHandler<T> handler, AppContext appContext) throws ApiException {
		Logger.logDebugWithTag("ApiClient", "post: " + url);
		org.apache.a.a.c.k httpPost = null;
		T responseBody = null;
		String agent = "";
		String cookie = "";

		if (appContext != null) {
			cookie = getCookie(appContext);
			agent = getUserAgent(appContext);
		}

		int fileSize = files == null ? 0 : files.size();
		int paramSize = params == null ? 0 : params.size();
		org.apache.a.a.c.a.e_2[] partArray = new org.apache.a.a.c.a.e_2[paramSize + fileSize];
		
		int partIndex = 0;
		if (params != null) {
			for (String name : params.keySet()) {

				partArray[partIndex++] = new org.apache.a.a.c.a.h(name,
						String.valueOf(params.get(name)), CHARSET);
				Logger.logDebugWithTag("post","post_key==> " + name+"    value==>"+params.get(name));
			}
		}
		if (files!=null) {
			for (String file : files.keySet()) {
				try {
					org.apache.a.a.c.a.b_2 filePart = new org.apache.a.a.c.a.b_2(file, files.get(file));
					partArray[partIndex++] = filePart;
					Logger.logDebugWithTag("post", "name:"+filePart.d()+",type:"+filePart.e()+",size:"+filePart.j()+",file:"+filePart.toString());
						
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		int retry = 0;
		try {
			do { 
				try {
					org.apache.a.a.q httpClient = newHttpClient();
					httpPost = buildPost(url, cookie, agent);
					httpPost.a(new org.apache.a.a.c.a.d_2(partArray, httpPost.w()));

					int httpCode = httpClient.a(httpPost);
					if (httpCode != 200) {
						throw ApiException.httpStatus(httpCode);
					}

					if (httpCode == 200) {
						org.apache.a.a.i[] headers = httpClient.a().a();
						String cookies = "";
						for (org.apache.a.a.i header : headers) {
							cookies += header.toString() + ";";
						}
						Logger.logDebugWithTag("post", "get cookie");
						if (appContext != null && !"".equals(cookies)) {
							appContext.setProperty("cookie", cookies);
							ApiClient.cookie = cookies;
						}
					}

					responseBody = handler.handleResponse(httpPost);

					break;
				} catch (org.apache.a.a.w e) {
					if (++retry >= MAX_RETRY) {
						e.printStackTrace();
						throw ApiException.httpError(e);
					}
					try {
						Thread.sleep(300);
					} catch (InterruptedException ie) {
					}
					// release the failed attempt's connection before retrying
					httpPost.t();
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
					httpPost.t();
					continue;
				}
			} while (true);

		} finally {
			httpPost.t();
		}

		return responseBody;
	}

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

	public interface ResponseHandler<T> {
		T handleResponse(org.apache.a.a.c.k method) throws IOException;
	}
}
