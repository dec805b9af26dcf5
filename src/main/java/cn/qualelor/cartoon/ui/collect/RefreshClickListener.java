/*
 * Click handler that reloads the collected books from page 0, passing true to loadCollectPage.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    
    final NovelCollectFragment fragment;
    
    RefreshClickListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.loadCollectPage(0, true);
    }
}
