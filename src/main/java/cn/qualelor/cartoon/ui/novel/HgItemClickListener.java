package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;


/**
 * 列表项点击
 */
class HgItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendFragment outer;

    HgItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes hgList directly, so it must match the adapter order.
        outer.openBook(outer.hgList.get(position));
    }
}
