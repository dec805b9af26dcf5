/*
 * Runs the Umeng in-app update flow for one Context. checkUpdate sets a static updating flag and
 * asks UmengUpdateAgent for an update. UpdateReturnListener stores the response and routes it to
 * handleResponse, handleUpdateError or handleUpdateStatus. A found update opens showUpdateDialog,
 * whose listener either installs an existing file or starts a download shown by showDownloadDialog
 * and fed by DownloadProgressListener. Each end of the flow clears updating; that flag and
 * updateResponse are static, so all instances share them.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.content.res.Resources;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.widget.PromptDialog;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * 友盟更新助手类
 * */
public class UmengHelper {

	protected Context context;
	protected boolean silent;
	protected boolean ignoreEnabled;
	/**
	 * Static, so one check guards all instances. It is set only in checkUpdate and cleared by
	 * every path that ends the flow.
	 */
	protected static boolean updating;
	/**
	 * Written by UpdateReturnListener for every status, including errors. The listeners and
	 * deleteDownloadedFile read it later.
	 */
	protected static UpdateResponse updateResponse;//记录有更新的Response
	/**
	 * Created lazily by showDownloadDialog and then reused. Progress reaches the callback only
	 * after it exists.
	 */
	protected PromptDialog progressDialog;
	
	protected UpdateCallback callback;
	
	public UmengHelper(Context context , boolean silent , boolean ignoreEnabled){
		setup(context , silent , ignoreEnabled);
	}
	
	/**
	 * <ol>
	 * <li>silent :是否跟随系统更新提示</li>
	 * <li>ignoreEnabled:是否允许屏蔽掉更新的版本。</li>
	 * </ol>
	 * @param context 上下文
	 * @param silent 
	 * @param ignoreEnabled
	 */
	protected void setup(Context context , boolean silent , boolean ignoreEnabled){
		this.context=context;
		this.silent=silent;
		// When not silent, the agent's own popup is turned off and this class's listeners show the
		// dialogs. Silent mode restores the agent defaults and registers none of these listeners.
		if(!silent){
			UmengUpdateAgent.setUpdateAutoPopup(false);
			//监听回调
			UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
			UmengUpdateAgent.setDownloadListener(new DownloadProgressListener(this));
		}else{
			UmengUpdateAgent.setDefault();
		}
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(false);
	}
	
	public void setCallback(UpdateCallback callback){
		this.callback=callback;
	}
	
	/**
	 * 设置所需要屏蔽的版本
	 * @param ignoreEnabled 是否允许剪掉更新
	 */
	public void setIgnoreEnabled(boolean ignoreEnabled){
		this.ignoreEnabled=ignoreEnabled;
	}
	
	/**
	 * <p>
	 * 检测更新
	 * </p>
	 * 如果已经在更新,执行:
	 * {@link UpdateCallback#onAlreadyUpdating()}
	 */
	public void checkUpdate(){
		// A second call during a check does not repeat it; the caller only gets onAlreadyUpdating.
		if(!updating){
			UmengUpdateAgent.update(context);
			updating=true;
		}else{
			//UI提示已经在下载...
			if(callback!=null){
				callback.onAlreadyUpdating();
			}
		}
	}
	
	/**
	 * 返回 当前是否是在更新状态
	 * @return
	 */
	public static boolean isUpdating(){
		return updating;
	}
	
	/**
	 * 处理获取到的Response<br/>
	 * 如果打开了屏蔽某个版本的功能,则判断是否屏蔽, 反之显示更新的对话框
	 * @param response
	 */
	protected void handleResponse(UpdateResponse response){
		// An ignored version is dropped before the callback is consulted. A callback returning
		// true from interceptUpdate suppresses the dialog. Both paths clear updating because no
		// dialog will.
		if(ignoreEnabled && UmengUpdateAgent.isIgnore(context, response)){
			//版本屏蔽
			updating=false;
			return;
		}else if(callback!=null && callback.interceptUpdate(response)){
			updating=false;
			return;
		}
		showUpdateDialog(response);
	}
	
	/**
	 * 处理更新错误的
	 * @param response
	 */
	protected void handleUpdateError(UpdateResponse response){
		if(callback!=null){
			callback.onUpdateError(response);
		}
		updating=false;
	}
	
	/**
	 * 处理更新的回调
	 * @param status
	 * @param response
	 */
	protected void handleUpdateStatus(int status , UpdateResponse response){
		if(callback!=null){
			callback.onUpdateStatus(status, response);
		}
		updating=false;
	}
	
