/*
 * Delete-button handler that opens the fragment's delete confirmation only when at least one
 * collected book is selected; with none selected the click does nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {
    
    final NovelCollectFragment fragment;
    
    DeleteClickListener2(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if(fragment.selectedCollects.size() > 0) {
            fragment.showDeleteConfirm();
        }
    }
}
