/*
 * Result of sending a danmaku. Code 0 adds the comment to the engine so it shows at once, starts a
 * DanmuSaveRunnable when a page with a non-zero id is shown, reloads image info and, if score info
 * came back, shows it, records its time as the danmu time and saves the score task; any other code
 * only toasts the server message.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.danmaku.DanmakuPlayer;

class DanmuSendCallback implements DanmakuPlayer.SendCallback {

	/**
	 * Package-private because DanmuSaveRunnable reads these fields from its own thread.
	 */
	final TiaomanReadActivity activity;
	final String content;
	final int color;

	DanmuSendCallback(TiaomanReadActivity activity, String content, int color) {
		this.activity = activity;
		this.content = content;
		this.color = color;
	}

	@Override
	public void onResult(danmaku.engine.core.data.model.CommentContent comment, GetScoreInfo scoreInfo, int responseCode,
			String responseMsg) {
		if (responseCode == 0) {
			activity.danmaEngine.addItem(comment);
			if (activity.currentImage != null && activity.currentImage.getId() != 0) {
				new Thread(new DanmuSaveRunnable(this)).start();
			}
			activity.loadImageInfo();
			if (scoreInfo != null) {
				AppUtils.showScoreInfo(scoreInfo, activity.activity);
				AppContext context = AppUtils.getAppContext(activity.activity);
				context.getTaskManager().setDanmuTime(scoreInfo.getTime());
				context.saveScoreTask();
			}
		} else {
			AppUtils.showToast(activity, responseMsg, Toast.LENGTH_SHORT);
		}
	}
}
