/*
 * Reacts to book download events for QcDownloadActivity. When a task finishes, onTaskDone finds
 * the chapter with the task's volume and chapter ids in every volume, marks it state 3, counts it
 * in downloadIndex and refreshes the adapter. Once downloadIndex reaches the number of pending
 * chapters, the batch is reset: the flag, pending list, counter and selection count are cleared,
 * the button text is restored and the count view is hidden. onTaskReset only logs the ids.
 */
package cn.qualelor.cartoon.qcdownload;

import android.util.Log;
import android.view.View;

import cn.qualelor.cartoon.R;

class DownloadProgressListener implements BookDownloadData.BookDownloadListener {
    final QcDownloadActivity activity;

    DownloadProgressListener(QcDownloadActivity qcdownloadActivity) {
        activity = qcdownloadActivity;
    }

    @Override
    public void onTaskStart(int i, int j, DownloadTaskGroup downloadtaskgroup, DownloadTask downloadtask, boolean flag)
    {
    }

    @Override
    public void onTaskDone(int i, int j, DownloadTaskGroup downloadtaskgroup, DownloadTask downloadtask)
    {
        System.out.println((new StringBuilder("completeDownTask sid==")).append(downloadtask.getVolumeId()).append(",info.cid===").append(downloadtask.getChapterId()).toString());
        // With no volumes the search is skipped, but the completion check below still runs.
        if (activity.volumes != null && activity.volumes.size() != 0 && downloadtask != null)
        {
            i = 0;
            do
            {
                if (i >= activity.volumes.size())
                {
                    break;
                }
                // The inner break stops at the first match, so each volume adds at most one to
                // downloadIndex for a given task.
                for (j = 0; j < activity.volumes.get(i).getChapterlist().size(); j++)
                {
                    if (activity.volumes.get(i).getChapterlist().get(j).getSid() != downloadtask.getVolumeId() || activity.volumes.get(i).getChapterlist().get(j).getCid() != downloadtask.getChapterId())
                    {
                        continue;
                    }
                    activity.volumes.get(i).getChapterlist().get(j).setState(3);
                    activity.downloadIndex++;
                    break;
                }

                i++;
            } while (true);
            activity.adapter.notifyDataSetChanged();
        }
        // Example: with three pending chapters, the third matched completion makes downloadIndex 3
        // and ends the batch.
        if (activity.downloadIndex == activity.pendingChapters.size())
        {
            activity.downloading = false;
            activity.pendingChapters.clear();
            activity.downloadIndex = 0;
            activity.downloadText.setText(R.string.bookselfTitle_DownLoad);
            activity.selectedCount = 0;
            activity.downloadCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskReset(int i, int j, DownloadTaskGroup downloadtaskgroup, DownloadTask downloadtask)
    {
        Log.d("--waitdowntask---", (new StringBuilder("bid--")).append(downloadtask.getBookId()).append("sid--").append(downloadtask.getVolumeId()).append("cid---").append(downloadtask.getChapterId()).toString());
    }

    @Override
    public void onTaskStatusChanged(DownloadTask downloadtask, int i)
    {
    }
}
