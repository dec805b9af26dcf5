/*
 * Shows books with their read state as rows of cover image and book name. getView reuses the
 * holder stored in the view's tag. It sets the cover URI and the name only when the item supplies
 * them.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookUpdateAdapter extends BaseAdapter {
	private List<CartoonBookReadStateInfo> infos;
	private Context context;

	public BookUpdateAdapter(Context context, List<CartoonBookReadStateInfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		// Passes straight to List.get, so a position outside the list throws.
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BookUpdateHolder holder;
		if (null == convertView) {
			// Inflated with no parent, so the root's XML layout params are not applied.
			convertView = AppUtils.getLayoutInflater(context).inflate(R.layout.bookupdate_item, null);
			holder = new BookUpdateHolder();
			holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.book_updateitem_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.book_updateitem_name);
			convertView.setTag(holder);
		} else {
			holder = (BookUpdateHolder) convertView.getTag();
		}
		CartoonBookReadStateInfo info = infos.get(position);
		// A null item or an empty thumb skips the image load and leaves the image view as it was.
		if (null != info && null != info.getThumb() && !"".equals(info.getThumb())) {
			Uri uri = Uri.parse(info.getThumb());
			holder.coverImage.setImageURI(uri);
		}
		// A null item or name leaves the name view unchanged.
		if(null!=info&&null!=info.getBook_name()){
			holder.nameText.setText(info.getBook_name());
		}
		return convertView;
	}

	/**
	 * Holds the cover and name views found once per inflated row.
	 */
	private class BookUpdateHolder {
		public SimpleDraweeView coverImage;
		public TextView nameText;
	}

}
