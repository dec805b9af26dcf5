/*
 * Click handler for a strip card's comment icon. It logs under the same slot index 6 as the
 * comment count and, when the click guard allows, opens the same comment page with the same
 * extras: book id and title, chapter id from car_number, comment count, cover path and CDN prefix.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentActivity;

class CommentIconClickListener implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    CommentIconClickListener(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(6, "条漫首页_模块_条漫评论");
        if (adapter.clickGuard.tryPost(adapter.context)) {
            Intent intent = new Intent(adapter.context, TiaomanCommentActivity.class);
            intent.putExtra("bookid", info.getBookid());
            intent.putExtra("bookname", info.getTitle());
            intent.putExtra("chapterid", info.getCar_number());
            intent.putExtra("isFromChapter", true);
            // Only a non-null chapter name is put in, so the extra is absent instead of null for
            // items without one.
            if (info.getUpdate_chapter_name() != null) {
                intent.putExtra("chapter_name", info.getUpdate_chapter_name());
            }
            intent.putExtra("chapter_comment_num", info.getComment_num());
            intent.putExtra("thumb", info.getThumb_rank());
            intent.putExtra("cdn", adapter.cdnUrl);
            AppUtils.startActivity(adapter.context, TiaomanCommentActivity.class, intent);
        }
    }
}
