/*
 * Opens the personal home screen of a comment's author when its avatar is tapped, finding the
 * comment by stored position in the adapter's shared list.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AvatarClickListener
implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final int position;

    AvatarClickListener(CommentListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PersonalNewHomeActivity.class);
        // The position is resolved when the tap happens, so the list must still hold that index or
        // the lookup throws.
        intent.putExtra("targetid", this.adapter.comments.get(this.position).getUserid());
        AppUtils.startActivity(this.adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
