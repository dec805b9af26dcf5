/*
 * Backs a ranking list view. It holds book entries and binds each row with its 1-based rank,
 * cover, title, author, a count line and an optional tag, and it opens a detail screen when a row
 * is tapped. The list can be replaced, grown or cleared, and each of these calls
 * notifyDataSetChanged. displayMode is fixed at construction and picks which count is shown and
 * with which suffix. Rows reuse a RankViewHolder stored as the view tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画排行列表适配器
 */
public class CartoonRankAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private LayoutInflater inflater;

	private Context context;

	private List<CartoonBookDetailInfo> items;

	/**
	 * Parsed from the constructor string: 6 shows clicks, 4 shows contribution, and any other
	 * value shows popularity.
	 */
	private int displayMode;

	public CartoonRankAdapter(Context context, String dis) {
		// A non-numeric string makes Integer.parseInt throw, so the adapter cannot be built.
		displayMode = Integer.parseInt(dis);
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<CartoonBookDetailInfo>();
	}

	/**
	 * 设置列表内容
	 * 
	 * @param cartoonInfos
	 */
	public void setItems(List<CartoonBookDetailInfo> cartoonInfos) {
		if (cartoonInfos != null) {
			// The given list itself is kept, not copied, so later edits by the caller show up
			// here. A null argument keeps the current list but still refreshes.
			items = cartoonInfos;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 增加一个元素
	 * 
	 * @param info
	 */
	public void addItem(CartoonBookDetailInfo info) {
		if (info != null) {
			if (items == null) {
				items = new ArrayList<CartoonBookDetailInfo>();
			}
			items.add(info);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 添加元素到最后
	 * 
	 * @param list
	 */
	public void appendItems(List<CartoonBookDetailInfo> list) {
		if (list != null) {
			if (items == null) {
				items = new ArrayList<CartoonBookDetailInfo>();
			}
			items.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 清空列表
	 */
	public void clearItems() {
		items.clear();
		this.notifyDataSetChanged();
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
		RankViewHolder holder = null;
		if (convertView == null) {
			holder = new RankViewHolder();
			convertView = inflater.inflate(R.layout.item_ranking, null);
			holder.position = (TextView) convertView
					.findViewById(R.id.ranking_position_tv);
			holder.thumb = (SimpleDraweeView) convertView
					.findViewById(R.id.ranking_image_sdv);
			holder.author = (TextView) convertView
					.findViewById(R.id.ranking_author_tv);
			holder.name = (TextView) convertView
					.findViewById(R.id.ranking_name_tv);
			
			holder.hits = (TextView) convertView
					.findViewById(R.id.ranking_hit_tv);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.ranking_update_tv);
			holder.tag = (TextView) convertView.findViewById(R.id.tag_name_tv);

			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}

		// Positions at or past the list end skip all binding, and the view is returned with
		// whatever it already showed.
		if (position < items.size()) {
			CartoonBookDetailInfo cuInfo = items.get(position);
			holder.position.setText(String.valueOf(position + 1));
			
			// The first three ranks each get their own color and all later ranks share one. Every
			// branch sets a color, so a recycled row never keeps an old one.
			if(position == 0){
				holder.position.setTextColor(context.getResources().getColor(R.color.ranking_num_one_color));
			}else if(position == 1){
				holder.position.setTextColor(context.getResources().getColor(R.color.ranking_num_two_color));
			}else if(position == 2){
				holder.position.setTextColor(context.getResources().getColor(R.color.ranking_num_thr_color));
			}else{
				holder.position.setTextColor(context.getResources().getColor(R.color.ranking_num_other_color));
			}
 
			String url = cuInfo.getThumb();
			if (url != null) {
				holder.thumb.setImageURI(Uri.parse(url));
			} else {
				// A null cover still sets an empty URI, so a reused view drops the previous book's
				// image.
				holder.thumb.setImageURI(Uri.parse(""));
			}
			String name = cuInfo.getTitle();
			if (name != null) {
				holder.name.setText(name);
			} else {
				holder.name.setText("");
			}

			String author = cuInfo.getAuthor();
			if (author != null) {
				holder.author.setText(author);
			} else {
				holder.author.setText("");
			}

			long hitCount = 0L;
			switch (displayMode) {
			case 6:
				// getViews must parse as a long, or Long.parseLong throws. A negative count blanks
				// the text; otherwise the formatted count is shown with the clicks suffix.
				hitCount = Long.parseLong(cuInfo.getViews());
				if (hitCount >= 0) {
					String s = AppUtils.formatCount(hitCount);
					holder.hits.setText(s + "点击量");
				} else {
					holder.hits.setText("");
				}
				break;
			case 4:
				// The contribution is turned into a string first and formatted as text, then the
				// power label is appended.
				String fighting = String.valueOf(cuInfo.getContribute());
				fighting = AppUtils.formatCountText(fighting);
				holder.hits.setText(fighting + "战力");
				break;
			// Mode 0 has no statements of its own and falls through to the default popularity
			// case.
			case 0:
				// 人气榜
			
			default:
				hitCount = Long.parseLong(cuInfo.getViews());
				if (hitCount >= 0) {
					String s = AppUtils.formatCount(hitCount);
					holder.hits.setText(s + "人气");
				} else {
					holder.hits.setText("");
				}
				break;
			}

			String typeText = cuInfo.getGx_TypeText();
			if (typeText != null) {
				holder.typeText.setText(typeText);
			} else {
				holder.typeText.setText("");
			}

			// The tag view is shown only when a tag name exists and is hidden otherwise, so a
			// recycled row never keeps a stale tag.
			if (!TextUtils.isEmpty(cuInfo.getTag_name())) {
				if (holder.tag.getVisibility() == View.GONE) {
					holder.tag.setVisibility(View.VISIBLE);
				}
				holder.tag.setText(cuInfo.getTag_name());
			} else {
				if (holder.tag.getVisibility() == View.VISIBLE) {
					holder.tag.setVisibility(View.GONE);
				}
			}
		}
		return convertView;

	}

	class RankViewHolder {
		public SimpleDraweeView thumb;

		public TextView position;

		public TextView name;

		public TextView hits;

		public TextView typeText;

		public TextView tag;
		
		public TextView author;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (items == null || items.size() == 0) {
			return;
		} else {
			// view_type 0 opens the regular detail screen with the whole info object. Any other
			// value calls Navigator.openTiaomanDetail with the book id only.
			if (items.get(position).getView_type() == 0) {// 区分是连载还是跳漫
				Navigator.openCartoonDetailWithInfo(context, items.get(position));
			} else {
				Navigator.openTiaomanDetail(context, items.get(position)
						.getBookid());
			}
		}
	}

}