	/**
	 * value is a percentage scaled to the dialog maximum that showDownloadDialog set from
	 * target_size. For example, a maximum of 2,000,000 and value 25 gives 2,000,000*25/100 =
	 * 500,000. Multiplying in long keeps the product from overflowing int.
	 */
	protected void onDownloadProgress(long value){
		if(progressDialog!=null){
			long total = progressDialog.getProgressMax();
			long packSize = total*value/100;
			progressDialog.setProgress((int)packSize);
			if(callback!=null){
				callback.onDownloadProgress(value);
			}
		}
	}
	
	/**
	 * 删除缓存
	 * @param context 上下文
	 */
	public static void deleteDownloadedFile(Context context){
		// Skipped when no response has been recorded or an update is still running. The result of
		// delete is not used.
		if(updateResponse!=null && !updating){
			File file=UmengUpdateAgent.downloadedFile(context, updateResponse);
			if(file!=null && file.delete()){
				
			}
		}
	}
	
	/**
	 * 弹出更新对话框
	 * @param response
	 */
	public void showUpdateDialog(UpdateResponse response){
		PromptDialog dialog = new PromptDialog(context, true);
		Resources res = context.getResources();
		StringBuilder buffer = new StringBuilder();
		// 发现新版本
		buffer.append(res.getString(R.string.find_new_version)).append(" ").append(response.version).append("\n");
		String targetSizeString = FileUtils.formatSize(StringUtils.toLong(response.target_size));
		buffer.append(res.getString(R.string.UMTargetSize)).append(" ").append(targetSizeString).append("\n");
		// 安装新的apk
		File apkFile=UmengUpdateAgent.downloadedFile(context, response);
		if(apkFile!=null){
			// 检测到新版本已下载完成，确定升级到新版本吗？
			buffer.append(res.getString(R.string.UMDialog_InstallAPK)).append("\n");
		}
		// 更新内容：
		buffer.append(res.getString(R.string.UMUpdateContent)).append("\n");
		buffer.append(response.updateLog);
		dialog.setPromptText(buffer.toString());
		dialog.setConfirmText(res.getString(R.string.update_now));//立即更新
		dialog.setCancelText(res.getString(R.string.ignore));//忽略
		dialog.setOnPromptListener(new InstallPromptListener(this , apkFile));//安装下载的apk
		dialog.show();
	}
	
	/**
	 * 这个是更新对话框确定后当没有下载的apk时弹出来的下载框
	 * @param response
	 */
	protected void showDownloadDialog(UpdateResponse response){
		// The dialog is reused, and its text, progress range and listener are reset on each call.
		// Both buttons are hidden, so it only shows progress.
		if(progressDialog==null){
			progressDialog = new PromptDialog(context, true);
		}
		Resources res = context.getResources();
		StringBuilder buffer = new StringBuilder();
		// 下载中,
		buffer.append(res.getString(R.string.down_loading)).append(",");
		// 请稍后...
		buffer.append(res.getString(R.string.please_wait));
		progressDialog.setPromptText(buffer.toString());
		progressDialog.showProgressBar(0, StringUtils.toInt(response.target_size, 100));
		progressDialog.dismissConfirm();
		progressDialog.dismissCancel();
		progressDialog.setOnPromptListener(new DownloadPromptListener(this));
		if(callback!=null){
			callback.onDownloadStart(response);
		}
		progressDialog.show();
	}
	
	/**
	 * <p>
	 * 更新回调接口
	 * <ol>
	 * <li>如果有自定义回调,则实现方法</li>
	 * <li>没有则不需要实现此接口</li>
	 * </ol>
	 * </p>
	 */
	public static interface UpdateCallback{
		/**
		 * 下载进度更新
		 * @param value 进度
		 */
		public void onDownloadProgress(long value);
		
		/**
		 * 拦截更新
		 * @param response 已经获取的Response
		 */
		public boolean interceptUpdate(UpdateResponse response);
		
		/**
		 * 已经在更新
		 */
		public void onAlreadyUpdating();
		
		/**
		 * 正常更新状态改变回调
		 * @param status 更新情况
		 * @param response 已经获取的Response
		 */
		public void onUpdateStatus(int status , UpdateResponse response);
		
		/**
		 * 更新错误
		 * @param response 已经获取的Response
		 */
		public void onUpdateError(UpdateResponse response);
		
		/**
		 * 更新下载开始
		 * @param response 已经获取的Response
		 */
		public void onDownloadStart(UpdateResponse response);
		
		/**
		 * 下载取消,<br>用户点取消/取消更新
		 * @param response 已经获取的Response
		 */
		public void onUpdateCancelled(UpdateResponse response);
		
		/**
		 * 下载完毕
		 * @param response 已经获取的Response
		 */
		public void onDownloadComplete(UpdateResponse response);
		
		/**
		 * 下载失败
		 * @param response 已经获取的Response
		 */
		public void onDownloadFailed(UpdateResponse response);
	}


}
