package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.BookImageAdapter2;
import cn.qualelor.cartoon.qcRead.QcBigImageActivity;

import java.io.Serializable;

/**
 * Handles clicks on the picture list.
 * <p>
 * Opens {@link QcBigImageActivity} with the selected position, the picture
 * list, the picture host and, when the detail info is loaded, the book
 * title and author name.
 * </p>
 */
class BigImageClickListener implements BookImageAdapter2.OnItemClickListener {

	final NovelDetailFragment fragment;

	/**
	 * The fragment is read at click time, so the extras reflect its fields as they are then.
	 */
	BigImageClickListener(NovelDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(fragment.getActivity(), QcBigImageActivity.class);
		intent.putExtra("position", position);
		// The cast assumes the list's runtime type is serializable; otherwise putExtra cannot
		// store it.
		intent.putExtra("list", (Serializable) fragment.picList);
		intent.putExtra("host", fragment.picHost);
		// Title and author are sent only once the detail info has loaded.
		if (fragment.detailInfo != null) {
			intent.putExtra("bookname", fragment.detailInfo.getTitle());
			intent.putExtra("authorName", fragment.detailInfo.getInset_author_name());
		}
		fragment.startActivity(intent);
	}
}
