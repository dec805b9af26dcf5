/*
 * Back-key handler for ImagePagerActivity's lockDialog: the first back press (repeat count 0)
 * dismisses the dialog and finishes the activity. Returning false leaves the event unconsumed.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final ImagePagerActivity activity;

	DialogKeyListener(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.lockDialog.dismiss();
			activity.finish();
		}
		// 监听到返回按钮点击事件
		return false;
	}
}
