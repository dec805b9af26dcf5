package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.Gson;

import java.util.ArrayList;

import danmaku.engine.core.data.model.CommentContent;

/**
 * Background runnable for persisting danmaku to a local list.
 */
/* package */ class DanmuSaveRunnable implements Runnable {
    final DanmuSendCallback owner;
    final CommentContent danmuItem;
    final int imageId;
    final int chapterId;

    DanmuSaveRunnable(DanmuSendCallback owner, CommentContent danmuItem) {
        this.owner = owner;
        this.danmuItem = danmuItem;
        // The image and chapter shown when the send succeeded, before a page turn can change them.
        this.imageId = owner.activity.currentImage.getId();
        this.chapterId = owner.activity.chapterId;
    }

        /**
         * Runs off the main thread. It only appends when a stored record already exists for the
         * image.
         */
        @Override
        public void run() {
            synchronized (DanmuSaveRunnable.class) {
            ArrayList<DanmuBean> danmuList = owner.activity.appContext.getApiClient()
                    .getDanmuList(imageId);
            if (danmuList != null && danmuList.size() != 0) {
                DanmuBean danmu = danmuList.get(0);
                String content = danmu.getContent();
                Gson gson = new Gson();
                java.lang.reflect.Type dataType = new DanmuListTypeToken(this).getType();
                // The first record's content must be a JSON array of DanmuBean. The new item is
                // appended to it and the whole list is saved back.
                ArrayList<DanmuBean> danmuArray = (ArrayList) gson.fromJson(content, dataType);
                DanmuBean newDanmu = new DanmuBean();
                newDanmu.setUser_id(owner.activity.appContext.getUserId());
                newDanmu.setCid(chapterId);
                newDanmu.setComic_id(owner.activity.bookId);
                newDanmu.setContent(danmuItem.text);
                newDanmu.setImgid(imageId);
                // position is the color index chosen when sending.
                newDanmu.setRgb(owner.position);
                newDanmu.setTime(System.currentTimeMillis());
                danmuArray.add(newDanmu);
                String updatedContent = gson.toJson(danmuArray).toString();
                owner.activity.appContext.getApiClient().saveDanmu(owner.activity.bookId,
                        chapterId, imageId, updatedContent);
            }
            }
        }
    }
