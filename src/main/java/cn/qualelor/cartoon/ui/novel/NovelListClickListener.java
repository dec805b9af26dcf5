package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

/**
 * Handles click events on the same-novels list.
 * <p>
 * Clicking an item opens that novel's detail page.
 * </p>
 */
class NovelListClickListener implements AdapterView.OnItemClickListener {

	final NovelDetailFragment fragment;

	NovelListClickListener(NovelDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the fragment's same-novels list directly.
		NovelDetailInfo novelInfo = fragment.sameList.get(position);
		// The book ID is passed as a string, alongside the full info object.
		fragment.openNovelDetail(novelInfo.getBookid() + "", novelInfo);
	}
}
