/*
 * Opens the personal home screen of a comment's author when the name is tapped, just as the avatar
 * listener does, looking the comment up by stored position.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class NameClickListener
implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final int position;

    NameClickListener(CommentListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PersonalNewHomeActivity.class);
        // The list is read when the tap happens, so an index past its current end throws.
        intent.putExtra("targetid", this.adapter.comments.get(this.position).getUserid());
        AppUtils.startActivity(this.adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
