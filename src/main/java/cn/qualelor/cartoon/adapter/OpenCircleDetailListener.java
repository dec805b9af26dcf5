/*
 * Opens SquareCircleDetailActivity for the post's circle, passing thid as circleId and always
 * asking that screen to refresh.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class OpenCircleDetailListener implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;
    final CircleDetailPostInfo info;

    OpenCircleDetailListener(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // bindItem attaches this listener even when the circle label is hidden. A thid of 0 is
        // filtered only by hiding the label while showCircleTag is on.
        Intent intent = new Intent(adapter.context, SquareCircleDetailActivity.class);
        intent.putExtra("circleId", info.getThid());
        intent.putExtra("needRefresh", true);
        adapter.context.startActivity(intent);
    }
}
