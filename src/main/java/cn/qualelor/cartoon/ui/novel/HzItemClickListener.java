/*
 * Opens a book when a row is tapped, taking the book from NovelRecommendFragment's hzList at the
 * tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 列表项点击
 */
class HzItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    HzItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the hzList index, so hzList must match the adapter's
        // rows one to one.
        outer.openBook(outer.hzList.get(position));
    }
}
