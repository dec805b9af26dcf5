/*
 * Runs delayed player loads on the Handler's thread. Each message carries a TimedPayload, and one
 * whose timestamp is earlier than the player's last reset is dropped. Otherwise the payload is
 * unpacked by message kind and passed to the matching immediate load method on the player.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.ImageDanmuUrl;

import java.io.InputStream;
import java.util.ArrayList;

class MessageHandler extends Handler {
    final DanmakuPlayer owner;

    MessageHandler(DanmakuPlayer danmakuPlayer) {
        owner = danmakuPlayer;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        long ms = ((TimedPayload) message.obj).timestamp;

        // Example: a payload created at 1000 after a reset at 1200 is ignored. Equal timestamps
        // pass.
        if (ms >= owner.startTime) {
            switch (message.what) {
                case DanmakuPlayer.MSG_TEXT:
                    String text = (String) ((TimedPayload) message.obj).payload;
                    owner.loadText(text);
                    break;
                case DanmakuPlayer.MSG_STREAM:
                    InputStream stream = (InputStream) ((TimedPayload) message.obj).payload;
                    owner.loadStreamNow(stream);
                    break;
                case DanmakuPlayer.MSG_LIST:
                    // This is an unchecked cast; the list's element type is only guaranteed
                    // because dispatchList posts MSG_LIST.
                    ArrayList<DanmuBean> danmuBeenList = (ArrayList<DanmuBean>) ((TimedPayload) message.obj).payload;
                    owner.loadList(danmuBeenList);
                    break;
                case DanmakuPlayer.MSG_IMAGE:
                    ImageDanmuUrl imageDanmuUrl = ((ImageDanmuUrl) ((TimedPayload) message.obj).payload);
                    owner.loadImage(imageDanmuUrl.getUrl(), imageDanmuUrl.getBookid(), imageDanmuUrl.getCid(), imageDanmuUrl.getImageid());
                    break;
            }
        }
    }
}
