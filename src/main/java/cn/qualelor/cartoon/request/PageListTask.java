/*
 * Fetches one chapter's page list with a plain GET and turns it into BookMeta objects with Gson.
 * getRequestUrl builds the full query itself and calls fetchGet instead of requestByMode.
 * handleResponse passes the body through parseJsonResponse, and onResult receives the resulting
 * string in msg.obj.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.BookMeta;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the pages of one material chapter; each page is a BookMeta whose description is the
 * image's path.
 */
public class PageListTask extends BaseRequestTask {
    public interface PageListCallback {
        void onPagesLoaded(ArrayList<BookMeta> metas);
    }

    private int chapterId;
    private PageListCallback listener;

    public PageListTask(Context context, int chapterId, PageListCallback listener) {
        super(context);
        this.chapterId = chapterId;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // chapterId is appended as the "id" query value, after fixed "ui" and "ui_id" values of 0.
        return fetchGet(UrlConfig.matrialChapterUrl + "&ui=0&ui_id=0&id=" + chapterId);
    }

    @Override
    protected String handleResponse(String responseBody, Message callMsg) throws ApiException {
        return parseJsonResponse(responseBody, callMsg);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ArrayList<BookMeta> metas = null;
        try {
            // A syntax error leaves metas null, and then the listener is not called at all.
            metas = new Gson().fromJson((String) msg.obj, new TypeToken<ArrayList<BookMeta>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (listener != null && metas != null) {
            listener.onPagesLoaded(metas);
        }
    }
}
