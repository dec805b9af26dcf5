/*
 * Stores each check result in UmengHelper's static updateResponse before routing, so dialogs and
 * listeners see it. Status 0 goes to handleResponse, 1 to handleUpdateError, and 2 or 3 to
 * handleUpdateStatus. Other statuses do nothing.
 */
package cn.qualelor.cartoon.umeng;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener{
	
	final UmengHelper owner;
	
	UpdateReturnListener(UmengHelper owner){
		this.owner=owner;
	}

	@Override
	public void onUpdateReturned(int status, UpdateResponse response) {
		UmengHelper.updateResponse=response;
		switch (status) {
		case 0:
			owner.handleResponse(response);
			break;
		case 1:
			owner.handleUpdateError(response);
			break;
		case 2:
			owner.handleUpdateStatus(status , response);
			break;
		case 3:
			owner.handleUpdateStatus(status , response);
			break;
		default:
			break;
		}
	}
}
