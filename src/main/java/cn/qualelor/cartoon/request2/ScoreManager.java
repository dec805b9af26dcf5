/*
 * Posts add and remove requests for a plaza concern and shows the score toast that an add may
 * earn. requestLike and requestUnlike send the same parameter set to different URLs. requestLike's
 * ScoreAddCallback calls back into handleScoreResponse with this manager's context, which reads
 * get_score and hands it to showScoreToast.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ScoreManager {
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null,
     * and handleScoreResponse returns at once.
     */
    Context context;

    public ScoreManager() {

    }

    public ScoreManager(Context context) {
        this.context = context;
    }

    public void requestLike(int myId, int objectId, int objectType, final TextActionListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + objectType);
        params.put("id", "" + objectId);
        params.put("userid", "" + myId);
        // ui_id and ui are fixed at "0" and "default" for both requests.
        params.put("ui_id", "0");
        params.put("ui", "default");

        OkHttpUtils.post().url(UrlConfig.addMyPlazaConcernUrl).params(params).build().execute(new ScoreAddCallback(this, callback));
    }

    public void requestUnlike(int myId, int objectId, int objectType, final TextActionListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + objectType);
        params.put("id", "" + objectId);
        params.put("userid", "" + myId);
        params.put("ui_id", "0");
        params.put("ui", "default");

        OkHttpUtils.post().url(UrlConfig.deleteMyPlazaConcernUrl).params(params).build().execute(new ScoreIdCallback(this, callback));
    }

    public void handleScoreResponse(String response, Context c) {
        if (c == null || TextUtils.isEmpty(response)) {
            return;
        }

        JsonUtils su = new JsonUtils();
        int code = su.getIntValue(response, "code");
        // get_score is read from inside data on code 0 but from the top level otherwise, so a
        // toast can appear even for a non-zero code.
        if (code == 0) {
            String data = su.getStringValue(response, "data");
            String get_score = su.getStringValue(data, "get_score");

            if (!TextUtils.isEmpty(get_score)) {
                showScoreToast(get_score, c);
            }
        } else {
            String get_score = su.getStringValue(response, "get_score");

            if (!TextUtils.isEmpty(get_score)) {
                showScoreToast(get_score, c);
            }
        }
    }

    public void showScoreToast(String get_score, Context c) {
        if (c == null || TextUtils.isEmpty(get_score)) {
            return;
        }

        JsonUtils su = new JsonUtils();
        // The context is cast to Activity, so passing a non-Activity context here throws
        // ClassCastException.
        AppUtils.showScoreToast(su.parseGetScoreBean(get_score), (Activity) c);
    }
}
