package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.PraiseInfo;

import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * JSON callback that is built with the class to parse into; this code casts the parsed response to
 * PraiseInfo.
 */
class PraiseCallback extends JsonCallback {
    final CardDetailActivity activity;
    final int position;
    final int count;

    PraiseCallback(CardDetailActivity activity, Context context, Class clazz, int position, int count) {
        super(context, clazz);
        this.activity = activity;
        this.position = position;
        this.count = count;
    }

    @Override
    public void onResponse(Object response, int id) {
        onPraiseSuccess((PraiseInfo) response, id);
    }

    /**
     * 点赞成功
     */
    public void onPraiseSuccess(PraiseInfo info, int id) {
        // The base class handles the response first; then the comment at the captured position
        // gets the captured count, the merged list is redrawn and a praise stat is sent.
        super.onResponse(info, id);
        activity.commentAdapter.updatePraiseState(position, count);
        activity.mergeAdapter.notifyDataSetChanged();
        activity.sendCommentPraiseStat();
    }
}
