/*
 * Handles the HTTP reply of a text risk check. Failures go to callback.onFailure. A reply body is
 * read at once and then parsed on a new thread. Only a reply with code 1100 leads to a call:
 * onSuccess(text) for PASS, onReject(detail) for REJECT, onSendRejected(text) for REVIEW.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.SMTextBean;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class TextRiskCheckCallback implements Callback {

    final AppUtils.NetCallback callback;
    final String text;

    TextRiskCheckCallback(AppUtils.NetCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    /** The callers prepare a Looper and loop it, so each answer runs on a thread of its own. */
    @Override
    public void onFailure(Call call, final IOException e) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The failure reaches the callback on a fresh thread, not on the HTTP client's
                // callback thread.
                callback.onFailure(e);
            }
        }).start();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so this happens before the handoff to the
        // new thread.
        final String json = response.body().string();
        new Thread(new Runnable() {
            @Override
            public void run() {
                answer(json);
            }
        }).start();
    }

    void answer(String json) {
        try {
            if (json != null) {
                SMTextBean textBean = new Gson().fromJson(json, SMTextBean.class);
                // Any other code, any other risk level, a null bean or null json leads to no
                // callback at all.
                if (textBean != null && textBean.getCode() == 1100) {
                    // A null risk level throws here, and the catch below swallows it, so no
                    // callback runs.
                    if (textBean.getRiskLevel().equals("PASS")) {
                        callback.onSuccess(text);
                    } else if (textBean.getRiskLevel().equals("REJECT")) {
                        callback.onReject(textBean.getDetail());
                    } else if (textBean.getRiskLevel().equals("REVIEW")) {
                        callback.onSendRejected(text);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
