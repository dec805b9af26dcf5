/*
 * Binds recommended-book beans to recycler rows. Each row shows a rounded cover, title, author,
 * description, status icon, update info, update-type icon and one-based rank. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder and bindHolder. Each row click goes through a
 * RecommendClickListener carrying the position, bean and holder. Every entry in the inherited list
 * is cast to RecommendMoreDetialBean, so the list must hold only that type.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Recycler adapter for recommended books; items come from the inherited items list.
 */
public class RecommendBookAdapter extends com.gallezo.BaseListAdapter {
	public static final int TYPE_NORMAL = 0;
	/**
	 * Keeps the context for the resource lookups in bindHolder.
	 */
	private Context context2;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((RecommendItemHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public RecommendBookAdapter(Context context) {
		super(context);
		this.context2 = context;
	}

	public RecommendItemHolder createHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching, so the XML layout params apply.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_recommend_list_view, parent, false);
		return new RecommendItemHolder(view);
	}

	public void bindHolder(RecommendItemHolder holder, int pos) {
		RecommendMoreDetialBean item = (RecommendMoreDetialBean) items.get(pos);
		GenericDraweeHierarchy hierarchy = holder.coverImage.getHierarchy();
		// The placeholder and failure images are set on every bind, so recycled rows show the
		// default cover while loading or on failure.
		hierarchy.setPlaceholderImage(context2.getResources().getDrawable(R.drawable.icon_cover));
		hierarchy.setFailureImage(context2.getResources().getDrawable(R.drawable.icon_cover));
		// The corner radius is 5 dp in pixels, e.g. 13 px at density 2.5 (12.5 + 0.5, truncated).
		RoundingParams params = RoundingParams.fromCornersRadius(dpToPx(context2, 5));
		// The border colour is resolved from its resource id before it is passed.
		params.setBorder(context2.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
		// The rounding params, with a border width of 1, are rebuilt and applied on every bind.
		hierarchy.setRoundingParams(params);
		if (item.getThumb() != null && !item.getThumb().equals("")) {
			Uri uri = Uri.parse(item.getThumb());
			holder.coverImage.setImageURI(uri);
		} else {
			// An empty thumb clears the URI so a recycled row does not keep the previous cover.
			holder.coverImage.setImageURI((Uri) null);
		}
		holder.titleText.setText(item.getTitle());
		holder.authorText.setText(item.getAuthor());
		holder.briefText.setText(item.getDescription());
		// Status 1 hides the status icon when the update type is above 0; any other status always
		// shows the status drawable.
		if (1 == item.getStatus_bz()) {
			if (item.getGx_type() > 0) {
				holder.stateIcon.setVisibility(View.GONE);
			} else {
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageDrawable(context2.getResources().getDrawable(item.getStateResId()));
			}
		} else {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageDrawable(context2.getResources().getDrawable(item.getStateResId()));
		}
		// An update time above 0 shows the date and the latest chapter; otherwise both lines are
		// cleared so recycled rows do not keep old text.
		if (item.getUpdatetime() > 0) {
			holder.updateTimeText.setText(item.getUpdateDateStr());
			holder.updateChapterText.setText("已更新至  " + item.getUpdate_chapter_name());
		} else {
			holder.updateTimeText.setText("");
			holder.updateChapterText.setText("");
		}

		// The update-type icon shows only when chapters continue and a drawable id above 0 is
		// found; a non-continuing item keeps resId 0 and hides the icon whatever its update type.
		int resId = 0;
		if (item.isChapterContinue())
			resId = item.getGxTypeResId();
		if (resId > 0) {
			holder.gxIcon.setVisibility(View.VISIBLE);
			holder.gxIcon.setImageDrawable(context2.getResources().getDrawable(resId));
		} else
			holder.gxIcon.setVisibility(View.GONE);
		// The rank is one-based and only position 0 gets the red colour; both colours are set on
		// every bind because views are recycled.
		holder.rankText.setText(String.valueOf(pos + 1));
		if (pos == 0)
			holder.rankText.setTextColor(Color.parseColor("#fa5451"));
		else
			holder.rankText.setTextColor(Color.parseColor("#cbcbcb"));

		// A new listener is made on each bind so it captures the current position, bean and
		// holder.
		holder.itemLayout.setOnClickListener(new RecommendClickListener(this, pos, item, holder));

	}

	private int dpToPx(Context c, int dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return (int) ((float) dp * density + 0.5f);
	}

	/**
	 * Looks up each row view once by id; the fields are public so bindHolder and
	 * RecommendClickListener can reach them.
	 */
	public static class RecommendItemHolder extends RecyclerView.ViewHolder {

		public RelativeLayout itemLayout;
		public SimpleDraweeView coverImage;
		public TextView titleText;
		public TextView authorText;
		public TextView briefText;
		public TextView readCountText;
		public ImageView stateIcon;
		public LinearLayout stateLayout;
		public ImageView gxIcon;
		public TextView afterText;
		public TextView updateTimeText;
		public TextView updateChapterText;
		public TextView rankText;

		public RecommendItemHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_itemView);
			coverImage = (SimpleDraweeView) itemView.findViewById(R.id.cover_img);
			titleText = (TextView) itemView.findViewById(R.id.title_text);
			authorText = (TextView) itemView.findViewById(R.id.name_text);
			briefText = (TextView) itemView.findViewById(R.id.brief_text);
			readCountText = (TextView) itemView.findViewById(R.id.readCountTxt);
			stateIcon = (ImageView) itemView.findViewById(R.id.book_state);
			stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_book_state);
			gxIcon = (ImageView) itemView.findViewById(R.id.book_gx);
			afterText = (TextView) itemView.findViewById(R.id.after_txt);
			updateTimeText = (TextView) itemView.findViewById(R.id.updateTime_txt);
			updateChapterText = (TextView) itemView.findViewById(R.id.updateChapterNameTxt);
			rankText = (TextView) itemView.findViewById(R.id.rank_list_item_num);
		}
	}

}
