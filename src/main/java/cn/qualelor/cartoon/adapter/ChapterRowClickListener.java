/*
 * Click handler for the progress area of a chapter row, reporting its fixed position and that
 * chapter to the adapter's listener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ChapterRowClickListener implements View.OnClickListener {
    final ChapterDownloadAdapter owner;
    final int position;

    ChapterRowClickListener(ChapterDownloadAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;

    }

    @Override
    public void onClick(View v) {
        owner.listener.onChapterClick(position, owner.chapters.get(position));
    }
}
