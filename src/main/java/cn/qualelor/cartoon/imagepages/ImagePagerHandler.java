package cn.qualelor.cartoon.imagepages;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for UI messages during image pager lifecycle.
 */
/* package */ class ImagePagerHandler extends Handler {
    final ImagePagerActivity activity;

    ImagePagerHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

        /**
         * what 0 turns to the next page. what 1 sends the barrage text in obj. Other codes are
         * ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    activity.turnToNextPage();
                    break;
                case 1:
                    activity.sendDanmaText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
