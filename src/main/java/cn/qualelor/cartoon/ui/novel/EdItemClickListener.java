/*
 * Opens a book when a row is tapped, taking the book from NovelRecommendFragment's edList at the
 * tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 详情列表项点击
 */
class EdItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    EdItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the edList index, so edList must match the adapter's
        // rows one to one.
        outer.openBook(outer.edList.get(position));
    }
}
