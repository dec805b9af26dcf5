/*
 * Updates the recommendation page after a grade is submitted: it saves the status, fixes the
 * stars, shows the new score and disables further grading.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.BookScoreTask;

/**
 * 提交评分的回调
 *
 */
class ReadFinishedGradeListener implements BookScoreTask.ScoreCallback {

	final ReadFinishedRecommend recommend;

	ReadFinishedGradeListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void success(int bookId, int userId, int grade, int action, int score, double scoreTotal) {
		recommend.saveBookStatus(userId, grade);
		recommend.updateStarViews(grade, false);
		recommend.showScore(action, score, scoreTotal);
		recommend.setGradeEnabled(false);
		// selectedStar is zero-based, so grade 4 is stored as 3; ReadFinishedNextClickListener
		// adds the 1 back when it submits.
		recommend.selectedStar = grade - 1;
		AppUtils.showToast(recommend.mThis, R.string.grade_ok);
	}
}
