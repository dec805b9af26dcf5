/*
 * Click handler for a strip card's comment count. It logs slot index 6 and, if the click guard
 * allows, opens the comment page for the card's chapter. The extras carry the book id and title,
 * the chapter id taken from car_number, the comment count, the cover path and the CDN prefix.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentActivity;

class CommentClickListener4 implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    CommentClickListener4(StripAdapter adapter, StripManInfo info) {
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
            // The chapter name is added only when present, so the receiving page sees a missing
            // key rather than a null value.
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
