/*
 * Builds the footer row of a card and turns taps on its controls into callbacks. The constructor
 * inflates the layout and adds it to the container. bindCard then wires the host-only toggle, sort
 * text, sort icon and look-all area, but only for cards that have a works tag. Host-only and sort
 * order are kept here as booleans that flip on each tap and are reported through FooterListener.
 * Taps on host-only and sort are also tracked with EventSender before or after notifying.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

public class CardFooterView implements View.OnClickListener {
	private final Context context;
	private final FrameLayout container;

	private TextView floorText;
	private FrameLayout lookAllLayout;
	private TextView lookAllText;
	private TextView hostFloorText;
	private TextView sortText;
	private ImageView sortIcon;

	/**
	 * Starts ascending, and the sort icon's selected state always mirrors this flag.
	 */
	private boolean ascending = true;
	/**
	 * Off until the first tap on the host-floor text, and then flipped by each further tap.
	 */
	private boolean onlyHost = false;

	public CardFooterView(Context context, FrameLayout container){
		this.context = context;
		this.container = container;
		initViews();
	}

	/**
	 * GONE rather than INVISIBLE, so the look-all row also gives up its space in the layout.
	 */
	public void setLookAllVisible(boolean show){
		if(show){
			lookAllLayout.setVisibility(View.VISIBLE);
		}else{
			lookAllLayout.setVisibility(View.GONE);
		}
	}

	private void initViews(){
		// Inflated with no parent and then added to the container explicitly below.
		View view = LayoutInflater.from(context).inflate(R.layout.holder_card_img_footer, null);
		floorText = (TextView) view.findViewById(R.id.tv_floor);
		lookAllLayout = (FrameLayout) view.findViewById(R.id.item_look_all_comment);
		lookAllText = (TextView) view.findViewById(R.id.tv_lookAll_comment);
		hostFloorText = (TextView) view.findViewById(R.id.tv_floor_host);
		sortText = (TextView) view.findViewById(R.id.tv_sort);
		sortIcon = (ImageView) view.findViewById(R.id.iv_sort);

		// Syncs the icon with the initial ascending value before any tap.
		sortIcon.setSelected(ascending);
		container.addView(view);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.tv_floor_host){
			// The new value picks the text colour first, and only then is it reported, so
			// listeners see the state the user now sees.
			onlyHost = !onlyHost;
			if(onlyHost){
				hostFloorText.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
			}else{
				hostFloorText.setTextColor(context.getResources().getColor(R.color.comment_txt_color));
			}
			if(listener != null){
				listener.onHostOnlyChanged(onlyHost);
			}

			//只看楼主按钮
			HashMap<String, String> commHashMap = new HashMap<String, String>();
			commHashMap.put("帖子_只看楼主按钮", "帖子_只看楼主按钮");
			EventSender.trackEvent(context, commHashMap, "event_works_only_master_but_pv", "event_works_only_master_but_uv", 336);
		}else if(id == R.id.tv_sort){
			toggleSort();
		}else if(id == R.id.iv_sort){
			toggleSort();
		}
	}

	/**
	 * Flips the order, updates the icon and label, logs the tap, then notifies. For example, from
	 * ascending=true, a tap gives false, an unselected icon and the descending label, then
	 * onSortChanged(false).
	 */
	private void toggleSort(){
		ascending = !ascending;
		if(!ascending){
			sortIcon.setSelected(ascending);
			sortText.setText("倒序");
		}else{
			sortIcon.setSelected(ascending);
			sortText.setText("正序");
		}

		//点击排序
		HashMap<String, String> commHashMap = new HashMap<String, String>();
		commHashMap.put("帖子_排序按钮", "帖子_排序按钮");
		EventSender.trackEvent(context, commHashMap, "event_works_sort_but_pv", "event_works_sort_but_uv", 337);

		if(listener != null){
			listener.onSortChanged(ascending);
		}
	}

	/**
	 * Listeners are attached only when info and its works tag are non-null. Otherwise the footer's
	 * controls stay without click handling, and a later call with a tagged card can still wire
	 * them.
	 */
	public void bindCard(CardInfo info){
		if(info != null && info.getWorks_tag() != null){
			hostFloorText.setOnClickListener(this);
			sortText.setOnClickListener(this);
			sortIcon.setOnClickListener(this);
			lookAllLayout.setOnClickListener(new LookAllClickListener(CardFooterView.this));
		}
	}

	/**
	 * Package-private so LookAllClickListener can read it at click time; a null value makes every
	 * callback a no-op.
	 */
	FooterListener listener;

	public void setListener(FooterListener listener){
		this.listener = listener;
	}

	/**
	 * Values passed are the new states after toggling: true means host-only on, or ascending
	 * order.
	 */
	public static interface FooterListener {
		public void onLookAllClick();
		public void onHostOnlyChanged(boolean value);
		public void onSortChanged(boolean value);
	}
}
