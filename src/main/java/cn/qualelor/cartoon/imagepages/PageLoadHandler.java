/*
 * Receives ChapterLoadThread's result message and turns it into loader listener calls. Message
 * what 1 with pages gives onChapterParsed with the stored position and cache flag. Message what 1
 * with no pages, or what 2, gives onChapterReady.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for chapter page load results.
 */
/* package */ class PageLoadHandler extends Handler {
    final ChapterLoader loader;
    final int position;
    final boolean fromCache;

    PageLoadHandler(ChapterLoader loader, int position, boolean fromCache) {
        this.loader = loader;
        this.position = position;
        this.fromCache = fromCache;
    }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // Any exception thrown while calling these listeners ends handling in the
                    // empty catch below.
                    if (loader.listener != null && loader.pages.size() != 0) {
                        loader.listener.onChapterParsed(loader, null, loader.pages, position, fromCache);
                    } else {
                        loader.listener.onChapterReady(loader);
                    }
                } else if (msg.what == 2) {
                    loader.listener.onChapterReady(loader);
                }
            } catch (Exception e) {
            }
        }
    }
