/*
 * Forwards a tap on a download row's pause/wait area to the DownloadDetailAdapter's action
 * listener, passing the DownloadTask stored in the tapped view's tag.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.DownloadTask;

class PauseWaitClickListener implements View.OnClickListener {

    final DownloadDetailAdapter adapter;


    PauseWaitClickListener(  DownloadDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DownloadTask task = (DownloadTask) view.getTag();
        if (this.adapter.listener != null)
            this.adapter.listener.onPauseWaitClick(task);
    }
}
