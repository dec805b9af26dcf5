/*
 * Opens MainActivity from the recommendation page when the home button is clicked.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.MainActivity;

/**
 * 回到首页
 *
 */
class ReadFinishedHomeClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedHomeClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		// The true flag is passed through to startActivity unchanged.
		AppUtils.startActivity(recommend, MainActivity.class, true);
	}
}
