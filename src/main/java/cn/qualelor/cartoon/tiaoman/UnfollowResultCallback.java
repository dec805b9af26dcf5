/*
 * After an unfollow succeeds, marks the author at the given position as not followed and redraws
 * only that row.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class UnfollowResultCallback implements IndexListener {
    final AuthorAdapterListener owner;
    UnfollowResultCallback(AuthorAdapterListener o) { owner = o; }

    @Override
    public void onSelected(int position) {
        owner.owner.authorList.get(position).setIs_concern(0);
        owner.owner.authorAdapter.notifyItemChanged(position);
    }
}
