/*
 * Handles a tap in the chapter list. It saves reading progress, fetches the tapped chapter from
 * the adapter and, if that chapter differs from the current one, loads it from the network or from
 * a local download depending on its download status. It then resets the page position, hides the
 * controls and shows the loading dialog. Tapping the current chapter only closes the list, and a
 * missing item closes it with a log line.
 */
package cn.qualelor.cartoon.imagepages;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

/**
 * Handles chapter list item taps to switch chapters.
 */
/* package */ class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePagerActivity activity;

    ChapterItemClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Progress is saved first, so the chapter being left is recorded before any state changes.
        activity.saveReadingProgress();
        CartoonBookChapterInfo item = (CartoonBookChapterInfo)
                activity.chapterListView.getAdapter().getItem(position);
        if (item == null) {
            activity.hideChapterList();
            Log.d("Item", "Error  get Error");
            return;
        }
        int newCid = item.getCid();
        if (newCid != activity.chapterId) {
            int newIndex = activity.getChapterPosition(newCid);
            // Status 0 or DOWN_LOADING sends the request to refreshChapter over the network, while
            // Have_down_loaded reads it with loadChapter from storage.
            int status = CartoonApiUtils.getDownloadStatus(
                    activity.bookId, newCid, activity);
            activity.loadDirection = ImagePagerActivity.LOAD_NEXT;
            if (status == 0 || status == R.string.DOWN_LOADING) {
                if (activity.appContext.isNetworkConnected()) {
                    activity.chapterLoader.refreshChapter(
                            activity.bookId, newCid, newIndex + 1, 1, true, true);
                } else {
                    // With no network the tap is dropped at this point: no state is reset and the
                    // list stays open.
                    return;
                }
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setIsfromdown(false);
                }
            } else if (status == R.string.Have_down_loaded) {
                activity.chapterLoader.loadChapter(
                        activity.bookId, newCid, newIndex + 1, 1, true, true);
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.setIsfromdown(true);
                }
            }
            // State resets for every other status, even when no load started.
            activity.currentPosition = 0;
            activity.currentPage = 0;
            activity.flyState = ImagePagerActivity.FlyState.Fly_Close;
            activity.hideControls();
            activity.showLoadingDialog();
            activity.chapterAdapter.notifyDataSetChanged();
            activity.chapterId = newCid;
        } else {
            activity.hideChapterList();
        }
    }
}
