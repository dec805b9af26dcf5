/*
 * Lists comics as rows with a cover, two text lines, an update time and a fourth text, each taken
 * from a ComicInfo getter, and sends a row click to MaterialListClickListener. The needRequest
 * flag given to the constructor is only passed on to that listener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ComicInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MaterialListAdapter extends BaseAdapter {
	Context context;

	List<ComicInfo> items;

	/**
	 * Forwarded as the "isNeedRequest" extra when a row opens the detail screen.
	 */
	boolean needRequest;

	public MaterialListAdapter(Context context, List<ComicInfo> rows, boolean nr) {
		this.context = context;
		this.items = rows;
		this.needRequest = nr;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaterialListViewHolder holder;
		if (convertView == null) {
			holder = new MaterialListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.colleagues_material_listitem, null);
			holder.cover = (SimpleDraweeView) convertView
					.findViewById(R.id.colleagues_material_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.colleagues_material_item_title);
			holder.author = (TextView) convertView
					.findViewById(R.id.colleagues_material_item_author);
			holder.update = (TextView) convertView
					.findViewById(R.id.colleagues_material_item_update);
			holder.popularity = (TextView) convertView
					.findViewById(R.id.colleagues_material_item_renqi);
			convertView.setTag(holder);
		} else {
			holder = (MaterialListViewHolder) convertView.getTag();
		}

		// The cover URI comes from getDescription and is set only when that value is non-empty.
		if (items.get(position).getDescription() != null
				&& !items.get(position).getDescription().equals("")) {
			Uri uri = Uri.parse(items.get(position).getDescription());
			holder.cover.setImageURI(uri);
		}
		// Text is bound by getter as written: the title view shows getAuthor, the author line
		// shows getTags and the last view shows getCategory.
		holder.title.setText(items.get(position).getAuthor());
		holder.author.setText("作者: " + items.get(position).getTags());
		// The update time is treated as seconds and multiplied by 1000 into milliseconds before
		// formatting, so 1500000000 becomes 1500000000000.
		String updateTime = StringUtils.formatDate(Long.valueOf(items.get(position)
				.getUpdateTime()) * 1000);
		holder.update.setText("更新时间: " + updateTime);
		holder.popularity.setText(items.get(position).getCategory());

		// Replaced on every bind so the click follows the row's current position.
		convertView.setOnClickListener(new MaterialListClickListener(this,
				position));

		return convertView;
	}

	class MaterialListViewHolder {
		SimpleDraweeView cover;
		TextView title;
		TextView author;
		TextView update;
		TextView popularity;
	}
}
