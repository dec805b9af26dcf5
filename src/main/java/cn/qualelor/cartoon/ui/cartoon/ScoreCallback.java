/*
 * Stores a book's score summary on ReadFinishdActivity; of the values passed in, only totalNum and
 * avescore are used.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.request.BookScoreRequest.BookScoreListener;

import java.util.Locale;

class ScoreCallback implements BookScoreListener {

    final ReadFinishdActivity activity;

    ScoreCallback(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(int rule_id, int totalStar, int totalNum,
                        int averageStar, double avescore) {
        // One decimal place with Locale.CHINA, which uses a dot separator; e.g. 8.76 becomes
        // "8.8".
        activity.bookScore = String.format(Locale.CHINA, "%.1f", avescore);// 图书平均分
        activity.scoreTotalNum = totalNum;

    }

}
