/*
 * Handles the reply to an unfollow request started from a focus row; only the primary callback
 * acts.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.TextActionListener;

class CancelFocusCallback implements TextActionListener{
    final CancelFocusClickListener parent;
    CancelFocusCallback(CancelFocusClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onPrimary(String tips) {
        // The size check guards removal by a position captured when the row was bound, so a
        // shrunken list is left alone.
        if(parent.owner.focusList!=null&&parent.owner.focusList.size()>parent.position){
            parent.owner.focusList.remove(parent.position);
            parent.owner.notifyDataSetChanged();
        }
    }
    @Override
    public void onSecondary(String url) {
    }
}
