package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

/**
 * Handles click events on the other-books grid in the detail page.
 * <p>
 * Clicking an item opens that book's detail page.
 * </p>
 */
class DetailGridClickListener implements GridImageTxtView.OnItemClickListener {

	final NovelDetailActivity activity;

	DetailGridClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position, long id) {
		// The position indexes the activity's other-books list directly.
		NovelDetailInfo book = activity.otherBooks.get(position);
		// The book ID is passed as a string, alongside the full info object.
		activity.openBookPage(book.getBookid() + "", book);
	}
}
