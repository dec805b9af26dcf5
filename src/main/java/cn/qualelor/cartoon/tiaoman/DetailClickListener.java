/*
 * Click handler whose intent takes activity.activity as its context and carries only the book id
 * as an extra.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

/**
 * 书籍详情按钮的点击监听器。
 * 跳转到 TiaomanNewDetailActivity 查看当前书籍的完整详情页。
 */
class DetailClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	DetailClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, TiaomanNewDetailActivity.class);
		intent.putExtra("bookid", activity.bookId);
		activity.startActivity(intent);
	}
}
