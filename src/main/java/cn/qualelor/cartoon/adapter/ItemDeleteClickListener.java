/*
 * Forwards a tap on a row's delete area to the DownloadListAdapter's listener, passing the task
 * from the view tag and the position recorded when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.DownloadTask;

class ItemDeleteClickListener implements View.OnClickListener {

    final int position;
    final DownloadListAdapter adapter;


    ItemDeleteClickListener( DownloadListAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DownloadTask downloadTask = (DownloadTask) view.getTag();
        if (adapter.listener != null)
            this.adapter.listener.onDeleteClick(downloadTask, this.position);
    }
}
