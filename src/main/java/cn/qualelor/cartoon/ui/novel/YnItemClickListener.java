/*
 * Opens a book when a row is tapped, taking the book from NovelRecommendFragment's ynList at the
 * tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 列表项点击
 */
class YnItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    YnItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the ynList index, so ynList must match the adapter's
        // rows one to one.
        outer.openBook(outer.ynList.get(position));
    }
}
