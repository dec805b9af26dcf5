/*
 * Listener on the download progress dialog. Confirming or cancelling clears UmengHelper's static
 * updating flag, which lets a later checkUpdate start a new check.
 */
package cn.qualelor.cartoon.umeng;

import cn.qualelor.cartoon.widget.PromptDialog;

class DownloadPromptListener implements PromptDialog.OnPromptListener{
	final UmengHelper owner;
	
	DownloadPromptListener(UmengHelper owner){
		this.owner=owner;
	}

	@Override
	public void createDialog(PromptDialog dialog) {
		
	}

	@Override
	public void confirm(PromptDialog dialog) {
		UmengHelper.updating=false;
	}

	@Override
	public void cancel(PromptDialog dialog) {
		UmengHelper.updating=false;
	}

	@Override
	public void dismiss(PromptDialog dialog) {
		
	}
	
}
