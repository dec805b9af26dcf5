/*
 * Click handler for a chapter row's checkbox: it reports its fixed position and the chapter at
 * that index to the adapter's listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ChapterCheckClickListener implements View.OnClickListener {
    final ChapterDownloadAdapter owner;
    final int position;

    ChapterCheckClickListener(ChapterDownloadAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onChapterClick(position, owner.chapters.get(position));
    }
}
