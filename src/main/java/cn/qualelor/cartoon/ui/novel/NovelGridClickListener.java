package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

/**
 * Handles click events on the other-novels grid.
 * <p>
 * Clicking a cell opens that novel's detail page.
 * </p>
 */
class NovelGridClickListener implements GridImageTxtView.OnItemClickListener {

	final NovelDetailFragment fragment;

	NovelGridClickListener(NovelDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position, long id) {
		// The position indexes the fragment's other-novels list directly.
		NovelDetailInfo otherNovel = fragment.otherList.get(position);
		// The book ID is passed as a string, alongside the full info object.
		fragment.openNovelDetail(otherNovel.getBookid() + "", otherNovel);
	}
}
