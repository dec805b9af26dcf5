package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

/**
 * Opens the post from its description unless a link inside it was just tapped.
 */
class PostItemClickListener implements View.OnClickListener {
    final CircleDetailPostInfo post;
    private final int position;
    private final CirclePostAdapter adapter;

    PostItemClickListener(CirclePostAdapter adapter, int position, CircleDetailPostInfo post) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // When a click is blocked, the flag is reset here, so only that one click is skipped.
        if (adapter.itemListener == null || adapter.clickBlocked) {
            adapter.clickBlocked = false;
            return;
        }
        adapter.itemListener.onItemClick(position, post);
        adapter.clickBlocked = false;
    }

}
