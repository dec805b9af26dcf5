/*
 * Binds downloaded-page records to grid cells with a rounded, bordered cover, a name and a
 * checkbox for selection mode. The owner turns selection mode on or off and hands in selectedMap,
 * which is keyed by row position; a cell is checked when its position has any entry. Each bind
 * resets the cover's placeholder, failure image and rounded border. It then loads the cover from
 * the server address chosen by the item's priority followed by the item's url.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.PageDownloadInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏Adapter
 * 
 * */

public class FavorAdapter2 extends BaseAdapter {

	private Context context;
	private List<PageDownloadInfo> items;
	/**
	 * Width of one of three columns: the screen width minus two space_12 and two space_18 margins,
	 * divided by 3. If those resolve to 36 and 54 px on a 1080 px screen, (1080 - 72 - 108) / 3 =
	 * 300.
	 */
	final int itemWidth;
	/**
	 * Must be set through setSelectedMap before rows are bound, because getView reads it without a
	 * null check.
	 */
	private HashMap<Integer, Integer> selectedMap;
	private boolean selectionMode = false;

	public FavorAdapter2(Context c, List<PageDownloadInfo> items) {
		this.context = c;
		this.items = items;

		itemWidth = (AppUtils.getDisplay(c).getWidth()
				- context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.space_12) * 2 - context
				.getResources().getDimensionPixelSize(
						R.dimen.space_18) * 2) / 3;
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	public void setSelectedMap(HashMap<Integer, Integer> selectedMap) {
		this.selectedMap = selectedMap;
	}

	public static class FavorViewHolder {
		public SimpleDraweeView cover;// 封面图片
		public TextView name;// 漫画书名字
		public CheckBox checkBox;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FavorViewHolder holder;
		if (convertView == null) {
			holder = new FavorViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.colleagues_favor_item, null);
			holder.cover = (SimpleDraweeView) convertView
					.findViewById(R.id.item_colleagues_favor_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_colleagues_favor_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_colleagues_favor_cb);
			convertView.setTag(holder);
		} else {
			holder = (FavorViewHolder) convertView.getTag();
		}
		// INVISIBLE keeps the checkbox's space, so cells keep the same layout in and out of
		// selection mode.
		if (selectionMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.INVISIBLE);
		}

		GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(
				R.drawable.icon_cover_home02));

		hierarchy.setFailureImage(context.getResources().getDrawable(
				R.drawable.icon_cover_home02));
		// 边框
		RoundingParams roundingParams = RoundingParams
				.fromCornersRadius(AppUtils.dpToPx(context, 5));
		roundingParams.setBorder(context.getResources().getColor(
				R.color.new_homepage_frame_color), 1.0f);
		hierarchy.setRoundingParams(roundingParams);

		// Only the presence of a key counts; its Integer value is not read.
		holder.checkBox.setChecked(selectedMap.get(position) != null);
		holder.name.setText(items.get(position).getPath());
		SimpleDraweeView cover = holder.cover;
		// A null or empty url skips setImageURI, so the drawee is left unchanged for this bind.
		if (items.get(position).getUrl() != null
				&& !items.get(position).getUrl().equals("")) {
			cover.setImageURI(UriUtil.parseUriOrNull(UrlConfig.getServerUrl(items.get(
					position).getPriority())
					+ items.get(position).getUrl()));
		}

		return convertView;
	}

	/**
	 * True when either string is null or empty or when they differ, so ("a","a") gives false but
	 * ("","") gives true.
	 */
	public boolean isDifferent(String one, String other) {
		return TextUtils.isEmpty(one) || TextUtils.isEmpty(other)
				|| !one.equals(other);
	}

}
