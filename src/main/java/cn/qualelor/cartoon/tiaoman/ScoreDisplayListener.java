/*
 * Receives a book's score summary and passes the average (score_percent) and the number of scores
 * to the adapter. It also passes the chapter id, book name and cover, then redraws row
 * imageList.size().
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.request.BookScoreRequest;

import java.util.Locale;

class ScoreDisplayListener implements BookScoreRequest.BookScoreListener {
    final TiaomanReadActivity activity;

    ScoreDisplayListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(int book_id, int total_score, int score_num, int score, double score_percent) {
        String scoreText = String.format(Locale.CHINA, "%.1f", score_percent);
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setScoreAverage(score_percent);
            activity.imageAdapter.setReadScore(score_num);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            activity.imageAdapter.setCartoonName(activity.bookName);
            activity.imageAdapter.setCartoonCover(activity.bookThumb);
            // Only the row at position imageList.size() is redrawn, and with no adapter nothing
            // happens at all.
            activity.imageAdapter.notifyItemChanged(activity.imageList.size());
        }
    }
}
