/*
 * Receives the user's existing grade for the book and sets whether the stars can still be tapped.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.request.ScoreRequest;

/**
 * 获取用户评分的回调
 *
 */
class ReadFinishedStatusListener implements ScoreRequest.ScoreCallback {

	final ReadFinishedRecommend recommend;

	ReadFinishedStatusListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void success(int bookId, int userId, int grade) {
		recommend.selectedStar = grade;
		// A grade of -1 means the user has not graded, and only then are the star views left
		// editable; 0 or above locks them.
		recommend.graded = recommend.selectedStar > -1;
		recommend.updateStarViews(recommend.selectedStar, !recommend.graded);
	}
}
