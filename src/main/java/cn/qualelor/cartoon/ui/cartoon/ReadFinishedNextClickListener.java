/*
 * Submits the star grade, turning the zero-based selectedStar into a grade; for example, index 2
 * submits 3.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

/**
 * 提交评分
 *
 */
class ReadFinishedNextClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedNextClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		recommend.submitGrade(recommend.selectedStar + 1);
	}
}
