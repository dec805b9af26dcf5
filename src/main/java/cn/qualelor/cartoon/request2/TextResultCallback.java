package cn.qualelor.cartoon.request2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Passes the raw response text to the presenter's listener; transport errors are ignored.
 */
class TextResultCallback extends StringCallback {
    final PlazaRequestManager presenter;

    TextResultCallback(PlazaRequestManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {

    }

    /**
     * The text is passed on without checking any code, so error bodies reach onError too.
     */
    public void handleResponse(String str, int code) {
        if (presenter.listener != null) {
            presenter.listener.onError(str);
        }
    }
}
