/*
 * Shows the content and hides the no-network view for any message it receives;
 * EveryDayWebViewListener posts one two seconds after a page finishes without an error.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Handler;
import android.os.Message;

class EveryDayReloadHandler extends Handler{
	
	final EveryDayFragment fragment;
	
	EveryDayReloadHandler(EveryDayFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message){
		super.handleMessage(message);
		fragment.setNoNetVisible(false);
		return;
	}
}
