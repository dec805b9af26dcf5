/*
 * Binds an ArrayList of NovelDetailInfo into ranked rows inflated from novel_rank_list_item, each
 * with a cover, title, author, rank marker and status badges. rankType is fixed at construction
 * and picks one of two row styles. When it is 4, a row shows a contribution value and the first
 * three positions get medal images in place of numbers. Otherwise every row shows view counts and
 * a number, with the first three numbers colored differently. bindBadge sets the state and update
 * badges from the same list, and each row's content area gets a RankItemClickListener3 that calls
 * openNovel.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class RankListAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Package-private so that RankItemClickListener3 can read it. It must not be null, since
	 * getCount calls size on it.
	 */
	ArrayList<NovelDetailInfo> novels;
	private final int rankType;
	private String sourceTag;

	public RankListAdapter2(Context context, ArrayList<NovelDetailInfo> novels, int type) {
		super();
		this.rankType = type;
		this.context = context;
		this.novels = novels;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	@Override
	public int getCount() {
		return novels.size();
	}

	@Override
	public Object getItem(int position) {
		return novels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		if (convertView == null) {
            holder = new ViewHolder();
			// A null parent means the row root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.novel_rank_list_item, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.fragment_novel_rank_img_item);
			holder.flagImage = (ImageView) convertView.findViewById(R.id.fragment_novel_rank_flag_img_item);
			holder.name = (TextView) convertView.findViewById(R.id.fragment_novel_rank_name_item);
			holder.describe = (TextView) convertView.findViewById(R.id.fragment_novel_rank_describe_item);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.novel_rank_item_content);
            holder.author = (TextView) convertView.findViewById(R.id.fragment_novel_rank_author_item);
            holder.num = (TextView) convertView.findViewById(R.id.rank_list_item_num);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.rank_list_item_img);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			holder.stateImage = (ImageView) convertView.findViewById(R.id.book_state);
			holder.gxImage = (ImageView) convertView.findViewById(R.id.book_gx);
			holder.updateText = (TextView) convertView.findViewById(R.id.tv_updata);
			holder.popularText = (TextView) convertView.findViewById(R.id.tv_popular);
			convertView.setTag(holder);
		}else {
            holder = (ViewHolder) convertView.getTag();
        }
        GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        // A null thumb skips setImageURI, so the cover keeps whatever image the view already held.
        if (novels.get(position).getThumb()!= null) {
            Uri uri = Uri.parse(novels.get(position).getThumb());
            holder.cover.setImageURI(uri);
        }
		holder.name.setText(novels.get(position).getTitle());
        holder.author.setText(novels.get(position).getAuthor());

		// In this style describe shows getContribute turned into a string by concatenating with
		// "", and typeText gets a fixed label.
		if (rankType == 4) {

			holder.describe.setText(novels.get(position).getContribute()+"");
			holder.typeText.setText("战力值");

			if (position == 0 || position == 1| position == 2) {
				// Positions 0, 1 and 2 hide the number and show gold_one, yin_two and copper_three
				// respectively.
				if (position == 0) {
					holder.num.setVisibility(View.GONE);
					holder.rankImage.setVisibility(View.VISIBLE);
					holder.rankImage.setImageResource(R.drawable.gold_one);
				}
				if (position == 1) {
					holder.num.setVisibility(View.GONE);
					holder.rankImage.setVisibility(View.VISIBLE);
					holder.rankImage.setImageResource(R.drawable.yin_two);
				}
				if (position == 2) {
					holder.num.setVisibility(View.GONE);
					holder.rankImage.setVisibility(View.VISIBLE);
					holder.rankImage.setImageResource(R.drawable.copper_three);
				}
				bindBadge(position, holder);
			} else {
				// From position 3 on, the medal is hidden and the rank shows one-based; for
				// example position 3 shows "4".
				holder.num.setVisibility(View.VISIBLE);
				holder.rankImage.setVisibility(View.GONE);
				holder.num.setText(String.valueOf(position+1));
				bindBadge(position,holder);

			}
		} else {
			// describe and popularText both get the formatted view count, and popularText adds a
			// suffix.
			holder.describe.setText(AppUtils.formatCount(novels.get(position).getViews()));
			holder.popularText.setText(AppUtils.formatCount(novels.get(position).getViews())+"人气");

			holder.num.setVisibility(View.VISIBLE);
			holder.rankImage.setVisibility(View.GONE);
			// Every row shows its one-based rank. Rows 0 to 2 each get their own color and the
			// rest share one. The color is set on every bind because rows are recycled.
			holder.num.setText(String.valueOf(position+1));
			if (position==0) {
				holder.num.setTextColor(Color.parseColor("#ffd220"));
			}else if (position==1){
				holder.num.setTextColor(Color.parseColor("#c5dade"));
			}else if (position==2){
				holder.num.setTextColor(Color.parseColor("#d8b4ab"));
			}else {
				holder.num.setTextColor(Color.parseColor("#c0c0c0"));
			}
		}
		bindBadge(position,holder);
		// A new listener on each bind captures the position at bind time, and the entry itself is
		// read only on click.
		holder.contentLayout.setOnClickListener(new RankItemClickListener3(this,position));
		return convertView;
	}

	void openNovel(NovelDetailInfo info) {
		// The book id is passed as a string made by concatenating with "", together with the whole
		// info object.
		CartoonApiUtils.openNovelDetail(context,info.getBookid()+"",info);

	}


	class ViewHolder {
        SimpleDraweeView cover;
		ImageView flagImage;
		TextView name;
		TextView describe;
		TextView author;
        TextView num;
        RelativeLayout contentLayout;
		ImageView stateImage;
		ImageView gxImage;
		TextView typeText;
        ImageView rankImage;
		TextView updateText;
		TextView popularText;
	}


	/**
	 * When status_bz is 1 and an update-type drawable exists, the state badge is hidden; otherwise
	 * it shows the drawable from getStateResId. The update badge and its text share one
	 * visibility, which becomes VISIBLE only when the chapters continue and getGxTypeResId is
	 * positive.
	 */
	private void bindBadge(int position, ViewHolder holder) {
		//连载 更新 显示左上/ 是否已完结
		if(novels.get(position).getStatus_bz()==1){
			if(novels.get(position).getGxTypeResId()>0 ){
				holder.stateImage.setVisibility(View.GONE);
			}else{
				holder.stateImage.setVisibility(View.VISIBLE);
				holder.stateImage.setImageDrawable(context.getResources().getDrawable(novels.get(position).getStateResId()));
			}
		}else{
			holder.stateImage.setVisibility(View.VISIBLE);
			holder.stateImage.setImageDrawable(context.getResources().getDrawable(novels.get(position).getStateResId()));
		}
		//更新 左下上
		int gxVisibility=View.GONE;
		if(novels.get(position).isChapterContinue()){
			int gxtypeResId = novels.get(position).getGxTypeResId();
			if(gxtypeResId>0){
				holder.gxImage.setImageDrawable(context.getResources().getDrawable(gxtypeResId));
				holder.updateText.setText(novels.get(position).getGxTypeText());
				gxVisibility=View.VISIBLE;
			}
		}
		holder.gxImage.setVisibility(gxVisibility);
		holder.updateText.setVisibility(gxVisibility);
	}
	
	
	/**
	 *
	 * 根据手机的分辨率从 dp 的单位 转成 px(像素)
	 */
	private int dpToPx(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

}
