/*
 * Runs on its own thread to rewrite the stored catalogue for the book id. It deletes the existing
 * entries, then inserts each chapter of the activity's list in order.
 */
package cn.qualelor.cartoon.tiaoman;

/** 后台章节处理任务 */
class ChapterPrefetchTask implements Runnable {
    final ChapterListCallback parent;

    ChapterPrefetchTask(ChapterListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Thread.currentThread();
        parent.activity.appContext.getApiClient().deleteTiaomanCatalogue(parent.activity.bookId);
        try {
            for (int i = 0; i < parent.activity.chapterList.size(); i++) {
                parent.activity.appContext.getApiClient().insertTiaomanCatalogue(parent.activity.bookId, parent.activity.chapterList.get(i));
                // Waits 100 ms between inserts; an interrupt ends the loop and leaves the
                // remaining chapters uninserted.
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
