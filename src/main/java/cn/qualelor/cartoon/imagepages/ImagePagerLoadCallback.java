/*
 * Relays ChapterLoader callbacks to the activity. Parsed pages go to onImagesLoaded as unpaid
 * pages and trigger a danmaku request for the current image. A ready signal clears the loading
 * flag and ends a list refresh or load-more. A pay payload has its locked images decoded and
 * handed on as paid pages; without lock data the reader shows a toast and closes.
 */
package cn.qualelor.cartoon.imagepages;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;

import java.util.List;

import org.json.JSONObject;

/**
 * Dispatches ChapterLoader events back to the host activity.
 */
/* package */ class ImagePagerLoadCallback implements ChapterLoader.ChapterLoadCallback {
    final ImagePagerActivity activity;

    ImagePagerLoadCallback(ImagePagerActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onChapterParsed(ChapterLoader presenter, JSONObject data,
                List<BookImageInfo> pages, int totalPages, boolean isFinal) {
            // The unpaid path passes false for paid, null pay data, no reload and start 0, with
            // totalPages as the end.
            activity.onImagesLoaded(false, isFinal, pages, null, false, 0, totalPages);
            // Danmaku is requested only when both a current image and a player exist.
            if (activity.currentImage != null && activity.danmakuPlayer != null) {
                activity.danmuManager.requestDanmu(activity.bookId, activity.chapterId, activity.currentImage.getId(),
                        activity.danmakuPlayer, pages);
            }
        }

        /**
         * Clears the loading flag. In list mode (READ_MODE_SCROLL), LOAD_CURRENT ends a pull-refresh and
         * LOAD_NEXT ends a load-more. Other modes need nothing here.
         */
        @Override
        public void onChapterReady(ChapterLoader presenter) {
            activity.isLoadingChapter = false;
            if (activity.readMode == ImagePagerActivity.READ_MODE_SCROLL) {
                if (activity.loadDirection == ImagePagerActivity.LOAD_CURRENT) {
                    activity.scrollListView.onRefreshComplete();
                } else if (activity.loadDirection == ImagePagerActivity.LOAD_NEXT) {
                    activity.scrollListView.onLoadComplete();
                }
            }
        }

        @Override
        public void onPayDialog(PayDialogBean payInfo, int pageStart, int pageEnd, boolean isFinalBatch,
                boolean reloadCurrent) {
            PayDialogBean payData = payInfo;
            activity.payDialogBean = payData;
            // When reloading the current page the start moves back by one, so pageStart 5 becomes
            // 4.
            int adjustedStart = reloadCurrent ? pageStart - 1 : pageStart;
            if (payData != null && payData.getLock_data() != null && payData.getLock_data().getData() != null) {
                List<BookImageInfo> lockedPages = payData.getLock_data().getData();
                int lockedTotal = payData.getLock_data().getPage();
                EncryptMD5CustomAES decryptor = new EncryptMD5CustomAES();
                for (BookImageInfo image : lockedPages) {
                    // Each locked image sets chapterId from its carid, so after the loop it holds
                    // the last image's value.
                    activity.chapterId = image.getCarid();
                    activity.chapterId = image.getCarid();
                    // Every image gets the lock data's page count as its total.
                    image.setTotal(lockedTotal);
                    String encoded = image.getImage();
                    // The image field is decoded with EncryptMD5CustomAES before the pages are
                    // handed on.
                    String decoded = decryptor.decode(encoded, "REPLACE_WITH_IMAGE_KEY");
                    image.setImage(decoded);
                }
                activity.onImagesLoaded(true, isFinalBatch, lockedPages, payData, reloadCurrent, adjustedStart, pageEnd);
                // refreshChapterInfo runs after the pages are handed over, once chapterId has been
                // set from them.
                activity.refreshChapterInfo();
            } else {
                // A payload without lock data, or a null payload, shows an update prompt and
                // closes the reader.
                AppUtils.showToast(activity, "出错啦，请更新至最新版本", Toast.LENGTH_SHORT);
                activity.finish();
            }
        }
    }
