/*
 * Built without a Looper, so messages run on the thread that created it; what 1 needs a String in
 * obj, and other codes are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Handler;
import android.os.Message;

/**
 * 条漫阅读器消息处理器。
 * 收到 what 为 1 的消息时，将 msg.obj 中的文本作为弹幕发送。
 */
class ReadMessageHandler extends Handler {

	private final TiaomanReadActivity activity;

	ReadMessageHandler(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String randomText = (String) msg.obj;
			activity.sendDanmakuText(randomText);
			break;
		}
	}
}
