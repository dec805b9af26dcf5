/*
 * Binds a list of MyCollect entries to rows inflated from a layout the caller chooses. Each row
 * shows the entry's thumbnail in a Fresco SimpleDraweeView and its title in a TextView. getView
 * inflates a row once and stores a CollectViewHolder as the row's tag, then reuses that holder for
 * every later bind. The layout passed to the constructor must therefore contain the
 * item_favorimage and item_favorname views.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.MyCollect;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectAdapter extends BaseAdapter{

	/**
	 * Kept by reference, so entries the caller adds or removes show here once the adapter is
	 * notified.
	 */
	private List<MyCollect> collects;
	private Context context;
	private boolean editMode =false;

	private int layoutResId;

	public void setEditMode(boolean mode) {
		editMode=mode;

	}

	public CollectAdapter(List<MyCollect> collects,Context context,int layoutResId) {
		super();
		this.collects = collects;
		this.context=context;
		this.layoutResId=layoutResId;
	}



	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows.
		return collects == null ? 0 :
            collects.size();
	}

	@Override
	public Object getItem(int position) {
		if (collects.size() == 0) return 0;
		return collects.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids follow positions rather than entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CollectViewHolder holder;
		//合并缓存
		if (convertView == null) {
			holder = new CollectViewHolder();
			// Inflating with a null parent means the row root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.item_favorimage);
			holder.title = (TextView) convertView.findViewById(R.id.item_favorname);
			convertView.setTag(holder);

		}else {
			// A recycled row already carries the holder set on first inflation, so no view lookups
			// repeat.
			holder = (CollectViewHolder) convertView.getTag();
		}
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

		MyCollect bookInfo =collects.get(position);
		GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
		// The same drawable is shown while the image loads and when loading fails.
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
		hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
		// An empty or null thumb clears the recycled cover's previous image.
		if (bookInfo!=null&&!TextUtils.isEmpty(bookInfo.getThumb())) {
            Uri uri = Uri.parse(bookInfo.getThumb());
            holder.cover.setImageURI(uri);
		} else {
			holder.cover.setImageURI((Uri) null);
		}
		holder.title.setText(bookInfo.getTitle());
		return convertView;
	}

	
	public class CollectViewHolder {
        SimpleDraweeView cover;
		TextView title;
	}
	
	
}
