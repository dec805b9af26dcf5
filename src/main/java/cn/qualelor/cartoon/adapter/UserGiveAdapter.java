/*
 * ListView adapter for gift records, where each row shows a giver's avatar, an auth badge, the
 * nickname, the gift name and count, and a relative time. Screen metrics are read once in the
 * constructor and used only when a row is first inflated, to size its height from the screen
 * width. Recycled rows keep their holder in the view tag, and the avatar view keeps the URL it
 * last loaded in its own tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.UserGiveInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGiveAdapter extends BaseAdapter {
	private List<UserGiveInfo> gifts;
	@SuppressWarnings("unused")
	private static final String TAG = "FaceGVAdapter";
	private Context context;
	@SuppressWarnings("deprecation")
	private Display display;
	private DisplayMetrics metrics;
	/**
	 * Maps six gift names to prop drawables, filled in the constructor.
	 */
	private Map<String, Integer> giftIcons = new HashMap<>();// 礼品列表

	public UserGiveAdapter(List<UserGiveInfo> gifts,Context context) {
		super();
		this.gifts = gifts;
		this.context=context;
		giftIcons.put("虫娘的角角", R.drawable.props_angle);
		giftIcons.put("催更卡", R.drawable.props_card);
		giftIcons.put("应援棒", R.drawable.props_baton);
		giftIcons.put("咸鱼", R.drawable.props_fish);
		giftIcons.put("明显不许的手办", R.drawable.props_dont);
		giftIcons.put("情书", R.drawable.props_letter);
		// Metrics come from the display at construction time, so a later change in screen width
		// does not change row height.
		display = AppUtils.getDisplay(context);
		metrics = new DisplayMetrics();
		display.getMetrics(metrics);
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UserGiveViewHolder itemViewHolder;
		if (convertView == null) {
			itemViewHolder = new UserGiveViewHolder();
			 
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_give_item, null);
			itemViewHolder.headImage = (SimpleDraweeView) convertView
					.findViewById(R.id.head_img);
			itemViewHolder.authorImage = (SimpleDraweeView) convertView
					.findViewById(R.id.author_img);
			itemViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.tv_contribution_news_content);
			itemViewHolder.goodsName=(TextView)convertView
					.findViewById(R.id.tv_goodsname);	
			itemViewHolder.goodsCount=(TextView)convertView
					.findViewById(R.id.tv_goodcount);	
			itemViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_contribution_news_time);
			itemViewHolder.itemLayout=(RelativeLayout) convertView.findViewById(R.id.layout);
			ViewGroup.LayoutParams params=itemViewHolder.itemLayout.getLayoutParams(); 
			// Row height is a fixed fraction of the screen width: for a 1080-pixel width, 1080 /
			// 5.9 is about 183.05, truncated to 183 pixels.
			params.height=(int) (metrics.widthPixels / 5.9); 
			itemViewHolder.itemLayout.setLayoutParams(params);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (UserGiveViewHolder) convertView.getTag();
		}
		
		// Data is read fresh on every call, whether the row was inflated or recycled, so each
		// field below is set on every bind.
		UserGiveInfo giftInfo = gifts.get(position);
		itemViewHolder.contentText.setText(StringUtils.formatText(giftInfo.getNickname()));
		itemViewHolder.goodsName.setText(giftInfo.getGoods_name());
		// A count of 3 is shown as "X3".
		itemViewHolder.goodsCount.setText("X"+giftInfo.getGoods_count());
		// The creation time goes through CartoonApiUtils.formatRelativeTime once per bind, so the
		// label reflects the moment the row was bound.
		String  timestring=CartoonApiUtils.formatRelativeTime(giftInfo.getCreatetime()); 
		itemViewHolder.timeText.setText(timestring);
		// With an empty auth URL the recycled row's old badge image is cleared.
		if (!StringUtils.isEmpty(giftInfo.getUser_auth_url()))
		{
			itemViewHolder.authorImage.setImageURI(Uri.parse(giftInfo.getUser_auth_url()));
		} else {
			itemViewHolder.authorImage.setImageURI((Uri) null);
		}
		if (!StringUtils.isEmpty(giftInfo.getHead())) {
			// The avatar reloads only when the URL differs from the tag, so rebinding a recycled
			// row to the same user avoids a new request.
			if(itemViewHolder.headImage.getTag()==null || !itemViewHolder.headImage.getTag().equals(giftInfo.getHead()))
			{
				Uri uri = Uri.parse(giftInfo.getHead());
		        itemViewHolder.headImage.setImageURI(uri);
		        itemViewHolder.headImage.setTag(giftInfo.getHead());

			}
		}
		
		
			return convertView;	
	}
	
	class UserGiveViewHolder {
		
		SimpleDraweeView headImage;
		SimpleDraweeView authorImage;
		TextView contentText;
		TextView goodsName;
		TextView goodsCount;
		TextView timeText;
		RelativeLayout itemLayout;
	}

}
