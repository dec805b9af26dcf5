/*
 * Handles the buttons of the dialog built by UmengHelper.showUpdateDialog, which passes in the
 * already downloaded APK or null. Confirm installs that file, or starts a download and shows its
 * progress dialog. Cancel reports the cancellation and, when ignoring is enabled, marks this
 * version as ignored.
 */
package cn.qualelor.cartoon.umeng;

import cn.qualelor.cartoon.widget.PromptDialog;

import com.umeng.update.UmengUpdateAgent;

import java.io.File;

class InstallPromptListener implements PromptDialog.OnPromptListener{
	final UmengHelper owner;
	final File apkFile;
	
	InstallPromptListener(UmengHelper owner , File apkFile){
		this.owner=owner;
		this.apkFile=apkFile;
	}

	@Override
	public void createDialog(PromptDialog dialog) {
		
	}

	@Override
	public void confirm(PromptDialog dialog) {
		if(owner.callback!=null){
			owner.callback.onDownloadStart(UmengHelper.updateResponse);
		}
		if(apkFile!=null){//安装
			UmengUpdateAgent.startInstall(owner.context, apkFile);
			UmengHelper.updating=false;
		}else{//如果没有下载的包, 则下载
			// The updating flag stays set on this path. DownloadProgressListener.OnDownloadEnd
			// clears it when the download ends.
			UmengUpdateAgent.startDownload(owner.context, UmengHelper.updateResponse);
			owner.showDownloadDialog(UmengHelper.updateResponse);
		}
	}

	@Override
	public void cancel(PromptDialog dialog) {
		//取消安装
		if(owner.callback!=null){
			owner.callback.onUpdateCancelled(UmengHelper.updateResponse);
		}
		if(owner.ignoreEnabled){//忽略
			UmengUpdateAgent.ignoreUpdate(owner.context, UmengHelper.updateResponse);
		}
		UmengHelper.updating=false;
	}

	@Override
	public void dismiss(PromptDialog dialog) {
		UmengHelper.updating=false;
	}
	
}
