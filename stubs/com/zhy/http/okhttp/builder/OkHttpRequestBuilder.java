// Stand-in for okhttputils' OkHttpRequestBuilder (com.zhy), written from this app's callers: url,
// tag, parameters and the signed-request flag that the app's builders share.
package com.zhy.http.okhttp.builder;

import cn.qualelor.cartoon.common.QuickAsy;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected int id;
    protected Map<String, String> params = new LinkedHashMap<>();
    protected boolean sign;
    protected String signKey;
    protected Map signParams;
    public boolean signable = true;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /** The id handed to the callback with the outcome. */
    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    public T params(Map params) {
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                this.params.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return (T) this;
    }

    /** When sign is true, build() adds "sign", computed by QuickAsy over the parameters with keyPrefix. */
    public T sign(boolean sign, String keyPrefix) {
        this.sign = sign;
        this.signKey = keyPrefix;
        return (T) this;
    }

    /** Values sent beside the parameters; the sign is computed over this map in place of them. */
    public T signParams(boolean use, Map signParams) {
        this.signParams = use ? signParams : null;
        return (T) this;
    }

    protected Map<String, String> finalParams() {
        Map<String, String> out = new LinkedHashMap<>(params);
        if (signParams != null) {
            for (Object o : signParams.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (!out.containsKey(String.valueOf(e.getKey())) && e.getValue() != null) out.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        if (sign && signable) {
            Map<String, Object> source = new HashMap<String, Object>(signParams != null ? signParams : params);
            out.put("sign", QuickAsy.getSign(source, signKey));
        }
        return out;
    }

    public abstract RequestCall build();
}
