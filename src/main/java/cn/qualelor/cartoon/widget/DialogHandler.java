/*
 * Animates a loading dialog from queued messages: 1 steps its progress bar toward 84, 2 stops that
 * stepping, pushes the bar to 100 and queues 4, 3 picks the caption, and 4 stops the animation and
 * closes the dialog once the bar is full. It reads and writes the dialog's package-private fields
 * directly.
 */
package cn.qualelor.cartoon.widget;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

class DialogHandler extends Handler {
	private final LoadingAnimDialog dialog;

	DialogHandler(LoadingAnimDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (dialog.appContext.isNetworkConnected() || dialog.isfromdown()) {
				// Steps of 14 from 0 reach exactly 84 after six ticks, 30 ms apart, so the bar
				// waits there until message 2 arrives.
				if (dialog.progressBar.getProgress() < 84) {
					dialog.progressBar.incrementProgressBy(14);
					dialog.handler.sendEmptyMessageDelayed(1, 30);
				} else {
					dialog.handler.removeMessages(1);
				}
			}
			break;
		case 2:
			if (dialog.progressBar.getProgress() < 84) {
				dialog.progressBar.setProgress(84);
			}
			dialog.progressBar.incrementProgressBy(16);
			dialog.handler.removeMessages(1);
			dialog.handler.sendEmptyMessage(4);
			break;
		case 3:
			if (dialog.appContext.isNetworkConnected() || dialog.isfromdown()) {
				Random r = new Random();
				int position;
				switch (r.nextInt(4)) {
				case 3:
					position = r.nextInt(38);
					dialog.dialog_txt.setText((dialog.txtStem[position]));
					break;

				default:
					position = r.nextInt(12);
					dialog.dialog_txt.setText(dialog.txtFeatures[position]);
				}
			} else {
				dialog.dialog_txt.setText(dialog.txtNoNet);
			}
			break;
		case 4:
			if (dialog.progressBar.getProgress() >= 100) {
				dialog.loadingAnimation.stop();

				// Closing needs the parent activity, and only the three-argument dialog
				// constructor sets it.
				if (dialog.mParentActivity != null && !dialog.mParentActivity.isFinishing() && dialog.isShowing())
					try {
						dialog.dismiss();
					} catch (Exception e) {

					}
			}
			break;
		}
	}

}
