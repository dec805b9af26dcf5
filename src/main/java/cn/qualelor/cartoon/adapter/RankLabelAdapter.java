/*
 * Shows ranking categories in a RecyclerView, each row with a rounded cover, the rank name and a
 * description chosen by rank id. getItemCount reports zero while the list is null, so setData must
 * supply the list and the image base URL before any rows appear. A tap goes through
 * RankItemClickListener4, which calls trackRankEvent and then the OnRankClickListener given at
 * construction.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NewRankable;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class RankLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	List<NewRankable> rankList;
	String imageBaseUrl;
	OnRankClickListener listener;
	private Context context;
	/**
	 * bindLabel looks these strings up by fixed index, so their order matters.
	 */
	private int[] labelResIds = new int[]{R.string.label_desc_1,
			R.string.label_desc_2,R.string.label_click,R.string.label_desc_7,
			R.string.label_desc_3,R.string.label_desc_4,R.string.label_desc_5,
			R.string.label_desc_6		};

	/**
	 * Shared by every trackRankEvent call and cleared each time, so only one entry is ever sent.
	 */
	HashMap<String,String> eventParams = new HashMap<String,String>();
	private final AppContext appContext;


	public RankLabelAdapter(Context context,OnRankClickListener listener){
		this.listener = listener;
		this.context = context;
		appContext = AppUtils.getAppContext(context);;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rank_label,viewGroup,false);
		return new LabelViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The failure image, the 5dp rounded corners and the 1.0 border are set on every bind,
        // whether the holder is new or reused.
        GenericDraweeHierarchy hierarchy = ((LabelViewHolder) viewHolder).image.getHierarchy();
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppUtils.dpToPx(context, 5));
        roundingParams.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hierarchy.setRoundingParams(roundingParams);

		String imagePath = rankList.get(i).getPic_url2();
		// The cover URL is the base URL followed by the item's relative path. If either part is
		// null, no image is set.
		if(imagePath!=null&&imageBaseUrl!=null){
			Uri imageUrl = Uri.parse(imageBaseUrl+imagePath);
			((LabelViewHolder) viewHolder).image.setImageURI(imageUrl);
		}

		((LabelViewHolder)viewHolder).title.setText(rankList.get(i).getRank_name());
		// The description is chosen from the rank id. The click listener set next captures this
		// bind's position i.
		bindLabel(((LabelViewHolder)viewHolder).description,rankList.get(i).getRank_id());
		((LabelViewHolder)viewHolder).itemLayout.setOnClickListener(new RankItemClickListener4(this, i));
	}

	@Override
	public int getItemCount() {
		return rankList != null?rankList.size():0;
	}

	protected class LabelViewHolder extends RecyclerView.ViewHolder{
		LinearLayout itemLayout;
		SimpleDraweeView image;
		TextView title;
		TextView description;

		public LabelViewHolder(View itemView) {
			super(itemView);
			itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_rank_item);
			image = (SimpleDraweeView) itemView.findViewById(R.id.label_img);
			title = (TextView) itemView.findViewById(R.id.label_txt);
			description = (TextView) itemView.findViewById(R.id.label_description);

		}
	}

	private void bindLabel(TextView description,int rank_id){
		// Rank id 33 uses index 6 and matches none of the later checks. Ids 32, 31, 1, 0, 4, 5 and
		// 6 map to indices 4, 5, 7, 0, 1, 3 and 2; for example, id 5 gives label_desc_7. Any other
		// id leaves the text as it was.
		if(rank_id == 33){
			description.setText(labelResIds[6]);
		}
		if(rank_id == 32){
			description.setText(labelResIds[4]);
		}else if(rank_id ==31){
			description.setText(labelResIds[5]);
		}else if(rank_id == 1){
			description.setText(labelResIds[7]);
		}else if(rank_id == 0){
			description.setText(labelResIds[0]);
		}else if(rank_id == 4){
			description.setText(labelResIds[1]);
		}else if(rank_id == 5){
			description.setText(labelResIds[3]);
			}else if(rank_id == 6){
			description.setText(labelResIds[2]);
			}
		}


	/**
	 * 排行标签点击回调接口
	 */
	public interface OnRankClickListener{
		public void onRankClick(int position,int rankID);
	}

	/**
	 * Stores the list as given, along with the base URL, without calling notifyDataSetChanged.
	 */
	public void setData(List<NewRankable> lists,String imageBaseUrl){
		rankList = lists;
		this.imageBaseUrl = imageBaseUrl;
	}

	/**
	 * 统计排行模块的点击事件
	 */
	void trackRankEvent(int i , String rankName) {

        // Counts the total rank event in Umeng and in EventSender before sending the per-module
        // event.
        MobclickAgent.onEvent(context,"event_cartoon_rank_total");
        EventSender.trackUmsEvent(context, "event_cartoon_rank_total", 0, null);
        eventParams.clear();
		// For position 2 and the name Hot, the key becomes 漫画排行_模块_2_Hot. It is sent with slot 103
		// and the same position.
		String key = "漫画排行_模块_"+i+"_"+rankName;
		eventParams.put("漫画排行_模块", key);
		EventSender.trackEventWithSlot(context, eventParams,
				"event_cartoon_rank_pv", "event_cartoon_rank_uv", 103, i);
	}

	/**
	 * Due when no effective time is stored (0) or when the stored time falls on a different day
	 * from normal.
	 */
	private boolean isReportDue(int type, int id, String label, Long normal) {
		Long latest = appContext.getApiClient().getEffectiveTime(type, id, label);
		return latest == 0 || !StringUtils.isSameDay(latest, normal);
	}
}
