/*
 * Forwards a tap on a row's pause/wait area to the DownloadListAdapter's listener, passing the
 * task stored in the view's tag and the position recorded when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.DownloadTask;

class ItemPauseWaitClickListener implements View.OnClickListener {

    final int position;
    final DownloadListAdapter adapter;


    ItemPauseWaitClickListener(DownloadListAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DownloadTask downloadTask = (DownloadTask) view.getTag();
        if (adapter.listener != null)
            this.adapter.listener.onPauseWaitClick(downloadTask, this.position);
    }
}
