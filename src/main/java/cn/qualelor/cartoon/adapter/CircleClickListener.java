/*
 * Opens the circle detail screen for the circle a post belongs to, passing the post's thid as the
 * circle id.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class CircleClickListener
implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo post;

    CircleClickListener(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo) {
        this.adapter = adapter;
        this.post = circleDetailPostInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, SquareCircleDetailActivity.class);
        intent.putExtra("circleId", this.post.getThid());
        // The flag is sent as true on every click, so the receiving screen always gets needRefresh
        // set.
        intent.putExtra("needRefresh", true);
        this.adapter.context.startActivity(intent);
    }
}
