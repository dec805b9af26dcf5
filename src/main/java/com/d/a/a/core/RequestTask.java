/*
 * Pairs one request with the handler that receives its outcome.
 */
package com.d.a.a.core;

public class RequestTask {
	public RequestData request;
	public ResponseHandler handler;
}
