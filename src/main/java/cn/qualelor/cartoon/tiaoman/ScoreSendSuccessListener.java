/*
 * After a score is sent from the score dialog, calls the page listener's onCollect, or does
 * nothing if no listener is attached.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.ScoreDialog;

class ScoreSendSuccessListener implements ScoreDialog.onSendSuccessListener {

    final ChapterPagerAdapter footer;

    ScoreSendSuccessListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onsendsuccess() {
        if (footer.pageListener != null)
            footer.pageListener.onCollect();
    }
}
