/*
 * Opens the book at the tapped position of NovelRecommendFragment's full updateSourceList, not the
 * six-item updateList, so that list must match this adapter's rows.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 更新列表项点击
 */
class UpdateSourceItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    UpdateSourceItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.openBook(outer.updateSourceList.get(position));
    }
}
