package cn.qualelor.cartoon.common;

import com.g.b.j;

import okhttp3.Call;

/**
 * Adapts the generic response to a String for onSuccess; errors are ignored unless overridden.
 */
final class StringResponseCallback extends j {
    @Override
    public void onResponse(Object response, int id) {
        onSuccess((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void onSuccess(String content, int id) {

    }
}
