/*
 * Handles the reply to a chapter unlock request for CartoonChapterLoader and then opens the reader
 * at the requested chapter and page. The data part of the reply is parsed as a LockChapterBean.
 * When it reports is_reduce 1, the chapter object is marked unlocked in place, the optional
 * listener is given the row position, and a toast is shown. The reader opens with the loader's
 * book id, title and cover plus the stored openFlag and page.
 */
package cn.qualelor.cartoon.request2;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.helper.AppConstants;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class UnlockChapterCallback extends StringCallback {
    final CartoonChapterLoader owner;
    final IndexListener listener;
    final int position;
    final CartoonBookChapterInfo chapter;
    final boolean openFlag;
    final int page;

    UnlockChapterCallback(CartoonChapterLoader owner, CartoonBookChapterInfo chapter, IndexListener listener, int position,
                          boolean openFlag, int page) {
        super();
        this.owner = owner;
        this.chapter = chapter;
        this.listener = listener;
        this.position = position;
        this.openFlag = openFlag;
        this.page = page;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            // getString throws when data is absent, so such a reply lands in the catch and no
            // reader is opened.
            String allData = jsonObject1.getString("data");
            Gson gson = new Gson();
            LockChapterBean bookImageInfoLevelBase = gson.fromJson(allData, new LockChapterTypeToken(this).getType());
            ArrayList<BookImageInfo> bookImageInfoList = bookImageInfoLevelBase.getData();
            // An is_reduce other than 1 skips the unlock marking and the toast, but the reader
            // still opens.
            if (bookImageInfoLevelBase.getIs_reduce() == 1) {
                chapter.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);

                if (listener != null) {
                    listener.onSelected(position);
                }
                Toast.makeText(owner.context, "解锁成功", Toast.LENGTH_SHORT).show();
            }
            if (bookImageInfoList == null || bookImageInfoList.size() == 0) {
                owner.openReader(openFlag, owner.bookId, chapter.getCid(), this.page, owner.bookDetail.getTitle(), owner.bookDetail.getThumb());
            } else {
                owner.openReader(openFlag, owner.bookId, chapter.getCid(), this.page, owner.bookDetail.getTitle(), owner.bookDetail.getThumb());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
