/*
 * Builds a danmaku request URL by appending cid, taken from the current image id, and endid, which
 * is the player's sequence once the cursor is past zero and 0 otherwise.
 */
package cn.qualelor.cartoon.imagepages;

/**
 * Builds request URLs with the current image id and end id.
 */
/* package */ class ChapterUrlProvider implements cn.qualelor.cartoon.danmaku.DanmakuPlayer.TextFormatter {
    final ImagePagerActivity activity;

    ChapterUrlProvider(ImagePagerActivity activity) {
        this.activity = activity;
    }

        @Override
        public String format(String url, int cursor, cn.qualelor.cartoon.danmaku.DanmakuPlayer player) {
            // With no current image an empty string comes back instead of a URL.
            if (activity.currentImage == null) {
                return "";
            } else if (cursor > 0) {
                String chapterId = activity.currentImage.getId() + "";
                int followUpId = player.getSequence();
                return url + "?cid=" + chapterId + "&endid=" + followUpId;
            }
            String chapterId = activity.currentImage.getId() + "";
            int followUpId = 0;
            return url + "?cid=" + chapterId + "&endid=" + followUpId;
        }
    }
