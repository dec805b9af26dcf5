/*
 * Opens the profile screen of a reply's author when the name is tapped, just as
 * ReplyAvatarClickListener does for the avatar: the comment is looked up in the adapter's items by
 * the bind-time position and its user id sent as targetid.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class ReplyNameClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final int position;

    ReplyNameClickListener(ReplyListAdapter owner,int position){
        super();
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context,PersonalNewHomeActivity.class);
        i.putExtra("targetid", owner.items.get(position).getUserId());
        AppUtils.startActivity(owner.context, PersonalNewHomeActivity.class, i);
    }
}
