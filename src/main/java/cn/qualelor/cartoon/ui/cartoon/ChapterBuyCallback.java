/*
 * Moves on to open a chapter after a chapter-buy request for BookChapterActivity. onData takes the
 * first chapter id from the returned bean. onSuccess, when the status is 23, takes the first id
 * from the activity's own chapterIds. Both routes pass the activity's bookId and chapterPosition
 * to onChapterClick.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.util.Log;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.http.DataRequest;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.ArrayList;

class ChapterBuyCallback implements DataRequest.ResultListener {

    final BookChapterActivity activity;

    ChapterBuyCallback(BookChapterActivity bookChapterActivity) {
        this.activity = bookChapterActivity;

    }

    @Override
    public void onData(Object paramT, String paramString,
            int paramcode, int paramDataCode, int requestCode) {
        // The payload is cast to ConfirmBuyChapterBean, and the first entry of its cid list is the
        // chapter that is opened.
        ConfirmBuyChapterBean datas = (ConfirmBuyChapterBean) paramT;
        ArrayList<Integer> cid = datas.getCid();
        this.activity.onChapterClick(this.activity.bookId, cid.get(0), this.activity.chapterPosition);
    }

    @Override
    public void onSuccess(Result paramResult) {

        // Only status 23 with a non-empty chapterIds opens a chapter. For example, status 23 with
        // chapterIds [41, 42] opens 41.
        if (paramResult != null && paramResult.getStatus() == 23) {
            if (this.activity.chapterIds != null
                    && this.activity.chapterIds.size() > 0) {
                this.activity.onChapterClick(this.activity.bookId, this.activity.chapterIds
                        .get(0),
                        this.activity.chapterPosition);
            }
        }
        // Logs the status and message on every call, whatever the status.
        Log.e("error", paramResult.getStatus() + paramResult.getMessage());

    }

    @Override
    public void onCancel(RequestData data) {

    }
}
