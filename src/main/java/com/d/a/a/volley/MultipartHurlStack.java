/*
 * Volley HTTP stack that sends requests implementing MultipartParams through Apache HttpClient and
 * passes all others to HurlStack. For these requests buildRequest picks the HTTP method class and
 * Content-Type header, and addMultipartEntity fills POST and PUT bodies with file and string
 * parts. executeRequest then applies headers and the socket timeout and runs the request on a new
 * DefaultHttpClient.
 */
package com.d.a.a.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MultipartHurlStack extends HurlStack {
	
	private static final String TAG = MultipartHurlStack.class.getSimpleName();
	private static final String CONTENT_TYPE = "Content-Type";
	
	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> headers) throws IOException, AuthFailureError {
		// Only MultipartParams requests, such as MultipartRequest and EncodedStringRequest, take
		// the HttpClient path.
		if (request instanceof MultipartParams) {
			return executeRequest(request, headers);
		}
		return super.performRequest(request, headers);
	}
	
	/**
	 * setHeader replaces any header with the same name, so a later call wins over an earlier one.
	 */
	private static void setHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
		for (String key : headers.keySet()) {
			httpRequest.setHeader(key, headers.get(key));
		}
	}
	
	public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) throws IOException, AuthFailureError {
		HttpUriRequest httpRequest = buildRequest(request, headers);
		
		// Volley's extra headers go on first and the request's own headers second, so a request
		// header overrides an extra header with the same name.
		setHeaders(httpRequest, headers);
		setHeaders(httpRequest, request.getHeaders());
		
		HttpParams httpParams = httpRequest.getParams();
		int timeoutMs = request.getTimeoutMs();
		// Apply the request's timeout as the socket read timeout, unless it is -1.
		if (timeoutMs != -1) {
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
		}
		
		// Each call builds a fresh client from the request's parameters, so clients are not shared
		// between requests.
		HttpClient client = new DefaultHttpClient(httpParams);
		return client.execute(httpRequest);
	}
	
	static HttpUriRequest buildRequest(Request<?> request, Map<String, String> headers) throws AuthFailureError {
		HttpUriRequest httpRequest = null;
		// Maps the Volley method code to an HttpClient request class; an unknown code throws
		// IllegalStateException.
		switch (request.getMethod()) {
			case Request.Method.DEPRECATED_GET_OR_POST:
				// Ensure backwards compatibility. Volley assumes a request with a null body is a GET.
				byte[] postBody = request.getBody();
				if (postBody != null) {
					HttpPost postRequest = new HttpPost(request.getUrl());
					// add headers
					if (request.getBodyContentType() != null)
					{
						postRequest.addHeader(CONTENT_TYPE, request.getBodyContentType());
					}
					postRequest.setEntity(new ByteArrayEntity(postBody));
					httpRequest = postRequest;
				} else {
					httpRequest = new HttpGet(request.getUrl());
				}
				break;
			case Request.Method.GET:
				httpRequest = new HttpGet(request.getUrl());
				break;
			case Request.Method.DELETE:
				httpRequest = new HttpDelete(request.getUrl());
				break;
			// POST and PUT get a body only when the request implements MultipartParams. A null
			// getBodyContentType, as in MultipartRequest, skips the explicit Content-Type header.
			case Request.Method.POST:
				HttpPost postRequest = new HttpPost(request.getUrl());
				// add headers
				if (request.getBodyContentType() != null)
				{
					postRequest.addHeader(CONTENT_TYPE, request.getBodyContentType());
				}
				addMultipartEntity(postRequest, request);
				httpRequest = postRequest;
				break;
			case Request.Method.PUT:
				HttpPut putRequest = new HttpPut(request.getUrl());
				// add headers
				if (request.getBodyContentType() != null)
				{
					putRequest.addHeader(CONTENT_TYPE, request.getBodyContentType());
				}
				addMultipartEntity(putRequest, request);
				httpRequest = putRequest;
				break;
			case Request.Method.PATCH:
				HttpPatch patchRequest = new HttpPatch(request.getUrl());
				// add headers
				if (request.getBodyContentType() != null)
				{
					patchRequest.addHeader(CONTENT_TYPE, request.getBodyContentType());
				}
				httpRequest = patchRequest;
				break;
			default:
				throw new IllegalStateException("Unknown request method.");
		}
		return httpRequest;
	}
	
	private static void addMultipartEntity(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
		if (! (request instanceof MultipartParams)) {
			return;
		}
		
		// File parts are added first, then each string parameter as a text/plain UTF-8 part, all
		// in BROWSER_COMPATIBLE mode.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		
		// getFiles must return a non-null map; MultipartRequest always starts with an empty one.
		Set<Entry<String, File>> files = ((MultipartParams) request).getFiles().entrySet();
		for (Entry<String, File> entry : files) {
			FileBody binary = new FileBody(entry.getValue());
			builder.addPart(entry.getKey(), binary);
		}
		
		ContentType contentType = ContentType.create("text/plain", "UTF-8");
		Set<Entry<String, String>> params = ((MultipartParams) request).getStringParams().entrySet();
		for (Entry<String, String> entry : params) {
			// A parameter whose part cannot be built is printed and left out, and the rest of the
			// body is still sent.
			try {
				StringBody text = new StringBody(entry.getValue(), contentType);
				builder.addPart(entry.getKey(), text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The built entity replaces any body set earlier on the request.
		httpRequest.setEntity(builder.build());
	}
}
