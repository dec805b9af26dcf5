/*
 * Binds MyCollect entries the same way as a collection grid, but every position is wrapped onto
 * the list with a modulo. A position past the end therefore shows an entry from the start again.
 * getCount still returns the plain list size, so the wrap only matters when a caller asks getItem
 * or getView for a larger position. Rows reuse a LoopViewHolder stored as the view's tag, and the
 * layout must contain item_favorimage and item_favorname.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.MyCollect;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LoopCollectAdapter extends BaseAdapter{

	/**
	 * Kept by reference; a null list reports zero rows.
	 */
	private List<MyCollect> collects;
	private Context context;
	private boolean editMode =false;
	private SparseArray<MyCollect> positionCache;

	private int layoutResId;

	public void setEditMode(boolean mode) {
		editMode=mode;

	}

	public LoopCollectAdapter(List<MyCollect> collects, Context context, int layoutResId) {
		super();
		this.collects = collects;
		this.context=context;
		this.layoutResId=layoutResId;
	}



	@Override
	public int getCount() {
		return collects == null ? 0 :
            collects.size();
	}

	@Override
	public Object getItem(int position) {
		if (collects.size() == 0) return 0;
		// With 5 entries, position 7 maps to 7 % 5 = 2, the third entry.
		return collects.get(position % collects.size());
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LoopViewHolder holder;
		//合并缓存
		if (convertView == null) {
			holder = new LoopViewHolder();
			// A null parent means the row root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.item_favorimage);
			holder.title = (TextView) convertView.findViewById(R.id.item_favorname);
			convertView.setTag(holder);

		}else {
			holder = (LoopViewHolder) convertView.getTag();
		}
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);


		// An empty list reports zero rows, so the list view requests no row and this modulo only
		// runs on a non-empty list.
		int i = position % collects.size();
		MyCollect bookInfo =collects.get(i);
		GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
		// Only a failure drawable is set here; no placeholder is configured in this adapter.
		hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
		// Otherwise the cover is cleared with a null Uri, so a recycled row does not keep its
		// previous image.
		if (bookInfo!=null&& !StringUtils.isEmpty(bookInfo.getThumb())) {
            Uri uri = Uri.parse(bookInfo.getThumb());
            holder.cover.setImageURI(uri);
		} else {
			holder.cover.setImageURI((Uri) null);
		}
		holder.title.setText(bookInfo.getTitle());
		return convertView;
	}

	
	public class LoopViewHolder {
        SimpleDraweeView cover;
		TextView title;
	}
	
	
}
