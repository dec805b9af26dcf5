/*
 * Opens SquareCircleDetailActivity with footer.chapterListState as circleId and with pagetype set
 * to 2, started from the adapter's context.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class SquareCirclePagedClickListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    SquareCirclePagedClickListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(footer.context, SquareCircleDetailActivity.class);
        i.putExtra("circleId", footer.chapterListState);
        i.putExtra("pagetype", 2);
        footer.context.startActivity(i);
    }
}
