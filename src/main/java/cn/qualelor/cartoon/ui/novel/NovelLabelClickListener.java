package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.home.SearchPopupController;

/**
 * Handles clicks on novel tag labels.
 * <p>
 * Tapping a tag starts a search built from the tag's ID and name
 * using {@link NovelSearchResultActivity.NovelSearchParams}.
 * </p>
 */
class NovelLabelClickListener implements AdapterView.OnItemClickListener {

	final NovelDetailFragment fragment;

	NovelLabelClickListener(NovelDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Nothing happens when the check fails.
		if (fragment.statHelper.tryPost(fragment.getActivity())) {
			// The position must be a valid index into the fragment's labels list.
			NovelDetailInfo.NovelDetailLabel label = fragment.labels.get(position);
			NovelSearchResultActivity.NovelSearchParams params =
					new NovelSearchResultActivity.NovelSearchParams();
			// The tag ID is the category ID and its name is the keyword.
			params.categoryId = label.getLabel_id();
			params.keyword = label.getLabelname();
			params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
			// Source and label are both fixed at 1 for tag searches.
			params.source = 1;
			params.label = 1;
			fragment.openCategorySearch(fragment.getActivity(), params, false);
		}
	}
}
