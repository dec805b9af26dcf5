package cn.qualelor.cartoon.ui.novel;

import android.view.View;


/**
 * 点击打开第一项
 */
class FirstItemClickListener implements View.OnClickListener{
    final NovelRecommendFragment outer;

    FirstItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Opens the first full update result, not the trimmed display list; an empty result does
        // nothing.
        if(outer.updateSourceList==null||outer.updateSourceList.size()==0){
            return;
        }
        outer.openBook(outer.updateSourceList.get(0));
    }
}
