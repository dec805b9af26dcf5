/*
 * Grid adapter for a shelf of collected books. Each cell shows a cover with rounded corners and a
 * border, and a title whose colour marks books with a new update. Cells are recycled through a
 * FavoriteGridViewHolder kept in the view's tag, and the cover styling is applied again on every
 * bind.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FavoriteGridAdapter extends BaseAdapter {

	public class FavoriteGridViewHolder {
		public SimpleDraweeView cover;
		public TextView titleText;

	}

	private int itemLayout;
	private List<NovelBookCollect> collects;
	private Context context;
	private boolean editMode = false;
	private SparseArray<NovelBookCollect> checkedItems;

	public FavoriteGridAdapter(List<NovelBookCollect> collects, Context context, int layout) {
		super();
		this.collects = collects;
		this.context = context;
		itemLayout = layout;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setCheckedItems(SparseArray<NovelBookCollect> checkedItems) {
		this.checkedItems = checkedItems;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return collects == null ? 0 : collects.size();
	}

	public List<NovelBookCollect> getCollects() {
		return this.collects;
	}

	@Override
	public Object getItem(int position) {
		// The position is wrapped by the list size; an empty list yields the Integer 0 instead of
		// a book.
		return collects.size() == 0 ? 0 : collects.get(position % collects.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FavoriteGridViewHolder viewHolder;

		if (view == null) {
			viewHolder = new FavoriteGridViewHolder();
			// Inflated with no parent, so the cell gets no layout params from the grid.
			view = LayoutInflater.from(context).inflate(itemLayout, null);
			viewHolder.cover = (SimpleDraweeView) view.findViewById(R.id.item_favorimage);
			viewHolder.titleText = (TextView) view.findViewById(R.id.item_favorname);

			view.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteGridViewHolder) view.getTag();
		}
		viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// getCount equals the list size, so for the positions the grid asks for, the modulo leaves
		// the index unchanged.
		int index = position % collects.size();

		NovelBookCollect book = collects.get(index);
		GenericDraweeHierarchy hierarchy = viewHolder.cover.getHierarchy();
		hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
		// Corners are rounded by 5 dp converted to pixels, and the border is 1 pixel wide in
		// new_homepage_frame_color.
		RoundingParams roundingParams = RoundingParams
				.fromCornersRadius(AppUtils.dpToPx(context, 5));
		roundingParams.setBorder(context.getResources().getColor(
				R.color.new_homepage_frame_color), 1.0f);
		hierarchy.setRoundingParams(roundingParams);
		// A null thumb leaves the cover without an image.
		Uri uri = UriUtil.parseUriOrNull(book.getThumb());
		viewHolder.cover.setImageURI(uri);
		viewHolder.titleText.setText(book.getTitle());
		// Newly updated books get update_color, and every other title is set back to the shelf
		// colour, which a recycled cell needs.
		if (book.isNewUpdate()) {
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.update_color));
		} else {
			viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.bookshelf_itemname_color));
		}

		return view;
	}
}
