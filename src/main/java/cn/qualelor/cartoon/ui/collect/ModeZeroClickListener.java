/*
 * Click handler that calls fragment.pushSelectedCollects with argument 0 for the current
 * selection.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class ModeZeroClickListener implements View.OnClickListener {
    
    final NovelCollectFragment fragment;
    
    ModeZeroClickListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.pushSelectedCollects(0);
    }
}
