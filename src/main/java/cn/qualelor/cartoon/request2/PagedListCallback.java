/*
 * Forwards the report list response to PagedListLoader.parseList, together with the refresh flag
 * captured when the request was made; network errors are ignored and the listener is not told.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PagedListCallback extends StringCallback {
    final PagedListLoader loader;
    final boolean         refresh;

    PagedListCallback(PagedListLoader loader, boolean refresh) {
        this.loader  = loader;
        this.refresh = refresh;
    }

    @Override public void onError(Call call, Exception e, int id) { }
    @Override public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    public void handleResponse(String response, int id) {
        loader.parseList(response, refresh);
    }
}
