/*
 * Receives the three outcomes of a chapter load and updates the reading activity. A paywalled
 * chapter arrives as a PayDialogBean whose locked images are decrypted before being passed on. A
 * ready chapter clears the image list and refreshes. A parsed chapter passes on its images and
 * then requests danmaku for the current image. Each path dismisses the loading indicator and sets
 * activity.chapterId, from the loader or from the images.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.imagepages.ChapterLoader;

import java.util.List;

import org.json.JSONObject;

class ImagePagesListener implements ChapterLoader.ChapterLoadCallback {
    final TiaomanReadActivity activity;

    ImagePagesListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayDialog(PayDialogBean payDialogBean, int code, int totalPage, boolean continued, boolean isRead) {
        activity.dismissLoading();
        // sourceType takes the chapter id as it was before the loop below may change it.
        activity.sourceType = activity.chapterId;
        activity.payInfo = payDialogBean;
        List<BookImageInfo> images = payDialogBean.getLock_data().getData();
        EncryptMD5CustomAES AESEncode = new EncryptMD5CustomAES();
        for (BookImageInfo info : images) {
            // chapterId ends as the carid of the last image, so images from chapters 5, 5 and 6
            // leave it at 6.
            if (info.getCarid() != activity.chapterId) {
                activity.chapterId = info.getCarid();
            }
            String pwd_array = "AES_KEY_PLACEHOLDER";
            // Each image string is decoded with a fixed key and written back in place, so
            // onChaptersLoaded receives the decoded images.
            String resultStr = AESEncode.decode(info.getImage(), pwd_array);
            info.setImage(resultStr);
        }
        activity.onChaptersLoaded(true, images, payDialogBean, totalPage, continued);
    }

    @Override
    public void onChapterReady(ChapterLoader obj) {
        activity.dismissLoading();
        activity.chapterId = obj.getChapterId();
        // The flag is set true only when this chapter is the last one in chapterList; a null or
        // empty list leaves it unchanged.
        if (activity.chapterList != null && activity.chapterList.size() != 0) {
            int size = activity.chapterList.size();
            int cid = activity.chapterList.get(size - 1).getCid();
            if (activity.chapterId == cid) {
                activity.imageAdapter.setLoggedIn(true);
            } else {
                activity.imageAdapter.setLoggedIn(false);
            }
        }
        // The old images are cleared before refreshImages runs.
        activity.imageList.clear();
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setHasFooter(true);
        }
        activity.refreshImages();
    }

    @Override
    public void onChapterParsed(ChapterLoader obj, JSONObject jsonObj, List<BookImageInfo> imageList, int totalPage, boolean continued) {
        activity.chapterId = obj.getChapterId();
        activity.dismissLoading();
        activity.onChaptersLoaded(false, imageList, null, totalPage, continued);

        if (activity.currentImage != null) {
            // No danmaku request is made without a danmaku engine, and a null currentImage skips
            // it as well.
            if (activity.danmaEngine == null) return;
            activity.danmaSender.requestDanmu(activity.bookId, activity.chapterId, activity.currentImage.getId(), activity.danmaEngine, imageList);
        }
    }
}
