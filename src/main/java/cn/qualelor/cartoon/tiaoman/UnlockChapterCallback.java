/*
 * Handles the response to a chapter unlock request. parseBody wraps the raw body in a new result
 * with status 0. onResult then parses that body's "data" object as a LockChapterBean. When
 * is_reduce is 1, the chapter at the fragment's chapterPos gets lock type VALUE_3_O, the list is
 * redrawn and a toast appears. The reader is then opened for the chapter given at construction,
 * with the stored position as the third argument. JSON errors are only logged.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;
import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.helper.AppConstants;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockChapterCallback extends com.d.http.client.JsonResponseHandler {
    final TiaomanDetailFragment owner;
    final CartoonBookChapterInfo chapter;
    final int position;
    UnlockChapterCallback(TiaomanDetailFragment owner, CartoonBookChapterInfo chapter, int position) {
        this.owner = owner;
        this.chapter = chapter;
        this.position = position;
    }
    @Override
    protected com.d.a.a.core.Result parseBody(final String body, com.d.a.a.core.Result result) throws Exception {
        // The fresh Result carries the body text unchanged, so onResult can parse the JSON itself.
        com.d.a.a.core.Result result2 = new com.d.a.a.core.Result();
        result.setRequest(result.getRequest());
        result2.setResult((Object) body);
        result2.setStatus(0);
        return result2;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object result, com.d.a.a.core.RequestData requestData) {
        try {
            JSONObject json = new JSONObject(result.toString());
            // getString throws JSONException when "data" is missing, and the catch below handles
            // it.
            String jsonDataString = json.getString("data");
            Gson gson = new Gson();
            LockChapterBean imageInfoBook = gson.fromJson(jsonDataString, new LockChapterTypeToken(this).getType());
            ArrayList<BookImageInfo> data = imageInfoBook.getData();
            // The lock update uses owner.chapterPos, set on the chapter tap, while the reader uses
            // the chapter field. Both point to the same row only if chapterPos has not changed
            // since the request.
            if (imageInfoBook.getIs_reduce() == 1) {
                owner.chapterList.get(owner.chapterPos).setLock_type(AppConstants.VALUE_3_O);
                owner.detailAdapter.notifyDataSetChanged();
                Toast.makeText(owner.getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
            }
            if (data != null && data.size() != 0) {
                owner.openReader(owner.bookId, chapter.getCid(), position);
            } else {
                owner.openReader(owner.bookId, chapter.getCid(), position);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
        // A success only logs the status and message; the reader is opened from onResult.
        Log.e("error",result.getStatus() + result.getMessage());
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean fromCache, com.d.a.a.core.RequestData requestData) {

    }
}
