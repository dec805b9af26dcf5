/*
 * Forwards an item click to the activity held by its ChapterSelectListener owner as
 * toggleSelection(position, itemPosition). This pairs the fixed position given at construction
 * with the row that was tapped.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterSelectListener adapterOwner;
    final int position;

    CommentItemClickListener(ChapterSelectListener adapterOwner, int position) {
        this.adapterOwner = adapterOwner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        adapterOwner.activity.toggleSelection(position, itemPosition);
    }
}
