/*
 * Callback for a submitted chapter grade. On success it updates the chapter's state with the score
 * the server returned. It then puts the grade the user chose, kept at construction, into the
 * adapter, redraws the list and shows a confirmation toast.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.BookScoreTask;

class GradeSuccessListener implements BookScoreTask.ScoreCallback {
    final int grade;
    final TiaomanReadActivity activity;

    GradeSuccessListener(TiaomanReadActivity activity, int grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public void success(int bookId, int chapterId, int score, int scoreCount, int userScore, double score_percent) {
        activity.updateChapterState(chapterId, score);
        if (activity.imageAdapter != null) {
            // Uses the grade kept at construction, not the userScore argument from the server.
            activity.imageAdapter.setUserScore(grade);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            activity.imageAdapter.notifyDataSetChanged();
        }
        AppUtils.showToast(activity.activity, R.string.grade_ok);
    }
}
