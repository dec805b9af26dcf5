/*
 * Opens SquareCircleDetailActivity for a tapped search result, passing the item's id as the
 * "circleId" extra and starting it from the adapter's package-private context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class SearchResultClickListener implements View.OnClickListener {
    final SquareSearchResultBean.SquareSearchResultItemBean bean;
    final SquareSearchResultAdapter adapter;

    SearchResultClickListener(SquareSearchResultAdapter adapter, SquareSearchResultBean.SquareSearchResultItemBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, SquareCircleDetailActivity.class);
        intent.putExtra("circleId", bean.getId());
        adapter.context.startActivity(intent);
    }
}
