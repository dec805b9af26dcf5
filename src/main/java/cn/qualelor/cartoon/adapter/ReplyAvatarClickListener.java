/*
 * Opens the profile screen of a reply's author, looking the comment up in the adapter's items by
 * the bind-time position and passing its user id as targetid.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class ReplyAvatarClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final int position;

    ReplyAvatarClickListener(ReplyListAdapter owner, int position){
        super();
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.context,PersonalNewHomeActivity.class);

        // items is read at click time, so the position must still be valid in the current list.
        i.putExtra("targetid", owner.items.get(position).getUserId());
        AppUtils.startActivity(owner.context, PersonalNewHomeActivity.class, i);
    }
}
