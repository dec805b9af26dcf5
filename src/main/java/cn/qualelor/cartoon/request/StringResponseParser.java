/*
 * ApiClient's handler for calls that want the raw body. It reads the whole body in one call and
 * lets an IOException reach the caller.
 */
package cn.qualelor.cartoon.request;

import java.io.IOException;

import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Reads the body of a finished POST as a string, in the charset the response names.
 */
class StringResponseParser implements ApiClient.ResponseHandler<String> {

    @Override
    public String handleResponse(PostMethod method) throws IOException {
        return method.getResponseBodyAsString();
    }
}
