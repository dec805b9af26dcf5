/*
 * Reloads the recommended book list on click, but ignores taps that come within 1000 ms of the
 * last accepted one.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import java.util.Calendar;

/**
 * 点击漫画书籍列表 防抖动
 *
 */
class ReadFinishedDebounceClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedDebounceClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View view) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// lastRefreshTime changes only on accepted taps. For example, with the last load at 10,000
		// ms, a tap at 10,800 is ignored and a tap at 11,001 reloads.
		if (currentTime - recommend.lastRefreshTime > 1000) {
			recommend.lastRefreshTime = currentTime;
			recommend.loadBookList();
		}
	}
}
