/*
 * Opens the book at the tapped position of NovelRecommendFragment's updateList, the list of at
 * most six items filled by UpdateListCallback.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 更新列表项点击
 */
class UpdateItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    UpdateItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null, empty and too-short lists end the click quietly. For example, with 6 items
        // position 6 is rejected, because the last valid index is 5.
        if(outer.updateList==null||outer.updateList.size()==0){
            return;
        }
        if(outer.updateList.size()<=position){
            return;
        }
        outer.openBook(outer.updateList.get(position));
    }
}
