/*
 * A book list whose counter label follows sortMode, which is the same value as the style given to
 * the base class. Mode 0 uses the popularity label with hits, 1 uses the comment label with
 * comments, and 2 uses the collect label with collections. Any other mode keeps the popularity
 * label.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import java.util.List;

public class BookSortAdapter extends BookListAdapter<CartoonBookDetailInfo> {

	protected int sortMode;

	public BookSortAdapter(Context context, List<CartoonBookDetailInfo> items,
						   int style) {
		super(context, items, style);
		this.sortMode = style;
	}

	@Override
	protected void bindItem(CartoonBookDetailInfo item, BookListViewHolder holder) {
		// The base bind runs first, so the cover, text and icons are set before the counter.
		super.bindItem(item, holder);
		int unit = R.string.aftpopularity;

		switch (sortMode) {
		case 0:
			holder.readCount.setText(item.getHit() + "");
			break;
		case 1:
			holder.readCount.setText(item.getComment() + "");
			unit = R.string.afterComment;
			break;
		case 2:
			holder.readCount.setText(item.getCollect() + "");
			unit = R.string.afterCollect;
			break;
		default:
			break;
		}
		// This runs inside the base getView before it writes readCount and the rank, so those
		// later writes replace what this method set on them.
		holder.afterText.setText(unit);
	}

}
