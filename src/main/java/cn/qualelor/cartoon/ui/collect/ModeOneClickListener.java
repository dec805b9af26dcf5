/*
 * Click handler that calls fragment.pushSelectedCollects with argument 1 for the current
 * selection.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    
    final NovelCollectFragment fragment;
    
    ModeOneClickListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.pushSelectedCollects(1);
    }
}
