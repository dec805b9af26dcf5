/*
 * Receives checkbox changes from BookFlagAdapter, writes them into the fragment's bookFlags, then
 * refreshes the list and recalculates the select-all state.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.adapter.BookFlagAdapter;

class BookFlagSelectListener implements BookFlagAdapter.BookFlagCheckListener {
    final BookFlagFragment fragment;

    BookFlagSelectListener(BookFlagFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFlagChecked(boolean checked, int position)
    {
        // Ignored until onResume has loaded bookmarks.
        if (fragment.bookFlags != null)
        {
            fragment.bookFlags.get(position).setIsSelect(checked);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateSelectionState();
        }
    }
}
