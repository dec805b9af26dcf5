/*
 * Click handler for a post's praise control. It checks the user id from the adapter's app context,
 * then either asks the owning adapter to send a praise request for the bound post or opens the
 * login screen.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.login.LoginUI;

class ActionClickListener
implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo post;
    final CircleDetailPostAdapter.PostViewHolder viewHolder;

    /**
     * Adapter, post and holder are captured when the listener is created, so each row's listener
     * acts on the post it was bound with.
     */
    ActionClickListener(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo, CircleDetailPostAdapter.PostViewHolder postViewHolder) {
        this.adapter = adapter;
        this.post = circleDetailPostInfo;
        this.viewHolder = postViewHolder;
    }

    // logged-in users send the praise request, others are sent to the login screen
    @Override
    public void onClick(View view) {
        // A user id of zero is treated as not logged in.
        if (this.adapter.appContext.getUserId() != 0) {
            this.adapter.requestPraise(this.post, this.viewHolder.praiseCount, this.viewHolder.praiseCount);
        } else {
            this.adapter.context.startActivity(new Intent(this.adapter.context, LoginUI.class));
        }
    }
}
