/*
 * Sends reading statistics to the server as signed form POSTs. Each public report method forwards
 * to one of three private builders; each builder reads the user id and device id from the
 * AppContext singleton, adds its own fields, signs the request and executes it with a fresh
 * callback holding this reporter. Read, favorite and unfavorite share postAction and are told
 * apart by an int code that actionName turns into a string. The constructor, release and flush do
 * nothing and no fields are kept, so calls need no set order.
 */
package cn.qualelor.cartoon.stats;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SMShowInfos;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Reports book read, favorite and exposure events to the server.
 */
public class ReadingReporter {

    public ReadingReporter(Context context){
    }

    public void release(){

    }

    /** Report a read action with the given duration. */
    public void reportRead(int chapterId, long durationSeconds) {
        // Code 2 maps to READ; the duration goes out as its decimal string, e.g. 90 becomes "90".
        postAction(chapterId,2,durationSeconds);
    }

    /**
     * Report an exposure event.
     *
     * @param chapterId    Current bookid
     * @param displayedIds displayed ids (null → "[]")
     * @param listTag      list tag
     * @param channel      channel
     */
    public void reportExposure(int chapterId, String displayedIds, String listTag, String channel) {
        postExposure( chapterId,  displayedIds, listTag, channel);
    }

    public void uploadShowInfos(SMShowInfos infos,Context mcontext) {
        postShowInfos( infos,mcontext);
    }

    public void flush() {
    }

    /** Report a favorite action for {@code chapterId}. */
    public void reportFavorite(int chapterId) {
        postAction(chapterId,0,0);
    }

    /** Report cancellation of a favorite for {@code chapterId}. */
    public void reportFavoriteCancel(int chapterId) {
        // Code 1 maps to FAV_CANCEL; duration is sent as "0".
        postAction(chapterId,1,0);
    }

    private void postShowInfos(SMShowInfos infos,Context mcontext){
        Gson gson = new Gson();
        AppContext appContext = AppContext.getInstance();
        int userId = appContext.getUserId();
        String deviceidStr = appContext.getIshumeiDeviceId();
        String infosStr = gson.toJson(infos.getInfos());
        // Stops before any request is built when serialization yields null.
        if(infosStr==null){
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.eventClickArr330Url);
        // The ui and ui_id fields are always sent as "0"; the reply reaches ShowInfosCallback
        // asynchronously.
        builder.addParams("userid", String.valueOf(userId)).addParams("deviceId", deviceidStr).addParams("channel", infos.getChannel()).addParams("ui", "0").addParams("ui_id", "0").addParams("infos", infosStr).sign(true, "sm_rec_sign").build().execute(new ShowInfosCallback(this));
    }

    /** Shared implementation for exposure reporting. */
    private void postExposure(int chapterId, String displayedIds, String listTag, String channel) {
        AppContext appContext = AppContext.getInstance();
        int userId = appContext.getUserId();
        String deviceIdStr = appContext.getIshumeiDeviceId();
        // A null id list is sent as "[]"; listTag and channel are passed through unchanged.
        String displayedIdsStr = displayedIds != null ? displayedIds : "[]";
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.eventClickBook330Url);
        builder.addParams("userid", String.valueOf(userId)).addParams("deviceId", deviceIdStr).addParams("bookid", String.valueOf(chapterId)).addParams("listTag", listTag).addParams("displayedIds", displayedIdsStr).addParams("channel", channel).sign(true, "sm_rec_sign").build().execute(new ExposureCallback(this));
    }

    /** Shared implementation for favorite/unfavorite/read action reporting. */
    private void postAction(int chapterId, int action, long durationSec) {
        AppContext appContext = AppContext.getInstance();
        int userId = appContext.getUserId();
        String deviceIdStr = appContext.getIshumeiDeviceId();
        String actionStr = actionName( action);
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.eventActionInfoUrl);
        // Channel is always the empty string for action events, unlike exposure reports, which
        // take it from the caller.
        builder.addParams("userid", String.valueOf(userId)).addParams("deviceId", deviceIdStr).addParams("bookid", String.valueOf(chapterId)).addParams("action", actionStr).addParams("duration", String.valueOf(durationSec)).addParams("channel", "").sign(true, "sm_rec_sign").build().execute(new ActionCallback(this));
    }

    private String actionName( int action) {
        // Unknown codes fall to the default and send an empty action, e.g. 5 gives "".
        switch (action) {
            case 0:
                return "FAV";
            case 1:
                return "FAV_CANCEL";
            case 2:
                return "READ";
            default:
                return "";
        }
    }
}
