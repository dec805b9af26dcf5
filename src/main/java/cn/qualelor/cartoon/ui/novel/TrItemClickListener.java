/*
 * Opens a book when a row is tapped, taking the book from NovelRecommendFragment's trList at the
 * tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 列表项点击
 */
class TrItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    TrItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the trList index, so trList must match the adapter's
        // rows one to one.
        outer.openBook(outer.trList.get(position));
    }
}
