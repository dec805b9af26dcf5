/*
 * Reads a chapter's cached JSON from the external chapter-info directory on a background thread,
 * parses its pages into the loader's shared page list and posts the outcome to the handler.
 * Message what 1 means cached text was found, even if parsing then failed. Message what 2 means
 * there was no cached text. The page list is filled before the message is sent.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.api.CartoonApiUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background thread that reads cached chapter data from local storage.
 */
/* package */ class ChapterLoadThread extends Thread {
    final ChapterLoader loader;
    final int comicId;
    final int chapterId;
    final int fromIndex;
    final Handler handler;

    ChapterLoadThread(ChapterLoader loader, int comicId, int chapterId, int fromIndex, Handler handler) {
        this.loader = loader;
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.fromIndex = fromIndex;
        this.handler = handler;
    }

        @Override
        public void run() {
            super.run();
            // The message starts with what 1 and is switched to 2 only when no cached text is
            // found.
            Message msg = Message.obtain();
            msg.what = 1;
            try {
                // After a short 50 ms pause the file is read; an interrupt is only logged and the
                // read goes on.
                sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Integer comicId = this.comicId;
            Integer chapterId = this.chapterId;
            // The path is CHAPTER_INFO_DIR, then comicId, a separator and chapterId; comic 12 and
            // chapter 345 give .../12/345.
            String json = CartoonApiUtils.readExternalFile(
                    AppSettings.CHAPTER_INFO_DIR + comicId.toString() + File.separator + chapterId.toString());
            if (json != null && !json.equals("")) {
                try {
                    final JSONObject data = new JSONObject(json);
                    if (data.has("data")) {
                        // Pages are cleared only when the JSON has a data key, so a file without
                        // one leaves earlier pages in place and still reports what 1.
                        loader.pages.clear();
                        loader.parseChapterJson(data, loader.pages, fromIndex, chapterId.intValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Local cache is not available
                msg.what = 2;
            }
            handler.sendMessage(msg);
        }
    }
