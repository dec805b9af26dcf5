/*
 * Forwards a tap on a download row's delete area to the DownloadDetailAdapter's action listener,
 * passing the DownloadTask that getView stored in the view's tag.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.DownloadTask;

class DeleteClickListener3 implements View.OnClickListener {

    final DownloadDetailAdapter adapter;


    DeleteClickListener3(DownloadDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DownloadTask task = (DownloadTask) view.getTag();
        if (this.adapter.listener != null)
            this.adapter.listener.onDeleteClick(task);
    }
}
