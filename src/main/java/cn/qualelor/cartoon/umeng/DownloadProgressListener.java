/*
 * Connects the Umeng download listener to UmengHelper. Progress reports go to the helper's
 * progress dialog. The end callback clears the shared updating flag, reports completion or failure
 * to the callback and closes the dialog.
 */
package cn.qualelor.cartoon.umeng;

import com.umeng.update.UmengDownloadListener;

class DownloadProgressListener implements UmengDownloadListener {
	final UmengHelper owner;
	
	DownloadProgressListener(UmengHelper owner){
		this.owner=owner;
	}

	@Override
	public void OnDownloadUpdate(int packSize) {
		owner.onDownloadProgress(packSize);
	}

	@Override
	public void OnDownloadStart() {
	}

	@Override
	public void OnDownloadEnd(int status, String path) {
		// 下载apk包完成或者异常的回调。
		UmengHelper.updating=false;
		switch (status) {
		case 0:
			if(owner.callback!=null){
				owner.callback.onDownloadComplete(UmengHelper.updateResponse);
			}
			break;
		case 1:
			// 下载失败
			if(owner.callback!=null){
				owner.callback.onDownloadFailed(UmengHelper.updateResponse);
			}
			break;
		default:
			break;
		}
		// This runs for every status, so the progress dialog also closes for codes other than 0
		// and 1.
		owner.progressDialog.cancel();
	}
}
