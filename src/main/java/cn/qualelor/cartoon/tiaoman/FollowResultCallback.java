/*
 * After a follow succeeds, marks the author at the given position as followed and redraws only
 * that row of the author list.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class FollowResultCallback implements IndexListener {
    final AuthorAdapterListener owner;
    FollowResultCallback(AuthorAdapterListener o) { owner = o; }

    @Override
    public void onSelected(int position) {
        owner.owner.authorList.get(position).setIs_concern(1);
        owner.owner.authorAdapter.notifyItemChanged(position);
    }
}
