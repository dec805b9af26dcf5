/*
 * Binds chat messages into RecyclerView rows using one row layout that holds both an own-side and
 * a peer-side avatar and bubble. onCreateViewHolder hands off to inflateViewHolder, and
 * onBindViewHolder hands off to bindChatItem, which shows one side and hides the other for each
 * message. The own avatar and user id are read once at construction. The peer avatar is set later
 * through setPeerAvatar and is read only at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ReportDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.helper.ProfileClickListener;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatAdapter extends BaseListAdapter<ReportDetailInfo>
{
	private final AppContext appContext;
	/**
	 * Cached at construction and passed to the profile click listener; the own/peer test in
	 * bindChatItem reads the user id from the app context again instead.
	 */
	private final int userId;
	private final String ownAvatar;
	/**
	 * Null until setPeerAvatar is called; rows bound while it is null get an empty URI.
	 */
	private String peerAvatar;
	
	public ChatAdapter(Context context)
	{
		super(context);
		this.appContext = AppUtils.getAppContext(context);
		this.userId = this.appContext.getUserId();
		// The own avatar comes from getUserHead(); a null value is turned into an empty URI at
		// bind time.
		this.ownAvatar = this.appContext.getUserHead();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		bindChatItem((ChatViewHolder)viewHolder, position);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewtype)
	{
		return inflateViewHolder(parent, viewtype);
	}
	
	public ChatViewHolder inflateViewHolder(ViewGroup parent,
			int viewtype)
	{
		return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_zp_conversation_imlib, parent, false));
	}
	
	public void bindChatItem(ChatViewHolder viewHolder, int position)
	{
		ReportDetailInfo item = items.get(position);
		// A message counts as the user's own only when its opid is 0 and the app context reports a
		// positive user id; for example, opid 0 with user id 0 falls to the peer branch.
		if(item.getOpid()==0&&appContext.getUserId()>0)
		{
			//自己的消息
			viewHolder.peerHead.setVisibility(View.INVISIBLE);
			viewHolder.ownHead.setVisibility(View.VISIBLE);
			viewHolder.peerContent.setVisibility(View.GONE);
			viewHolder.ownContent.setVisibility(View.VISIBLE);
			viewHolder.ownHead.setImageURI(Uri.parse(ownAvatar != null ? ownAvatar : ""));
			String oc = item.getContent() != null ? item.getContent() : "";
			// Own content is rendered as HTML with null treated as empty text; the peer branch
			// sets the raw content without HTML parsing.
			viewHolder.ownContent.setText(Html.fromHtml(oc));
			viewHolder.ownContent
					.setBackgroundResource(R.mipmap.rc_ic_bubble_right);
			// Only the own avatar gets a click listener here, built from the user id cached at
			// construction, converted to a string.
			viewHolder.ownHead.setOnClickListener(new ProfileClickListener(context, ""+ userId));
			viewHolder.timeText.setText(DateUtils.formatRelativeTimestamp(item.getTime()));
		}
		else
		{
			//对方消息
			viewHolder.peerHead.setVisibility(View.VISIBLE);
			viewHolder.ownHead.setVisibility(View.INVISIBLE);
			viewHolder.peerContent.setVisibility(View.VISIBLE);
			viewHolder.ownContent.setVisibility(View.GONE);
			viewHolder.peerHead.setImageURI(Uri.parse(peerAvatar != null ? peerAvatar : ""));
			viewHolder.peerContent.setText(item.getContent());
			viewHolder.peerContent
					.setBackgroundResource(R.mipmap.rc_ic_bubble_left);
			viewHolder.timeText.setText(DateUtils.formatRelativeTimestamp(item.getTime()));
		}
	}
	
	/**
	 * Only rows bound after this call show the new avatar; rows already on screen keep theirs
	 * until they are rebound.
	 */
	public void setPeerAvatar(String avatar)
	{
		this.peerAvatar = avatar;
	}
	
	/**
	 * Looks up the two avatars, the two bubbles and the timestamp once per inflated row, so
	 * bindChatItem only toggles and fills them.
	 */
	class ChatViewHolder extends RecyclerView.ViewHolder
	{
		private SimpleDraweeView peerHead;
		private SimpleDraweeView ownHead;
		private TextView peerContent;
		private TextView ownContent;
		private TextView timeText;
		public ChatViewHolder(View view)
		{
			super(view);
			peerHead = (SimpleDraweeView) view.findViewById(R.id.user_head);
			ownHead = (SimpleDraweeView) view.findViewById(R.id.already_head);
			peerContent = (TextView) view.findViewById(R.id.user_content);
			ownContent = (TextView) view.findViewById(R.id.already_content);
			timeText = (TextView) view.findViewById(R.id.rc_time);
		}
	}
}
