/*
 * Adds a tag to a plaza work, or votes for a tag the work already has; which endpoint is used
 * depends on the constructor that built the task. Both constructors fill the same request params.
 * getRequestUrl picks the URL from newTag, and onResult hands the raw "data" value to the
 * callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Tags a plaza work: with a name it adds a new tag, whose id the answer's "data" holds; with the id
 * of a tag the work already has, it adds one vote to that tag. The callback gets "data".
 */
public class AddWorkTagTask extends BaseRequestTask {
    /**
     * Set only by the constructors: true for the name form and false for the id form.
     * getRequestUrl reads it to choose between the two URLs.
     */
    private final boolean newTag;

    public AddWorkTagTask(Context context, int userId, int workId, String tagName) {
        super(context);
        setUserId(userId);
        putParam("workid", workId);
        putParam("tag_name", tagName);
        newTag = true;
    }

    public AddWorkTagTask(Context context, int userId, int workId, int tagId) {
        super(context);
        setUserId(userId);
        putParam("workid", workId);
        putParam("tagid", tagId);
        newTag = false;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(newTag ? UrlConfig.addPlazaWorksTagUrl : UrlConfig.addPlazaWorkTagPraiseUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        // opt returns null when the answer has no "data", so the callback may receive null. The
        // value is taken out before parser.reset() is called.
        Object data = parser.getJson().opt("data");
        parser.reset();
        if (callback != null) {
            callback.onSuccess(data, params, files);
        }
    }
}
