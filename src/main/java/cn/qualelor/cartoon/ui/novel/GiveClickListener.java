package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.pay.UserGiveActivity;

/**
 * Handles click events on the give button in the detail page.
 * <p>
 * Opens {@link UserGiveActivity} with the book's ID and type 1.
 * </p>
 */
class GiveClickListener implements View.OnClickListener {

	final NovelDetailActivity activity;

	GiveClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, UserGiveActivity.class);
		// The book ID must parse as an int; there is no network or login check here.
		intent.putExtra("bookid", Integer.parseInt(activity.bookId));
		intent.putExtra("booktype", 1);
		AppUtils.startActivity(activity, UserGiveActivity.class, intent);
	}
}
