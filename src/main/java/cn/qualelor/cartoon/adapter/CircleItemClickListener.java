/*
 * Opens the circle detail screen for a tapped row of JoinedCircleAdapter2, passing the circle id
 * and a needRefresh flag of true.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class CircleItemClickListener implements View.OnClickListener {

    final JoinedCircleAdapter2 adapter;
    final int position;

    CircleItemClickListener(JoinedCircleAdapter2 circleAdapter, int position) {
        this.adapter = circleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SquareCircleDetailActivity.class);
        // Looks up the circle when tapped, using the position stored at bind time, so it reads the
        // list's current contents at that index.
        ZpJoinedCircleBean circle = adapter.circles.get(position);
        intent.putExtra("circleId", circle.getCid());
        intent.putExtra("needRefresh", true);
        adapter.context.startActivity(intent);
    }
}
