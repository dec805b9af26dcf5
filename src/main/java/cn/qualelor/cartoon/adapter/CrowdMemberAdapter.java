/*
 * Shows a session's members as avatar-and-name cells followed by action cells: an add cell and,
 * when the trailing flag is set, a remove cell. getItemCount adds those extra cells to the members
 * in items, and getItemViewType marks each position as a member (0), add (1) or remove (2). Member
 * avatars open that member's profile; action avatars launch a screen carrying the session type,
 * target id and nickname, the add screen for a result.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.message.DelContactActivity;
import cn.qualelor.cartoon.ui.message.MyFocusOtherActivity;
import cn.qualelor.cartoon.helper.ProfileClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrowdMemberAdapter extends com.gallezo.BaseListAdapter {

	private int sessionType;
	private String targetId;
	private final String nickname;
	/**
	 * When true and more than one member is listed, a remove cell follows the add cell.
	 */
	private boolean hasTrailingItem = false;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ContactViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public CrowdMemberAdapter(Context context, int sessionType, String targetId, String nickname) {
		super(context);
		this.sessionType = sessionType;
		this.targetId = targetId;
		this.nickname = nickname;
	}

	public ContactViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false);
		return new ContactViewHolder(view);
	}

	public void bindHolder(ContactViewHolder holder, final int position) {
		int vtype = 0;
		vtype = getItemViewType(position);
		// Action cells hide the name and reuse the avatar view as the button.
		if (vtype==1) {
			holder.avatar.setImageResource(R.mipmap.jiahao);
			holder.nameView.setVisibility(View.GONE);
			holder.avatar.setOnClickListener(new ContactClickListener(1));
		}else if(vtype==2){
			holder.avatar.setImageResource(R.mipmap.jianhao);
			holder.nameView.setVisibility(View.GONE);
			holder.avatar.setOnClickListener(new ContactClickListener(2));
		}
		else {
			// Member cells index items directly, since the action cells come only after all
			// members.
			final ZpSessionListBean member = (ZpSessionListBean) items.get(position);
			if (member != null) {
				holder.avatar.setOnClickListener(new ProfileClickListener(context,member.getUserid()));
			}
			// With no head URL the avatar keeps whatever image the recycled view last showed.
			if (!TextUtils.isEmpty(member.getHead())) {
				Uri uri1 = Uri.parse(member.getHead());
				holder.avatar.setImageURI(uri1);
			}
			holder.nameView.setText(member.getNickname());
			if (!TextUtils.isEmpty(member.getUser_auth_url())) {
				holder.authBadge.setVisibility(View.VISIBLE);
				holder.authBadge.setImageURI(Uri.parse(member.getUser_auth_url()));
			} else {
				// INVISIBLE rather than GONE keeps the badge's space, so cells stay aligned with
				// and without a badge.
				holder.authBadge.setVisibility(View.INVISIBLE);
			}
		}

	}

	public void setHasTrailingItem(boolean hasTrailingItem){
		this.hasTrailingItem = hasTrailingItem;
	}

	@Override
	public int getItemViewType(int position) {
		int result = 0;
		// A count of 2 arises only from a single member: position 0 is that member and position 1
		// the add cell.
		if(getItemCount() <= 2){
			if(position != 0){
				result = 1;
			}
		}
		else if(getItemCount() > 2){
			// With 3 members and the flag set the count is 5: positions 0 to 2 are members, 3 is
			// add and 4 is remove; without the flag the count is 4 and position 3 is add.
			if(hasTrailingItem){
				if(position == getItemCount() - 1)
					result = 2;
				else if(position == getItemCount() - 2)
					result = 1;
			}
			else{
				if(position == getItemCount() - 1)
					result = 1;
			}

		}

		return result;
	}

	@Override
	public int getItemCount() {
		// An empty list yields 0 cells with no add cell, and a single member yields 2 cells
		// whatever the trailing flag says.
		int result = items.size();
		if(items.size() == 1)
			result = 2;
		else if(items.size() > 1){
			if(hasTrailingItem)
				result = items.size() + 2;
			else
				result = items.size() + 1;
		}

		return  result;
	}

	class ContactViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView authBadge;
		private SimpleDraweeView avatar;
		private TextView nameView;

		public ContactViewHolder(View view) {
			super(view);
			this.avatar = (SimpleDraweeView) view.findViewById(R.id.imageView);
			this.authBadge = (SimpleDraweeView) view.findViewById(R.id.user_auth_url);
			this.nameView = (TextView) view.findViewById(R.id.cq_name);
		}
	}

	/**
	 * Handles the add (1) and remove (2) cells; any other action type does nothing on click.
	 */
	class ContactClickListener implements View.OnClickListener {
		private int actionType;
		private ZpSessionListBean session = null;

		public ContactClickListener(int actionType) {
			this.actionType = actionType;
		}

		public ContactClickListener(int actionType, ZpSessionListBean session){
			this.actionType = actionType;
			this.session = session;
		}

		@Override
		public void onClick(View v) {

			if (actionType == 1) {

				// Started for a result with request code 200, which needs context to be an
				// Activity or the cast fails.
				Intent intent = new Intent(context, MyFocusOtherActivity.class);
				intent.putExtra("sessionType", sessionType);
				intent.putExtra("targetid", CrowdMemberAdapter.this.targetId);
				intent.putExtra("nickname", nickname);
				intent.setClass(context, MyFocusOtherActivity.class);
				((Activity) context).startActivityForResult(intent, 200);
			}else if (actionType == 2) {
				// The remove screen is started through AppUtils.startActivity and returns no
				// result.
				Intent intent = new Intent(context, DelContactActivity.class);
				intent.putExtra("sessionType", sessionType);
				intent.putExtra("targetid", CrowdMemberAdapter.this.targetId);
				intent.putExtra("nickname", nickname);
				AppUtils.startActivity(context, DelContactActivity.class, intent);
			}
		}
	}

}
