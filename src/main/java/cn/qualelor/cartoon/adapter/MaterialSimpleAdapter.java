/*
 * Lists UserProfile entries with the same row layout and view ids as the comic list, filling each
 * view from a profile getter. A row click opens a detail screen through
 * MaterialSimpleClickListener.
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
import cn.qualelor.cartoon.model.UserProfile;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MaterialSimpleAdapter extends BaseAdapter {
	Context context;
	List<UserProfile> items;

	public MaterialSimpleAdapter(Context context, List<UserProfile> rows) {
		this.context = context;
		this.items = rows;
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
		MaterialSimpleViewHolder holder;
		if (convertView == null) {
			holder = new MaterialSimpleViewHolder();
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
			holder = (MaterialSimpleViewHolder) convertView.getTag();
		}

		// The cover is set from getEmail whenever that value is not null; an empty string is still
		// parsed and set.
		if (items.get(position).getEmail() != null) {
			Uri uri = Uri.parse(items.get(position).getEmail());
			holder.cover.setImageURI(uri);
		}
		// Views are bound by getter as written: the title shows getSignature, the author line
		// getProvince and the last view getNote.
		holder.title.setText(items.get(position).getSignature());
		holder.author.setText("作者: " + items.get(position).getProvince());
		// getBirthday is treated as seconds and multiplied by 1000 into milliseconds before
		// formatting, so 86400 becomes 86400000.
		String updateTime = StringUtils.formatDate(Long.valueOf(items.get(position)
				.getBirthday()) * 1000);
		holder.update.setText("更新时间: " + updateTime);
		holder.popularity.setText(items.get(position).getNote());
		// 添加点击事件
		convertView.setOnClickListener(new MaterialSimpleClickListener(this,
				position));

		return convertView;
	}

	/**
	 * Cached in the row's tag so the five findViewById lookups run once per inflated row.
	 */
	class MaterialSimpleViewHolder {
		SimpleDraweeView cover;
		TextView title;
		TextView author;
		TextView update;
		TextView popularity;
	}
}
