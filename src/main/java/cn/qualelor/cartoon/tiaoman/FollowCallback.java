/*
 * Marks the author at the given position as followed (is_concern 1) in the fragment's author list
 * and redraws just that row.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class FollowCallback implements IndexListener {
    final AuthorClickListener listener;

    FollowCallback(AuthorClickListener authorClickListener) {
        this.listener = authorClickListener;
    }

    @Override
    public void onSelected(int position) {
        this.listener.fragment.authors.get(position).setIs_concern(1);
        this.listener.fragment.authorAdapter.notifyItemChanged(position);
    }
}
