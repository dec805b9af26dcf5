/*
 * Shows the pictures of one chapter in a square grid and tints each cell from the shared
 * checkedMap. Each picture's address is urlPrefix followed by the item's description. The address
 * is kept in the drawee's tag, so a rebind with the same address does not reload the image. Keys
 * in checkedMap read "chapterIndex-pictureIndex". A cell whose key matches groupIndex and its
 * position turns yellow when the value is true and returns to the grid color when it is false.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.BookMeta;
import cn.qualelor.cartoon.widget.SquareLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MaterialDetailAdapter extends BaseAdapter {
	private String urlPrefix;
	private Context context;
	// 绘本的所有图片
	private ArrayList<BookMeta> materials;
	private HashMap<String, Boolean> checkedMap;
	private int groupIndex; // 绘本中章节的index

	public MaterialDetailAdapter(Context context, String up,
			ArrayList<BookMeta> materials, int groupIndex,
			HashMap<String, Boolean> checkedMap) {
		this.context = context;
		this.materials = materials;
		this.groupIndex = groupIndex;
		this.checkedMap = checkedMap;
		this.urlPrefix = up;
	}

	@Override
	public int getCount() {
		return materials.size();
	}

	@Override
	public Object getItem(int position) {
		return materials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.colleagues_material_detail_item, null);
			holder.cover = (SimpleDraweeView) convertView
					.findViewById(R.id.colleagues_material_detail_image);
			holder.frame = (SquareLayout) convertView
					.findViewById(R.id.colleagues_material_detail_squareLayout);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		Uri uri = Uri.parse(urlPrefix + materials.get(position).getDescription());
		// Skips setImageURI when this recycled view already shows the same address.
		if (!uri.equals(holder.cover.getTag())) {
			holder.cover.setImageURI(uri);
			holder.cover.setTag(uri);
		}
		// 判断那个item背景是需要变的
		for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
			String key = entry.getKey();
			String[] str = key.split("-");
			// For groupIndex 3 and position 4 only the key "3-4" matches; if no key matches, the
			// background is left as it was.
			if ((Integer.parseInt(str[0]) == groupIndex)
					&& (Integer.parseInt(str[1]) == position)) {
				if ( checkedMap.get(key)) {// true:选中，改为选中
					holder.frame.setBackgroundColor(context
							.getResources().getColor(R.color.yellow_menban));
				}else{
					holder.frame.setBackgroundColor(context.getResources().getColor(R.color.colleagues_material_item_grid_bg));
				}
			}
		}
		return convertView;
	}

	/**
	 * Found through the view's tag on reuse, so inflation and view lookups happen once per view.
	 */
	public class GridViewHolder {
		SimpleDraweeView cover;
		SquareLayout frame;
	}
}
