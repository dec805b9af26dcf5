/*
 * Toggles the push or collect state of the recommendation page on click.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ReadFinishedRetryClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedRetryClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		recommend.togglePush();
	}
}
