/*
 * Fetches the tags of one type and turns data.data into CommentTag objects. It passes them, with
 * the user id, the type and the "src_host" base, to TagListCallback. Missing or null fields become
 * 0 or "", so every object element yields a tag. A JSON error stops the loop, and the callback
 * gets the tags read before it.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the category tags (id in type, name, icon path). The icons' base address, the answer's
 * "src_host", goes to the callback with them.
 */
public class TagListTask extends BaseRequestTask {
    public interface TagListCallback {
        void onTagsLoaded(int userId, int type, List<CommentTag> tags, String baseUrl);
    }

    private int type;
    private TagListCallback listener;

    public TagListTask(Context context, int userId, int type, TagListCallback listener) {
        super(context);
        setUserId(userId);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.tagListUrl);
        putParam("type", type);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<CommentTag> tags = new ArrayList<CommentTag>();
        String baseUrl = "";
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                // An absent or null host gives "", so a caller joining it with an icon path gets
                // the path alone.
                baseUrl = data.isNull("src_host") ? "" : data.getString("src_host");
                JSONArray items = data.optJSONArray("data");
                // The null test ends the loop at once when data.data is absent or is not an array,
                // which gives no tags.
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    CommentTag tag = new CommentTag();
                    // The id is stored through setType, so {"id":4} gives a tag whose type is 4.
                    tag.setType(item.isNull("id") ? 0 : item.getInt("id"));
                    tag.setName(item.isNull("name") ? "" : item.getString("name"));
                    tag.setIcon(item.isNull("icon") ? "" : item.getString("icon"));
                    tags.add(tag);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            // userId is the base class field set in the constructor, passed back so the caller can
            // match the answer.
            listener.onTagsLoaded(userId, type, tags, baseUrl);
        }
    }
}
