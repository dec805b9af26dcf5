/*
 * Opens a book when a grid or list item is tapped, taking the book from NovelRecommendFragment's
 * newList at the tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 列表项点击
 */
class NewItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    NewItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the newList index, so newList must match the adapter's
        // items one to one.
        outer.openBook(outer.newList.get(position));
    }
}
