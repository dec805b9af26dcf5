/*
 * Passes the fetched score totals for the book to showScore on the recommendation page.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.request.BookScoreRequest;

/**
 * 获取评分统计的回调
 *
 */
class ReadFinishedScoreListener2 implements BookScoreRequest.BookScoreListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedScoreListener2(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void success(int bookId, int userId, int action, int score, double scoreTotal) {
		recommend.showScore(action, score, scoreTotal);
	}
}
