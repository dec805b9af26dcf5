/*
 * Carries the outcome of one request: a status, a parsed value or exception, a message and the
 * originating task.
 */
package com.d.a.a.core;

public class Result {
	public final static int STATUS_SUCCESS = 0;
	public final static int STATUS_PENDING = -1;
	private RequestTask request;
	/**
	 * Starts as pending (-1). Results built from exceptions or network errors never change it, so
	 * deliverResult routes them to onCancelled.
	 */
	private int status = STATUS_PENDING;
	private Object result;
	private String message;
	
	public boolean isSuccess() {
		return status == STATUS_SUCCESS;
	}
	
	public boolean isPending() {
		return status == STATUS_PENDING;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setRequest(RequestTask request) {
		this.request = request;
	}
	
	public RequestTask getRequest() {
		return request;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}
	
	public Object getResult() {
		return result;
	}
}
