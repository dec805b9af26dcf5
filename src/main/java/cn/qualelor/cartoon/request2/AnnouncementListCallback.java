/*
 * Handles the reply to the announcement request that BookRankLoader.fetchAnnouncements sends. It
 * reads the status code, parses the data array into announcement beans, stores them on the loader
 * and then signals the listener. The listener gets onPrimary only after the list is stored, so
 * getAnnouncements already returns it by then. A network error, a non-zero code or empty data each
 * produce onSecondary instead.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.callback.TextActionListener;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class AnnouncementListCallback extends StringCallback {

  /**
   * May be null; every notification below checks it first.
   */
  final   TextActionListener callback;

  final  BookRankLoader owner;

    AnnouncementListCallback(BookRankLoader owner, TextActionListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o, int id){
        // The cast assumes the body arrives as a String.
        parseAnnouncements((String) o, id);
    }

    public void parseAnnouncements(String body, int id){
        JsonUtils jsonUtils = new JsonUtils();
        int statusCode = jsonUtils.getIntValue(body, "code");
        if (statusCode == 0) {
            String json = jsonUtils.getStringValue(body, "data");
            // Empty data takes the same failure path as a non-zero code. For example, code 0 with
            // no data still ends in onSecondary.
            if(!TextUtils.isEmpty(json)) {

                List<ZpAnnouncementComicBead> list = jsonUtils.parseAnnouncementComics(json);

                owner.setAnnouncements(list);

                if (callback != null) {
                    callback.onPrimary("");
                }

                // Returning here skips the failure notification below, so the listener hears
                // exactly one outcome.
                return;
            }
        }

        if (callback != null) {
            callback.onSecondary("");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {


            if (callback != null) {
                callback.onSecondary("");
            }

    }


}
