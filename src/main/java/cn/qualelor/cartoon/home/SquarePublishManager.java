/*
 * Keeps a process-wide queue of publish uploads and the local records behind them. enqueue
 * attaches a PublishTaskListener, stores a record and starts the upload only if the queue was
 * empty. That listener removes finished uploads and starts the next one through the shared
 * Handler, so the head of publishQueue is the upload in progress. loadLocalSquareInfos turns the
 * logged-in user's stored upload records into display items for the fragment set by setFragment.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.os.Handler;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.model.PublishUploader;
import cn.qualelor.cartoon.model.PublishUploader.ProgressCallback;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.ui.square.FragmentNewSquare;

import java.util.ArrayList;
import java.util.List;

public class SquarePublishManager {
	private Context context;
	List<PublishUploader> publishQueue ;
	private static SquarePublishManager instance;
	FragmentNewSquare fragment;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that builds the
	 * singleton, and the delayed upload tasks run on that thread.
	 */
	Handler handler = new Handler();
	private SquarePublishManager(Context context){
		this.context = context;
		publishQueue = new ArrayList<PublishUploader>();
	}
	public List<PublishUploader> getPublishQueue(){
		return publishQueue;
	}
	/**
	 * Only the context from the first call is kept; later arguments are ignored.
	 */
	public static SquarePublishManager getInstance(Context context){
		if (instance == null){
			synchronized (SquarePublishManager.class) {
				if ( instance == null){
					instance = new SquarePublishManager(context);
				}
			}
		}
		return instance;
	}
	
	public void setFragment(FragmentNewSquare fragment){
		this.fragment = fragment;
	}
	
	public void enqueue(PublishUploader uploader){
		if (uploader == null){
			return;
		}
		uploader.setProgressCallback(new PublishTaskListener(this, uploader));
		uploader.insertUploadRecord();
		publishQueue.add(uploader);
		// A size of 1 means the queue was empty before this add; otherwise the upload waits until
		// StartNextTask reaches it.
		if (publishQueue.size() == 1){
			uploader.startPrepareUpload();
		}
	}
	
	public List<SquareNewstInfo> loadLocalSquareInfos(){
		// initApi runs before the login check, so the one-time status reset happens even when null
		// is returned for a logged-out user.
		initApi(context);
		AppDataDao apiClient = AppUtils.getAppContext(context).getApiClient();
		AppContext appContext = AppUtils.getAppContext(context);
		if (!appContext.isUserLoggedInFlag()){
			return null;
		}
		UserInfo2 userInfo = appContext.buildUserInfoFromPrefs();
		List<SquareNewstInfo> data = apiClient.getUploads(userInfo.getUserId());
		if (data != null && data.size() > 0 ){
			for (SquareNewstInfo info : data){
				prepareInfo(info);
			}
		}
		return data;
	}
	
	public void onInfoPrepared(SquareNewstInfo info,ProgressCallback callback) {
		
	}
	
	private void prepareInfo(SquareNewstInfo data){
		AppContext appContext = AppUtils.getAppContext(context);
		if (appContext.isUserLoggedInFlag()){
			UserInfo2 userInfo = appContext.buildUserInfoFromPrefs();
			data.setAuthor(userInfo.getUsername());
			data.setHead(userInfo.getAvatar());
			data.setUserid(userInfo.getUserId());
		}
		// A zero time is replaced with the current time in seconds.
		if (data.getTime() == 0)
		data.setTime(System.currentTimeMillis() / 1000);
		data.setIsLocal(true);
		// The first listed picture becomes the thumb, and every picture becomes a WorkPic; with no
		// pictures, both are left unchanged.
		ArrayList<String> picList = EditorStorage.listEntries(data.getPath());
		if (picList != null && picList.size() > 0 ){
			data.setThumb(picList.get(0));
		ArrayList<WorkPic> valus = new ArrayList<WorkPic>();
		for(String pic : picList){
		WorkPic wp = new WorkPic();
		wp.setThumb(pic);
		valus.add(wp);
		}
		data.setWork_pic(valus);
		}
		// statuses 1 and 3 are kept, every other status becomes 2
		data.setStatus(data.getStatus() != 1 && data.getStatus() != 3 ? 2 : data.getStatus());
				
	}
	
	private static boolean initialized = false;
	public static void initApi(Context context){
		
		// The flag is static, so resetUploadStatus runs once per process, not once per instance.
		if (!initialized){
			AppUtils.getAppContext(context).getApiClient().resetUploadStatus();
			initialized = true;
		}
	}
	
	public void updateStatus(int id){
		AppUtils.getAppContext(context).getApiClient().updateUploadStatus(id, 2);
	}
	public void deleteById(int id){
		AppUtils.getAppContext(context).getApiClient().deleteUpload(id);
	}
}
