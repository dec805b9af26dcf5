/*
 * Runs TipPopup's delayed steps. Message 0 hands the popup to the listener's onShow; message 1
 * calls onDismiss, closes the popup and clears the owner's popup and handler.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

class TipHandler extends Handler {

	final TipPopup owner;

	TipHandler(TipPopup owner) {
		super();
		this.owner=owner;
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				if (owner.listener!=null) {
					owner.listener.onShow(owner.popup);
				}
				break;
			case 1:
				if (owner.listener!=null) {
					owner.listener.onDismiss();
				}
				// Dismisses only while the popup is showing and the activity is not finishing; the
				// cast requires the owner's context to be an Activity.
				if (owner.popup != null && owner.popup.isShowing() && !((Activity) owner.context).isFinishing()) {
					owner.popup.dismiss();
				}
				owner.popup = null;
				owner.handler = null;
				break;
				
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
