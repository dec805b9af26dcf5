/*
 * Keeps the user's collected books in a static in-memory cache, collectList, loaded from the
 * server, from local storage through the app's api client, or from local collect records when
 * offline. loadCollectsWithSync picks the path: the first online load fetches full collects, and
 * later online loads fetch only update times and merge them into the cache. The callbacks feed
 * results back into collectList and the message helper. The static flags initialLoad and
 * mergePromptShowing are shared across these calls and steer that choice. Adding, deleting,
 * counting and syncing collects go to the local store or to server requests.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;
import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.MessageHelper;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.request.SyncRecordsTask;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**用户收藏管理类*/
public class CollectManager {
	
	//用户收藏最大数量.
	public static final int MAX_COLLECT_COUNT = 80;
	
	//合并提示框是否正在显示.
	public static boolean mergePromptShowing = false;
	
	public static boolean pendingSync = false;
	
	//是否首次加载收藏.
	public static boolean initialLoad = true;
		
	//消息助手-控制更新提示用.
	public static MessageHelper messageHelper = new MessageHelper();
	
	//收藏列表缓存.
	public static List<NovelBookCollect> collectList = new ArrayList<NovelBookCollect>();
	
	/**
	 * Ids outside 0 to flag_count - 1, e.g. -1 or 2, are ignored.
	 */
	public static void setFlag(int id, boolean value) {
		if(id > -1 && id < flag_count) {
			flags[id] = value;
		}
	}
	
	/**
	 * Out-of-range ids read as false instead of throwing.
	 */
	public static boolean getFlag(int id) {
		if(id > -1 && id < flag_count) {
			return flags[id];
		}
		
		return false;
	}
	
	public static void clearFlags() {
		for(int i=0;i<flag_count;i++) {
			flags[i] = false;
		}
	}
	
	
	protected static final int FLAG_NONE = 0;
	
	protected static final int flag_count = 2;
	
	protected static boolean[] flags = new boolean[flag_count];
	
	public static final int SOURCE_LOCAL = 1;
	
	/**
	 * Scopes tag where a CollectCallback result came from; CollectListListener does not signal the
	 * message helper for SCOPE_LOCAL results.
	 */
	public static final int SCOPE_LOCAL = 1;
	
	public static final int SCOPE_SERVER = 2;
	
	//合并.
	public static final int SCOPE_MERGED = 3;
	
	public static final String KEY_USER_ID = "userid";
	
	public static final String KEY_BID = "bid";
	
	public static final String KEY_DEVICE = "device";
	
	//收藏状态.
	public static final int STATUS_SYNCED = 1;
	
	public static final int STATUS_PENDING = 2;
	
	/**
	 * The cached list is checked first; only on a cache miss is the local store asked, with a
	 * negative coid clamped to 0, e.g. coid -1 queries with 0.
	 */
	public static boolean isCollected(AppContext app, int bookId, int coid) {
		boolean flag = false;
		
		NovelBookCollect bookCollect = findCollect(bookId);
		
		if(bookCollect != null) {
			flag = true;
		}
		else {
			if(coid < 0) {
				coid = 0;
			}
			
			flag = app.getApiClient().isBookCollected(bookId, coid);
		}
		
		return flag;
	}
	
