/*
 * Feeds a grid of at most three ranked books. Each cell shows the cover, the title, a 1-based rank
 * number and a background image for first, second or third place. The caller's list is kept as
 * passed. The image and text lookups let the grid widget find a cell's cover and title views by
 * id.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 排行前三名的网格适配器
 */
public class RankGridAdapter extends GridImageTxtView.GridImageAdapter {

	private List<CartoonBookDetailInfo> books;

	private Context context;

	private int layoutResId;

	public RankGridAdapter(List<CartoonBookDetailInfo> books,
			Context context, int layoutResId) {
		this.books = books;
		this.context = context;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		// Caps the cell count at three: a list of five still gives three cells, and an empty list
		// gives none.
		return books.size() <= 3 ? books.size() : 3;
	}

	@Override
	public Object getItem(int position) {
		return books.size() == 0 || books.size() > 3 ? 0 : books.get(position
				% books.size());
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankGridHolder holder;
		if (convertView == null) {
			holder = new RankGridHolder();
			convertView = LayoutInflater.from(context).inflate(layoutResId,
					null);
			holder.thumb = (SimpleDraweeView) convertView
					.findViewById(R.id.item_rankimage);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_rankname);
			holder.rank = (TextView) convertView.findViewById(R.id.item_ranktxt);
			holder.rankBackground = (ImageView)convertView.findViewById(R.id.rkBGIcon);
			convertView.setTag(holder);
		} else {
			holder = (RankGridHolder) convertView.getTag();
		}
		holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// getCount never exceeds books.size(), so position is always below it and the modulo
		// leaves it unchanged. For example, position 2 of 3 books gives index 2.
		int index = position % books.size();
		// A null cover URL skips setImageURI, so a reused cell keeps its earlier image.
		if (books.get(index).getThumb() != null) {
			Uri uri = Uri.parse(books.get(index).getThumb());
			holder.thumb.setImageURI(uri);
		}
		holder.title.setText(books.get(index).getTitle());
		String ranking = "" + (index + 1);
		holder.rank.setText(ranking);
		// Indices 0, 1 and 2 map to the first, second and third place backgrounds.
		if((index + 1) == 1){
			holder.rankBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rankbg_1st));
		}else if((index + 1) == 2){
			holder.rankBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rankbg_2nd));
		}else if((index + 1) == 3){
			holder.rankBackground.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rankbg_3rd));
		}
		
		return convertView;
	}

	@Override
	public ImageView getImageView(View view) {
		return (ImageView) view.findViewById(R.id.item_rankimage);
	}

	@Override
	public TextView getTextView(View view) {
		return (TextView) view.findViewById(R.id.item_rankname);
	}

	@Override
	public TextView getLatestView(View view) {
		// This grid has no latest-update view, so null is returned.
		return null;
	}

	public class RankGridHolder {
		public SimpleDraweeView thumb;
		public ImageView rankBackground;
		public TextView rank;
		public TextView title;
	}
}
