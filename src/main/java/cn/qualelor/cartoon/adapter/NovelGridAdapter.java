/*
 * Fills grid cells with novel covers, titles, optional descriptions, latest chapter names and an
 * update flag, for a GridImageTxtView. The overridden getters hand the cover, title and latest
 * views to the parent adapter type by looking them up by fixed ids. getView reuses the same
 * lookups when it first builds a cell. The showDesc constructor argument decides whether
 * descriptions appear, and flagMode decides whether the flag text shows.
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
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 小说Gridview适配器
 * @Title cn.qualelor.cartoon.adapter.NovelGridAdapter.java
 */
public class NovelGridAdapter extends GridImageTxtView.GridImageAdapter {

	/**
	 * getCount and getView read this list directly, so it must not be null.
	 */
	private List<NovelDetailInfo> items;
    private Context context;
    private int layoutId;
    private boolean showDesc;//是否显示描述字段
    /**
     * A value of 0 shows the update text and any other value hides it. The four-argument
     * constructor leaves it at 0.
     */
    private int flagMode;

	@Override
	public ImageView getImageView(View convertView) {
		return getCoverView(convertView);
	}

	public NovelGridAdapter(List<NovelDetailInfo> items, Context context,int layoutId,boolean showDesc) {
		this.items = items;
		this.context = context;
		this.layoutId = layoutId;
		this.showDesc = showDesc;
	}

	public NovelGridAdapter(List<NovelDetailInfo> items, Context context,int layoutId,boolean showDesc,int flagMode) {
		this.items = items;
		this.context = context;
		this.layoutId = layoutId;
		this.showDesc = showDesc;
		this.flagMode = flagMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns the Integer 0 rather than an item.
		return items.size() == 0 ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder = null;
		// Views found once at inflation are cached in the tag, and recycled cells reuse them.
		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			viewHolder.cover = getCoverView(convertView);
			viewHolder.title = getTextView(convertView);
			viewHolder.latest = getLatestView(convertView);
			viewHolder.updateFlagImage = (ImageView)convertView.findViewById(R.id.update_flag);
			viewHolder.updateFlagText = (TextView)convertView.findViewById(R.id.update_flag_txt);
			viewHolder.desc = (TextView)convertView.findViewById(R.id.item_des);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}
		// The placeholder and failure images are set again on every bind.
		GenericDraweeHierarchy hierarchy = viewHolder.cover.getHierarchy();
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
		if(items.get(position).getThumb()!=null){
			Uri uri = Uri.parse(items.get(position).getThumb());
			viewHolder.cover.setImageURI(uri);
		}
			viewHolder.title.setText(items.get(position).getTitle());

		// Whether descriptions show is fixed for the whole adapter by showDesc.
		if(showDesc){
			viewHolder.desc.setVisibility(View.VISIBLE);
			viewHolder.desc.setText(items.get(position).getRecommend_des());
		}else{
			viewHolder.desc.setVisibility(View.GONE);
		}

			// The latest-chapter view is optional. Layouts without item_latest leave it null and
			// skip this step.
			if(viewHolder.latest!=null)
			viewHolder.latest.setText(items.get(position).getUpdate_chapter_name());

		// Flag handling runs only for layouts that contain update_flag, and it assumes such
		// layouts also contain update_flag_txt.
		if(viewHolder.updateFlagImage!=null){
			// A gx_type of 0 to 5 or 7 to 9 hides both flag views. Any other value, for example 6,
			// takes the else branch, which sets the icon and text.
			if(items.get(position).getGx_type()==0||
					items.get(position).getGx_type()==1||
					items.get(position).getGx_type()==2||
					items.get(position).getGx_type()==3||
					items.get(position).getGx_type()==4||
					items.get(position).getGx_type()==5||
					items.get(position).getGx_type()==7||
					items.get(position).getGx_type()==8||
					items.get(position).getGx_type()==9){
				viewHolder.updateFlagImage.setVisibility(View.GONE);
				viewHolder.updateFlagText.setVisibility(View.GONE);
			}else{
				viewHolder.updateFlagImage.setVisibility(View.GONE);
				viewHolder.updateFlagImage.setImageResource(items.get(position).getGxTypeResId2());
				viewHolder.updateFlagText.setText(items.get(position).getGxTypeText());
				// For example, gx_type 6 with flagMode 0 shows the text, while with flagMode 1 the
				// text stays hidden.
				if(flagMode == 0){
					viewHolder.updateFlagText.setVisibility(View.VISIBLE);
				}else{
					viewHolder.updateFlagText.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Also backs getImageView, so the parent type and getView see the same cover view.
	 */
	public SimpleDraweeView getCoverView(View view) {
		return (SimpleDraweeView) view.findViewById(R.id.item_image);
	}

	@Override
	public TextView getTextView(View view) {
		return (TextView) view.findViewById(R.id.item_name);
	}

	@Override
	public TextView getLatestView(View view) {
		return (TextView) view.findViewById(R.id.item_latest);
	}

	public class GridViewHolder {
		public SimpleDraweeView cover;
		public TextView title;
		public TextView latest;
		public TextView desc;
		public ImageView updateFlagImage;
		public TextView updateFlagText;
	}

	private int dp2px(Context context,int dp){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp*scale+0.5f);
	}
}
