/*
 * Completes a publish export: reads the Boolean outcome from the message and dismisses the saving
 * dialog. On success it opens the completion screen with the export folder, theme and draft data;
 * on failure it shows an error toast. In both cases it then clears the main frame.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.common.AppUtils;

class SaveResultHandler extends Handler {

	final EditorMainActivity activity;

	SaveResultHandler(EditorMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		boolean success = (Boolean) msg.obj;

		activity.savingDialog.dismiss();

		if (success) {
			Intent intent = new Intent(activity, EditorCompleteActivity.class);

			intent.putExtra("publishPath", activity.tempDir);
			intent.putExtra("isSaveDrafts", activity.isUnchanged);
			intent.putExtra("saveKey", activity.savedDraftTime);
			intent.putExtra("themeId", activity.themeId);
			intent.putExtra("themeName", activity.themeName);
			intent.putExtra("themeImage", activity.themeImage);
			intent.putExtra("edts", activity.textDrafts);
			intent.putExtra("edbs", activity.bitmapDrafts);

			activity.startActivity(intent);
		} else {
			AppUtils.showToast(activity, "保存数据出错,请重试");
		}

		activity.mainFrame.removeAllViews();

		// isPublishing is cleared whichever branch ran, as is the main frame above.
		activity.isPublishing = false;
	}

}
