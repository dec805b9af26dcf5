/*
 * Opens SquareCircleDetailActivity on click, passing footer.chapterListState as the circleId
 * extra, with no pagetype extra.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;

class SquareCircleClickListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    SquareCircleClickListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(footer.context, SquareCircleDetailActivity.class);
        i.putExtra("circleId", footer.chapterListState);
        footer.context.startActivity(i);
    }
}
