/*
 * Carries one failed request as an exception tagged with a kind constant and, for an HTTP status,
 * the status code. The static factories pick the kind. wrap sorts any caught exception into a kind
 * without wrapping an ApiException twice. showError turns the kind into a localized message and
 * hands it to LooperThread to display.
 */
package cn.qualelor.cartoon;

import android.content.Context;

import java.io.IOException;

/**
 * A failed request, by kind: the HTTP status, the connection, reading the reply (JSON or XML), or
 * anything else. showError tells the user.
 */
public class ApiException extends Exception {

    /**
     * These are the kinds getType can return. Only TYPE_HTTP_STATUS carries a nonzero code; every
     * other factory passes 0.
     */
    public static final int TYPE_HTTP_STATUS = 1;
    public static final int TYPE_HTTP_ERROR = 2;
    public static final int TYPE_IO = 3;
    public static final int TYPE_JSON = 4;
    public static final int TYPE_XML = 5;
    public static final int TYPE_RUN = 6;

    private final int type;
    private final int code;

    private ApiException(int type, int code, Exception cause) {
        // With no cause, the message is built from the code, so httpStatus(404) reads "HTTP 404".
        // Otherwise the cause's own message is reused.
        super(cause == null ? "HTTP " + code : cause.getMessage(), cause);
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public static ApiException httpStatus(int code) {
        return new ApiException(TYPE_HTTP_STATUS, code, null);
    }

    public static ApiException httpError(Exception e) {
        return new ApiException(TYPE_HTTP_ERROR, 0, e);
    }

    public static ApiException io(Exception e) {
        return new ApiException(TYPE_IO, 0, e);
    }

    public static ApiException fromJsonError(Exception e) {
        return new ApiException(TYPE_JSON, 0, e);
    }

    public static ApiException xml(Exception e) {
        return new ApiException(TYPE_XML, 0, e);
    }

    /** Keeps an ApiException as it is; anything else becomes one of its kind. */
    public static ApiException wrap(Exception e) {
        // Checked first so that an ApiException passes through unchanged instead of becoming
        // TYPE_RUN. The checks run in order, so any IOException subclass becomes TYPE_IO.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof IOException) {
            return io(e);
        }
        if (e instanceof org.json.JSONException) {
            return fromJsonError(e);
        }
        return new ApiException(TYPE_RUN, 0, e);
    }

    /** Shows the error as a toast, from a thread of its own so that any thread may call it. */
    public void showError(Context context) {
        String message;
        // Connection failures and I/O failures both show the same not-connected text.
        if (type == TYPE_HTTP_ERROR || type == TYPE_IO) {
            message = context.getString(R.string.network_not_connected);
        } else if (type == TYPE_HTTP_STATUS) {
            // Only the status kind appends its code: a 500 reply shows the request_failed text
            // followed by " 500".
            message = context.getString(R.string.request_failed) + " " + code;
        } else {
            message = context.getString(R.string.request_failed);
        }
        new LooperThread(this, context, message).start();
    }
}