	/**
	 * Linear scan by book id returning the first match, or null when the list is empty or has no
	 * match.
	 */
	public static NovelBookCollect findCollect(int bookId) {
		if(collectList != null) {
			Iterator<NovelBookCollect> i = collectList.iterator();
			NovelBookCollect collect = null;
			
			while(i.hasNext()) {
				collect = i.next();
				if(collect.getBid() == bookId) {
					return collect;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Removes only the first cached collect with this book id. collect is reset to null after each
	 * non-matching element, so it is non-null after the loop only on a match.
	 */
	public static void removeCollect(int bookId) {
		if(collectList != null) {
			Iterator<NovelBookCollect> i = collectList.iterator();
			NovelBookCollect collect = null;
			
			while(i.hasNext()) {
				collect = i.next();
				if(collect.getBid() == bookId) {
					break;
				}
				collect = null;
			}
			
			if(collect != null) {
				collectList.remove(collect);
			}
			
		}
	}
	
	/**
	 * 是否有更新.
	 * @return
	 */
	public static boolean hasNewUpdate() {
		
		boolean flag = false;
		
		// True as soon as any cached collect reports isNewUpdate; an empty cache gives false.
		Iterator<NovelBookCollect> i = collectList.iterator();
		
		while(i.hasNext()) {
			if(i.next().isNewUpdate()) {
				flag = true;
				break;
			}
		}
		
		return flag;
	}
	
	/**
	 * 读取当前收藏-根据用户.
	 */
	public static void loadCollectsForUser(final Context context, final com.d.a.a.volley.VolleyDispatcher request) {
		
		AppContext app = (AppContext)context.getApplicationContext();
		
		// The current user id is passed as the source, so a user id of 0 or below gets a null
		// local result without any request.
		loadCollectsWithSync(context, app, request, app.getUserId() , 0, new CollectListListener(app, context, request));
	}
	
	/**
	 * One server delete for a single book. Its package-private bookId, userId and resultListener
	 * are read by DeleteSuccessCallback and DeleteErrorCallback when the request ends.
	 */
	public static class DeleteCollectTask {
		
		public DeleteCollectTask(Context context, int bookId, int userId, DeleteResultListener resultListener) {
			this.context = context;
			this.bookId = bookId;
			this.userId = userId;
			this.resultListener = resultListener;
		}
		
		int bookId;
		int userId;
		
		DeleteResultListener resultListener;
		private Context context;
		
		public void requestDelete() {
			ApiRequest request = new ApiRequest(context, NovelDeleteCollect.class, new DeleteSuccessCallback(this));
			request.setErrorListener(new DeleteErrorCallback(this));
			
			// The server takes book ids as a JSON array string; one id, e.g. 42, is sent as
			// "[42]".
			JSONArray bidArray = new JSONArray();
			//删除一个收藏.
			bidArray.put(bookId);
			String bid = bidArray.toString();
			
			request.setCacheable(true);
			request.addParam("ui", 0);
			request.addParam("ui_id", 0);
			request.addParam(KEY_BID, bid);
			request.addParam("userid", userId);
			request.setUrl(ApiUrls.DEL_COLLECT_URL);
			
			
			request.execute();
		}
		
		/**
		 * Called back with the same book and user ids given to the task.
		 */
		public interface DeleteResultListener {
			
			public void onDeleteSuccess(int bookId, int userId);
			
			public void onDeleteFailed(int bookId, int userId);
		}
	}
	
	
	/**
	 * 加载用户收藏-同时检查更新时间.
	 * @param context
	 * @param volley
	 */
	public static void loadCollectsWithUpdates(final Context context, final com.d.a.a.volley.VolleyDispatcher volley, int userId, int start, final CollectCallback callback) {
		
		Map<String,Object> params = new HashMap<String, Object>();
		
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		params.put("start", start);
		params.put("target_id", userId);
		
		// CollectFetchCallback receives userId as its source type, so the fetched collects are
		// synced into local storage under that user.
		DataRequest request = new DataRequest(volley, context, ApiUrls.GET_COLLECT_URL, 1, params, 
				new CollectInfoType().getType(), false, new CollectFetchCallback(context, callback, userId));
		
		request.setParseMode(1);
		request.reload();
	}
	
	/** 加载收藏更新时间-并回调合并后的收藏*/
	public static void loadCollectsFromServer(Context context, com.d.a.a.volley.VolleyDispatcher volley, int userId, int start, final CollectCallback callback) {
		// Asks only for update times. UpdateTimeCallback writes them into the cached collects and
		// reports the cache as SCOPE_MERGED, so only collects already in collectList are updated.
		Map<String,Object> params = new HashMap<String, Object>();
		
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		params.put("start", start);
		
		DataRequest request = new DataRequest(volley, context, ApiUrls.COLLECT_UPDATE_URL, 1, params, new UpdateTimeType().getType(), false, new UpdateTimeCallback(callback));
		request.setParseMode(1);
		request.reload();
	}
	
	/**用户更新时间刷新.*/
	public static void loadCollectUpdates(Context context, com.d.a.a.volley.VolleyDispatcher volley, int userId, int start) {
		
		final AppContext appContext = AppUtils.getAppContext(context);
		
		Map<String,Object> params = new HashMap<String, Object>();
		
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		params.put("start", start);
		
		// Same update-time request as loadCollectsFromServer, but UpdateTimeNotifyCallback only
		// refreshes the cached update times and the message helper; no CollectCallback is told.
		DataRequest request = new DataRequest(volley, context, ApiUrls.COLLECT_UPDATE_URL, 1, params,
				new UpdateTimeRefreshType().getType(), false, new UpdateTimeNotifyCallback(appContext));
		
		request.setParseMode(1);
		
		request.reloadIfAttached(false);
	}
	
		
	/**
	 * 加载当前收藏.
	 * 首次加载且有网-从服务器读取收藏.
	 * 有网-从服务器读取更新时间.
	 * 无网-从本地读取.
	 * @param context
	 * @param app
	 * @param request
	 * @param source
	 * @param start
	 * @param callback
	 */
	public static void loadCollectsWithSync(Context context, AppContext app, com.d.a.a.volley.VolleyDispatcher request, int source, int start, final CollectCallback callback) {
		
		//当前用户id.
		if(source > 0) {
			// Example: user 7, online, on the first load with no merge prompt showing, fetches
			// full collects. Once CollectFetchCallback clears initialLoad, or while the merge
			// prompt is open, online loads fetch update times instead.
			boolean netOn = app.isNetworkConnected();
			
			if(!mergePromptShowing && initialLoad && netOn) {
				loadCollectsWithUpdates(context, request, source, start, callback);
			}
			//有网-从服务器读取更新时间.
			else if(netOn) {
				loadCollectsFromServer(context, request, source, start, callback);
			}
			//无网-从本地读取.
			else if(callback != null) {
				// Offline, local collect records are turned into collects only when the cache is
				// empty; a filled cache is left as is and only onLoadFinished is sent.
				if(collectList == null || collectList.size() == 0) {
					ArrayList<BookHistoryBean> histories = getHistory(app, source);
					List<NovelBookCollect> list = new ArrayList<NovelBookCollect>();
					
					for(BookHistoryBean bean : histories) {
						NovelBookCollect collect = new NovelBookCollect();
						collect.setBid(bean.getBid());
						collect.setCoid(bean.getCid());
						collect.setTitle(bean.getBookname());
						collect.setThumb(bean.getThumb());
						
						list.add(collect);
					}
					
					callback.onCollectsLoaded(list , start, 0 ,SCOPE_LOCAL);
				}
				
				callback.onLoadFinished();
			}
		}
		else if(callback != null) {
			callback.onCollectsLoaded(null, 0, 0 , SCOPE_LOCAL);
			callback.onLoadFinished();
		}
	}
	
	/**
	 * onCollectsLoaded gets a list that may be null, a start value (CollectListListener treats 0
	 * as a fresh load), a count and a SCOPE_ value. onLoadFinished comes after a result, and can
	 * also arrive when a request ends without one.
	 */
	public interface CollectCallback {
		
		void onCollectsLoaded(List<NovelBookCollect> collects, int start, int count, int scope);
		
		/**在结果返回之后调用.*/
		void onLoadFinished();
	}
	
	/**异步-同步多个收藏到指定用户.*/
	public static void syncCollectsAsync(Context context, final List<NovelBookCollect> bookCollects, final int sourceType) {
		// Null or empty lists return without starting a thread; otherwise each call starts its own
		// thread running CollectSyncTask.
		if(bookCollects == null || bookCollects.size() == 0) {
			return;
		}
		
		final AppContext appContext = AppUtils.getAppContext(context);
		
		new Thread(new CollectSyncTask(bookCollects, appContext, sourceType)).start();
	}
	
	public static int countCollects(AppContext app, int userId) {
		int count = app.getApiClient().countCollectBooks(userId);
		
		return count;
	}
	
	/**
	 * 删除单个收藏.
	 * @param appContext
	 * @param bookId
	 * @param userId
	 * @param resultListener
	 * @return
	 */
	public static boolean deleteCollect(AppContext appContext, int bookId, int userId, DeleteCollectTask.DeleteResultListener resultListener) {
		boolean result = false;
		
		// Only user ids above 0 send a request; true means the request was sent, and the outcome
		// arrives later through resultListener.
		if(userId > 0) {
			new DeleteCollectTask(appContext, bookId, userId, resultListener).requestDelete();
			result = true;
		}
		
		return result;
	}
	

	/**删除本地收藏书籍.*/
	public static boolean removeCollectBook(AppContext appContext, int bookId, int userId, boolean deleteDirectory) {
		
		//如果目录存在，一并需要删除.
		if(deleteDirectory) {
			//删除目录文件.
			File directoryFile = new File(AppSettings.BOOKS_ROOT_DIR + bookId);
			
			//有这个文件夹，才需要删除，否则不操作.
			if(directoryFile.exists()) {
				// The folder is AppSettings.BOOKS_ROOT_DIR followed directly by the book id, e.g.
				// id 42 gives the root path plus "42".
				FileUtils.deleteFile(directoryFile);
			}
		}
		
		//删除该书的收藏.
		appContext.getApiClient().deleteCollect(bookId, userId);
		//删除书籍缓存.
		appContext.getApiClient().deleteNovelCatalogue(bookId);
		
		// Always returns true; the local collect and the book's stored catalogue are removed
		// whether or not a directory was deleted.
		return true;
	}
	
	/**添加收藏.*/
	public static boolean addCollect(AppContext app, BookCacheEntry entry, int userId, boolean showTips) {
		boolean result;
		// Checks run in order: already collected, then the cap. For example, with 80 collects
		// stored a new book is refused, and with 79 it is saved. collectList is not updated here.
		int bookId = entry.getBookId();
		
		//已经存在了.
		if(app.getApiClient().isBookCollected(bookId, userId) ) {
			if(showTips) {
				AppUtils.showToast(app, R.string.BOOK_HAVE_COLLECT);
			}
			
			result =false;
		}
		//收藏最大数量.
		else if(countCollects(app, userId) >= MAX_COLLECT_COUNT) {
			if(showTips) {
				AppUtils.showToast(app, R.string.BOOK_COLLECT_MAX);
			}
			result = false;
		}
		//收藏.
		else {
			app.getApiClient().saveCollectBook(entry, userId);
			result = true;
		}
		
		return result;
	}
	
	//收藏发生变化-过渡函数.
	public static void onCollectChanged(BookCacheEntry entry) {
	}
	
	/**
	 * The prompt is shown only when user 0 has at least one collect stored. mergePromptShowing is
	 * then set, which keeps loadCollectsWithSync from the full fetch until MergePromptListener
	 * clears it.
	 */
	public static void showMergePrompt(Activity activity, int userId, SyncRecordsTask.OnSyncListener listener) {
		AppContext app = AppUtils.getAppContext(activity);
		
		//把我的收藏传入用户.
		int count = countCollects(app, 0);
		//需要上传.
		if(count >= 1) {
			mergePromptShowing = true;
			PromptDialog promptDialog = new PromptDialog(activity, true);
			promptDialog.setPromptTitle(R.string.local_collect_merge);
			promptDialog.setPromptText(activity.getResources().getString(R.string.prompt_uploading_collect));
			promptDialog.setCancelText(activity.getResources().getString(R.string.cancel_delete_2));
			promptDialog.setConfirmText(activity.getResources().getString(R.string.sure_delete));
			promptDialog.setOnPromptListener(new MergePromptListener(activity, userId, listener));
			promptDialog.show();
		}
	}
	
	/**
	 * Reads the collect records stored locally for the user; loadCollectsWithSync turns them into
	 * collects when offline.
	 */
	public static ArrayList<BookHistoryBean> getHistory(AppContext app, int userId) {
		ArrayList<BookHistoryBean> records = app.getApiClient().getCollectList(userId);
		
		return records;
	}
}
