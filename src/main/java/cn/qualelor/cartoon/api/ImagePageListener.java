/*
 * Receives chapter-loading results for one page slot and caches the JSON of each parsed chapter.
 * If that chapter's download is still running, it raises the finished-page count and starts the
 * download task with the parsed image list. The ready and pay-dialog callbacks only print a
 * separator line.
 */
package cn.qualelor.cartoon.api;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import java.util.List;

import org.json.JSONObject;

final class ImagePageListener implements ChapterLoader.ChapterLoadCallback {
    final int pageIndex;
    final DownloadQueue download;
    final AppContext context;
    final long startTime;

    ImagePageListener(int pageIndex, DownloadQueue download, AppContext context, long startTime) {
        this.pageIndex = pageIndex;
        this.download = download;
        this.context = context;
        this.startTime = startTime;
    }

    @Override
    public void onChapterParsed(ChapterLoader loader, JSONObject json, List<BookImageInfo> images, int index, boolean flag) {
        // Caching comes first and happens on every parse, even when no download follows.
        CartoonApiUtils.cacheChapterJson(this.pageIndex, loader.getChapterId(), json);
        CartoonDownloadData downData = download.getDownData(loader.getPosition(), context);
        // Skipped when there is no download data for the loader's position, when the download is
        // finished, or when the loader reports itself done.
        if (downData != null && !downData.isFinished() && !loader.isDone()) {
            int taskIndex = downData.getNormalGroup().indexOfId(loader.getChapterId());
            // indexOfId gives -1 when the chapter has no task in the normal group. The count is
            // then left alone, but the task still starts.
            if (taskIndex != -1) {
                downData.getNormalTaskAt(taskIndex).setFinishedPages(images.size());
            }

            download.startTask(loader, this.context, images, this.startTime, downData, this.download);
        }

    }

    @Override
    public void onChapterReady(ChapterLoader loader) {
        System.out.println("---------------");
    }

    @Override
    public void onPayDialog(PayDialogBean bean, int first, int second, boolean firstFlag, boolean secondFlag) {
        System.out.println("---------------");
    }
}
