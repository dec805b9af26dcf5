/*
 * Marks the author at the given position as not followed (is_concern 0) and redraws only that row
 * of the author adapter.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class UnfollowCallback implements IndexListener {
    final AuthorClickListener listener;

    UnfollowCallback(AuthorClickListener authorClickListener) {
        this.listener = authorClickListener;
    }

    @Override
    public void onSelected(int position) {
        this.listener.fragment.authors.get(position).setIs_concern(0);
        this.listener.fragment.authorAdapter.notifyItemChanged(position);
    }
}
