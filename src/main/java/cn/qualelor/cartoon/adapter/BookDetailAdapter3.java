/*
 * Overrides the extra-binding step of HighScoreAdapter so each book row's score text shows either
 * the latest updated chapter or a formatted hit count with a popularity label, chosen by a mode
 * that can be changed after construction.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;

public class BookDetailAdapter3 extends HighScoreAdapter {

	private int mode = 0;
	private int viewType = 0;

	public BookDetailAdapter3(Context cxt, int viewType) {
		super(cxt, viewType);
		this.viewType = viewType;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	protected void bindExtra(HighScoreViewHolder holder, CartoonBookDetailInfo book) {
		// Mode 0 shows the update line; every other value, 1 included, shows the formatted hit
		// count.
		if (mode == 1) {
			holder.scoreView.setText(AppUtils.formatCount(book.getHit()) + " 人气");
		} else if (mode == 0) {
			holder.scoreView.setText("更新至" + book.getUpdateChapterName());
		} else {
			holder.scoreView.setText(AppUtils.formatCount(book.getHit()) + " 人气");
		}
	}


}
