/*
 * Keeps the user's collected books in step across three places: a local store reached through the
 * ApiClient, a static in-memory list and the server. Adds and removes go to the local store first
 * and then, for a signed-in user (uid above 0), to the server, whose replies update the list and
 * notify listeners. Loading a page chooses between a full sync, a refresh of update times and a
 * local read, steered by static flags that the sync tasks set and reset. statusReporter gets 1
 * when any collect is outdated and 2 when none is.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.MessageHelper;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.ApiClient;
import cn.qualelor.cartoon.request.SyncRecordsTask;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class CollectManager2 {

	/**
	 * ACTION_UPDATE shares the value 1 with ACTION_ADD, and ACTION_ALL shares 2 with
	 * ACTION_REMOVE, so a value alone cannot tell these pairs apart.
	 */
	public static final int ACTION_ADD = 1;
	public static final int ACTION_REMOVE = 2;
	public static final int ACTION_NONE = 0;
	public static final int ACTION_UPDATE = 1;
	public static final int ACTION_ALL = 2;
	public static final int ACTION_SYNC = 3;
	/**
	 * Page statuses passed to onPageLoaded: SUCCESS comes from a full sync, PARTIAL from a local
	 * read, and SYNCED from an update-time refresh, including its refused or failed cases.
	 */
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_PARTIAL = 2;
	public static final int STATUS_SYNCED = 3;
	protected static final int RESULT_FAILED = 4;
	public static final String BID_KEY = "bid";
	public static final String USER_ID_KEY = "userid";
	public static final String DEVICE_KEY = "device";
	/**
	 * saveCollectLocal refuses a new book once the stored count reaches this value; with 100
	 * stored, the 101st is refused.
	 */
	public static final int MAX_COLLECT_COUNT = 100;
	/**
	 * Set by promptCollectMerge when guest collects exist; while it is true, loadCollects never
	 * starts a full sync.
	 */
	public static boolean isMergePending = false;
	public static boolean isDirty = false;
	/**
	 * Cleared once a full sync's result arrives with syncOnly false, so later loadCollects calls
	 * only refresh update times.
	 */
	public static boolean allowFullSync = true;

	public static MessageHelper statusReporter = new MessageHelper();
	
	public interface CollectPageListener {
		void onPageLoaded(List<BookCacheEntry> collects, int startIndex,
				int endIndex, int mode);

		void onFinished();
	}

	/**
	 * Plain ArrayList shared by the tasks, callbacks and listeners in this package, which all read
	 * and change it; entries are matched by book id.
	 */
	public static List<BookCacheEntry> collectList = new ArrayList<BookCacheEntry>();

	public static boolean isCollected(AppContext context, int bid, int uid) {
		// A negative uid is read as the guest id 0.
		if (uid < 0) {
			uid = 0;
		}
		return context.getApiClient().isBookCollected(bid, uid);
	}

	public static BookCacheEntry findCollect(int id) {
		// Returns the first entry with the id, skipping null slots, or null when none matches.
		if (collectList != null) {
			for (BookCacheEntry caches : collectList) {
				if (caches != null && caches.getBookId() == id) {
					return caches;
				}
			}
		}
		return null;
	}

	/**
	 * True as soon as one entry is outdated; an empty list gives false.
	 */
	public static boolean hasUpdates() {
		boolean hasUpdates = false;
		for (BookCacheEntry collect : collectList) {
			if (collect.isOutdated()) {
				hasUpdates = true;
				break;
			}
		}
		return hasUpdates;
	}

	/**
	 * Linear scan by book id, used before adding server replies so that the list holds one entry
	 * per id.
	 */
	static boolean containsCollect(int id) {
		boolean contains = false;
		for (int i = 0; i < collectList.size(); i++) {
			BookCacheEntry collect = collectList.get(i);
			if (id == collect.getBookId()) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	public static void onCollectChanged(BookCacheEntry collect) {
	}

	/**
	 * Each missing or null field falls back to 0 or an empty string, but a field of the wrong type
	 * still throws JSONException. The uid is stored through setTotalPages.
	 */
	public static BookCacheEntry parseCollect(int uid, JSONObject collectJson)
			throws JSONException {
		BookCacheEntry collect = new BookCacheEntry();
		collect.setTotalPages(uid);
		collect.setBookId(collectJson.isNull("bid") ? 0 : collectJson
				.getInt("bid"));
		collect.setTitle(collectJson.isNull("title") ? "" : new String(
				collectJson.getString("title")));
		collect.setThumbUrl(collectJson.isNull("thumb") ? ""
				: new String(collectJson.getString("thumb")));
		collect.setCacheTime(collectJson.isNull("adddate") ? 0 : collectJson
				.getLong("adddate"));
		collect.setRemoteTime(collectJson.isNull("updatetime") ? 0 : collectJson
				.getLong("updatetime"));
		collect.setLocalTime(collectJson.isNull("hit_time") ? 0 : collectJson
				.getLong("hit_time"));
		collect.setReadProgress(collectJson.isNull("coid") ? 0 : collectJson
				.getInt("coid"));
		collect.setLastReadPage(collectJson.isNull("bpush") ? 0 : collectJson
				.getInt("bpush"));
		collect.setViewType(collectJson.isNull("view_type") ? 0 : collectJson
				.getInt("view_type"));
		return collect;
	}

	/**
	 * The remote add runs only after the local save succeeds. A local save that fails because the
	 * book is a duplicate or the list is full never reaches the server. The result is the local
	 * save's, as a guest's collect is never posted.
	 */
	public static boolean addCollectLocal(AppContext context,
			BookCacheEntry collect, int uid, boolean showToast) {
		boolean saved = saveCollectLocal(context, collect, uid, showToast);
		if (!saved) {
			return false;
		} else {
			addCollectRemote(context, collect, uid, null);
			return true;
		}
	}

	public static boolean saveCollectLocal(AppContext context,
			BookCacheEntry collect, int uid, boolean showToast) {
		// needRefresh is raised before any check, so even a refused save asks the collect screen
		// to reload.
		CollectFragment.needRefresh = true;
		boolean saved = false;
		// The duplicate check runs before the limit check, so a book that is already saved gets
		// the duplicate toast even when the list is full.
		if (context.getApiClient().isBookCollected(collect.getBookId(), uid)) {
			if (showToast)
				AppUtils.showToast(context, R.string.BOOK_HAVE_COLLECT);
		} else {
			if (countCollects(context, uid)>=CollectManager2.MAX_COLLECT_COUNT) {
				if (showToast)
					AppUtils.showToast(context, R.string.BOOK_COLLECT_MAX);
			} else {
				context.getApiClient().saveCollectBook(collect, uid);
				ReadingReporter reporter = new ReadingReporter(context);
				// Only positive book ids are reported as favorites, while the save itself happens
				// for any id.
				if (collect.getBookId() > 0) {
					reporter.reportFavorite(collect.getBookId());
				}
				saved = true;
			}
		}
		return saved;
	}

	/**
	 * Writes straight to the local store with no duplicate or limit check and always returns true.
	 */
	public static boolean storeCollect(AppContext context,
			BookCacheEntry collect, int uid) {
		context.getApiClient().saveCollectBook(collect, uid);
		return true;
	}

	/**
	 * Returns true once the post is started for a signed-in user, not when the server accepts it;
	 * the outcome arrives later through AddCollectCallback and the listener. Guests get false and
	 * nothing is sent.
	 */
	public static boolean addCollectRemote(Context context,
			BookCacheEntry collect, int uid,
			AddCollectTask.AddCollectListener listener) {
		CollectFragment.needRefresh = true;
		
		AppContext appContext = AppUtils.getAppContext(context);
		boolean added = false;

		if (uid > 0) {
			
			PostFormBuilder requestPost = OkHttpUtils.post().url(UrlConfig.addCollectV3Url);
			// The form carries user id, book id and device id and is signed before it is sent
			// asynchronously.
			requestPost.addParams(USER_ID_KEY, String.valueOf(uid))
					.addParams(BID_KEY, String.valueOf(collect.getBookId()))
					.addParams(DEVICE_KEY, new String(appContext.getUniqueId()))
					.sign(true, null).build()
					.execute(new AddCollectCallback(context, uid, listener, collect,appContext));
			
			added = true;
		}

		return added;
	}

	public static boolean removeCollectLocal(final AppContext context, int id,
			int uid, boolean showToast) {
		CollectFragment.needRefresh = true;
		// Only a return of exactly 1 from the store counts as removed; any other count gives false
		// and skips the cancel report.
		if (context.getApiClient().removeCollectBook(id, uid)== 1) {
			ReadingReporter reporter = new ReadingReporter(context);
			if (id > 0) {
				reporter.reportFavoriteCancel(id);
			}
			return true;
		}else{
			return false;
		}
	}

	public static boolean deleteCollectRemote(AppContext context, int id,
			int uid, DeleteCollectTask.DeleteCollectListener callback) {
		// As with adding, true only means the delete task was started for a signed-in user; the
		// in-memory list is trimmed when the task's reply arrives.
		boolean deleted = false;
		if (uid > 0) {
			CollectFragment.needRefresh = true;
			new DeleteCollectTask(context, id, uid, callback).start2();
			deleted = true;
		}
		return deleted;
	}

	/**
	 * Answers from the local store first. Only a signed-in user whose book is not stored locally
	 * triggers a server lookup, whose reply goes through CollectRemoteAddCallback. A guest with no
	 * local match gets false at once.
	 */
	public static void checkCollect(AppContext context, int uid, int id,
			BaseRequestTask.RequestCallback callback) {
		if (isCollected(context, id, uid)) {
			if (callback != null) {
				callback.onSuccess(true, null, null);
			}
		} else {
			if (uid > 0) {
				GetBuilder builder = OkHttpUtils.get().url(UrlConfig.getCollectBookUrl);
				builder.addParams(USER_ID_KEY, String.valueOf(uid))
						.addParams(BID_KEY, String.valueOf(id))
						.build()
						.execute(new CollectRemoteAddCallback(callback));
			} else {
				if (callback != null) {
					callback.onSuccess(false, null, null);
				}
			}
		}
	}

	public static void loadCollects(AppContext context, int uid,
			int startIndex, CollectPageListener listener) {
		if (uid > 0) {
			boolean netstatus = context.isNetworkConnected();
			// A full sync runs only when no merge is pending, none has finished yet, the network
			// is up and no other full sync is in flight. Otherwise an online call refreshes update
			// times and an offline call falls back to the local store.
			if (isMergePending || !allowFullSync || !netstatus || !canSyncAll) {
				if (netstatus) {
					FetchCollectPageTask task = new FetchCollectPageTask(
							context, uid, startIndex, listener);
					task.start2();
				} else {
					if(listener!=null){
						// Offline, the local store is read only when the in-memory list is empty,
						// and onFinished is called either way. For startIndex 0 and five stored
						// books, endIndex becomes 5 and the five arrive in reverse order.
						if (collectList == null
								|| collectList.size() == 0) {
							List<BookCacheEntry> collects = queryCollects(context, uid,
									startIndex);
							int endIndex = startIndex;
							if (collects != null) {
								endIndex = startIndex + collects.size();
							}
							if (collects == null || collects.size() == 0) {

							} else {
								Collections.reverse(collects);
							}
							listener.onPageLoaded(collects, startIndex, endIndex,
									STATUS_PARTIAL);
						}
						listener.onFinished();
					}
				}
			} else {
				// Cleared before the task starts, so a second call in the meantime takes the
				// refresh path. The task's onStart and onException, a JSON error or a syncOnly
				// result set it back.
				canSyncAll = false;
				FullCollectSyncTask syncTask = new FullCollectSyncTask(
						context, uid, uid, false, startIndex);
				syncTask.setListener(listener);
				syncTask.start2();
			}
		} else {
			if(listener!=null){
				// A guest load re-arms canSyncAll, so the next signed-in load may run a full sync.
				canSyncAll = true;
				List<BookCacheEntry> locals = queryCollects(context, uid, startIndex);
				int endIndex = startIndex;
				if (locals != null) {
					endIndex = startIndex + locals.size();
				}
				listener.onPageLoaded(locals, startIndex, endIndex, STATUS_PARTIAL);
				listener.onFinished();
			}
		}
	}

	/**
	 * With uid 0 this counts guest collects, which is how promptCollectMerge uses it.
	 */
	public static int countCollects(AppContext context, int uid) {
		return context.getApiClient().countCollectBooks(uid);
	}

	protected static boolean[] listeners2 = new boolean[4];
	static boolean canSyncAll=true;

	/**
	 * Runs a syncOnly full sync for one target id. Such a run skips status reports and caching,
	 * leaves allowFullSync and the shared list alone, and re-arms canSyncAll.
	 */
	public static void loadCollectRange(AppContext context, int uid,
			int targetId, int startIndex, CollectPageListener listener) {
		FullCollectSyncTask task = new FullCollectSyncTask(context, uid,
				targetId, true, startIndex);
		task.setListener(listener);
		task.start2();
	}

	/**
	 * Refreshes update times for entries already in the list and reports through
	 * CollectStatusListener, which only publishes status.
	 */
	public static void refreshCollectPage(AppContext context, int uid,
			int startIndex) {
		FetchCollectPageTask task = new FetchCollectPageTask(context, uid,
				startIndex, new CollectStatusListener(context));
		task.start2();
	}

	public static List<BookCacheEntry> queryCollects(AppContext context, int uid,
			int startIndex) {
		return context.getApiClient().getCollectBooks(uid,
				startIndex);
	}

	/**
	 * Fetches one collected book by id; the callback receives null when the reply's data is
	 * missing or empty.
	 */
	public static class FetchCollectTask extends BaseRequestTask {

		public FetchCollectTask(Context context, int uid, int bid) {
			super(context);
			setUserId(uid);
			putParam("bid", bid);
		}

		@Override
		protected void onResult(Message msg) {
			super.onResult(msg);
			ApiResponse.ResponseParser data = (ApiResponse.ResponseParser) msg.obj;
			BookCacheEntry collect = null;
			try {
				JSONObject json = data.getJson();
				if (!json.isNull("data")) {
					String data2 = json.getString("data");
					// The value is read as a string first so that an empty one is skipped before
					// getJSONObject is tried.
					if (data2 != null && !data2.isEmpty()) {
						JSONObject collectJson = json.getJSONObject("data");
						collect = parseCollect(getUserId(), collectJson);
					}
				}
				if (callback != null) {
					callback.onSuccess(collect, params, files);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			// The parser is reset even when parsing failed.
			data.reset();
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			setUrl(UrlConfig.getCollectBookUrl);
			return super.requestByMode();
		}
	}

	/**
	 * The reply's book enters the front of the list if its id is absent. The listener hears
	 * onAdded for any reply that reaches onResult, even one whose data could not be parsed.
	 */
	public static class AddCollectTask extends BaseRequestTask {
		protected int bid;
		protected int uid;
		protected AddCollectListener listener;
		private String device;

		public AddCollectTask(Context context, int bid, int uid,
				AddCollectListener listener) {
			super(context);
			this.bid = bid;
			this.uid = uid;
			this.listener = listener;
			this.device = new String(getAppContext().getUniqueId());
		}

		@Override
		protected void onResult(Message msg) {
			ApiResponse.ResponseParser data = (ApiResponse.ResponseParser) msg.obj;

			try {
				if (uid > 0) {
					JSONObject json = data.getJson();
					if (json.has("data")) {
						JSONObject book = json.getJSONObject("data");
						BookCacheEntry collect = parseCollect(uid, book);
						if (!containsCollect(collect.getBookId())) {
							collectList.add(0, collect);
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (listener != null) {
				listener.onAdded(bid, uid);
			}

			data.reset();
		}

		@Override
		protected String getRequestUrl() throws ApiException {

			Map params = new HashMap();
			params.put(USER_ID_KEY, uid + "");
			params.put(BID_KEY, bid + "");
			params.put(DEVICE_KEY, device);
			// The sign is computed from the three entries before it is put into the map, so it
			// never covers itself.
			params.put("sign", QuickAsy.getSign(params));
			return ApiClient.post(UrlConfig.addCollectV3Url,
					params, null, getAppContext());
		}

		@Override
		protected String handleResponse(
				String token, Message msg) throws ApiException {
			return super.handleResponse(token, msg);
		}

		/**
		 * onStart carries a refused reply (MessageWorker's WHAT_START), so it reports onAddFailed.
		 */
		@Override
		protected void onStart(Message msg) {
			super.onStart(msg);
			if (listener != null) {
				listener.onAddFailed(bid, uid);
			}
		}

		@Override
		protected void onException(Message msg) {
			super.onException(msg);
			if (listener != null) {
				listener.onAddFailed(bid, uid);
			}
		}

		public interface AddCollectListener {
			void onAdded(int bid, int uid);

			void onAddFailed(int bid, int uid);
		}
	}

	/**
	 * Posts a delete without a sign entry. The first list entry with the book id is removed only
	 * when a listener is set and the user is signed in, and then onDeleted fires.
	 */
	public static class DeleteCollectTask extends BaseRequestTask {
		protected int bid;
		protected int uid;
		protected DeleteCollectListener listener;
		private String device;

		public DeleteCollectTask(Context context, int bid, int uid,
				DeleteCollectListener listener) {
			super(context);
			this.bid = bid;
			this.uid = uid;
			this.listener = listener;
			this.device = new String(getAppContext().getUniqueId());
		}

		@Override
		protected void onResult(Message msg) {
			ApiResponse.ResponseParser data = (ApiResponse.ResponseParser) msg.obj;
			if (listener != null) {
				if (uid > 0) {
					final int length = collectList.size();
					// Breaking right after the removal stops the loop before it reads past the
					// shortened list.
					for (int i = 0; i < length; i++) {
						if (collectList.get(i).getBookId() == bid) {
							collectList.remove(i);
							break;
						}
					}
				}
				listener.onDeleted(bid, uid);
			}
			data.reset();
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			Map params = new HashMap();
			params.put(USER_ID_KEY, uid + "");
			params.put(BID_KEY, bid + "");
			params.put(DEVICE_KEY, device);
			return ApiClient.post(UrlConfig.delCollectUrl,
					params, null, getAppContext());
		}

		@Override
		protected String handleResponse(
				String token, Message msg) throws ApiException {
			return super.handleResponse(token, msg);
		}

		/**
		 * Reported as a failure, the same way AddCollectTask treats onStart.
		 */
		@Override
		protected void onStart(Message msg) {
			super.onStart(msg);
			if (listener != null) {
				listener.onDeleteFailed(bid, uid);
			}
		}

		@Override
		protected void onException(Message msg) {
			super.onException(msg);
			if (listener != null) {
				listener.onDeleteFailed(bid, uid);
			}
		}

		public interface DeleteCollectListener {
			void onDeleted(int bid, int uid);

			void onDeleteFailed(int bid, int uid);
		}
	}

	public static void promptCollectMerge(final Activity activity, int view,
			SyncRecordsTask.OnSyncListener listener) {
		AppContext context = AppUtils.getAppContext(activity);
		// With at least one guest collect, the pending-merge flag is set before the dialog shows,
		// and loadCollects stays off the full-sync path while it remains set.
		int num = CollectManager2.countCollects(context, 0); // get local collects
															// count
		if (num >= 1) {
			isMergePending = true;
			PromptDialog dialog = new PromptDialog(activity, true);
			dialog.setPromptTitle(R.string.local_collect_merge);
			dialog.setPromptText(activity.getResources().getString(
					R.string.prompt_uploading_collect));
			dialog.setCancelText(activity.getResources().getString(
					R.string.cancel_delete_2));
			dialog.setConfirmText(activity.getResources().getString(
					R.string.sure_delete));
			dialog.setOnPromptListener(new ConfirmDeleteListener(context,
					activity, view, listener));
			dialog.show();
		}
	}

	/**
	 * Refreshes only the remote update time of entries already in the shared list; ids in the
	 * reply that the list lacks are ignored. Success, refusal and error each report the whole list
	 * with STATUS_SYNCED.
	 */
	public static class FetchCollectPageTask extends BaseRequestTask {

		protected int uid;
		protected int startIndex;
		protected CollectPageListener listener;

		public FetchCollectPageTask(Context context, int uid, int startIndex,
				CollectPageListener listener) {
			super(context);
			this.uid = uid;
			this.startIndex = startIndex;
			this.listener = listener;
		}

		@Override
		protected void onStart(Message msg) {
			if(listener!=null){
				// On refusal the reported range is empty, because endIndex equals startIndex.
				listener.onPageLoaded(collectList, startIndex, startIndex,
						STATUS_SYNCED);
				listener.onFinished();
			}
		}

		@Override
		protected void onException(Message msg) {
			if(listener!=null){
				listener.onPageLoaded(collectList, startIndex, startIndex,
						STATUS_SYNCED);
				listener.onFinished();
			}
		}

		@Override
		protected void onResult(Message msg) {
			super.onResult(msg);
			ApiResponse.ResponseParser data = (ApiResponse.ResponseParser) msg.obj;
			JSONObject json = data.getJson();
			int endIndex = startIndex;
			try {
				if (json.has("data")) {
					JSONObject collectJson = json.getJSONObject("data");
					// endIndex comes from the reply's end field, or stays at startIndex when that
					// field is null.
					endIndex = collectJson.isNull("end") ? startIndex
							: collectJson.getInt("end");
					if (collectJson.has("info")) {
						JSONArray collectArray = collectJson
								.getJSONArray("info");
						int count = collectArray.length();
						for (int i = 0; i < count; i++) {
							JSONObject collect = collectArray.getJSONObject(i);
							int id = collect.isNull("bid") ? 0 : collect
									.getInt("bid");
							BookCacheEntry book = findCollect(id);
							if (book != null) {
								long remoteTime = collect.isNull("updatetime") ? 0l
										: collect.getLong("updatetime");
								book.setRemoteTime(remoteTime); // only update remote
																// time
							}
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(listener!=null){
				listener.onPageLoaded(collectList, startIndex, endIndex,
						STATUS_SYNCED);
				listener.onFinished();
			}
			data.reset();
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			// userid and start go into the query string before fetchGet sends the request.
			String url = UrlConfig.collectUpdateUrl + "?userid=" + uid + "&start="
					+ startIndex;
			url = fetchGet(url);
			return url;
		}

		@Override
		protected String handleResponse(String token, Message msg)
				throws ApiException {
			return super.handleResponse(token, msg);
		}
	}

	/**
	 * Downloads a page of collects by user, start and target id. With syncOnly false it also
	 * publishes update status, blocks later full syncs through allowFullSync and caches the books
	 * on a background thread. With syncOnly true it only delivers the page and re-arms canSyncAll.
	 */
	public static class FullCollectSyncTask extends BaseRequestTask {

		protected int uid;
		protected int startIndex;
		protected int targetId;
		protected CollectPageListener listener;
		protected boolean syncOnly;
		protected AppContext appContext;

		public FullCollectSyncTask(Context context, int uid, int targetId,
				boolean syncOnly, int startIndex) {
			super(context);
			this.uid = uid;
			this.startIndex = startIndex;
			this.syncOnly = syncOnly;
			this.targetId = targetId;
			appContext = AppUtils.getAppContext(context);
			putParam("userid", uid);
			putParam("start", startIndex);
			putParam("target_id", targetId);
			putParam("ui", 0);
			putParam("ui_id", 0);
		}

		public void setListener(CollectPageListener listener) {
			this.listener = listener;
		}

		@Override
		protected void onResult(Message msg) {
			super.onResult(msg);
			ApiResponse.ResponseParser data = (ApiResponse.ResponseParser) msg.obj;
			List<BookCacheEntry> syncCollects = null;
			List collects = null;
			JSONObject json = null;

			if(listener!=null){
				json = data.getJson();
				int endIndex = startIndex;
				boolean hasUpdate = false;
				try {
					if (json.has("data")) {
						JSONObject collectJson = json.getJSONObject("data");
						endIndex = collectJson.isNull("end") ? startIndex
								: collectJson.getInt("end");
						if (collectJson.has("data")) {
							JSONArray collectArray = collectJson
									.getJSONArray("data");
							// When the array is empty both lists stay null, so the listener then
							// receives null rather than an empty list.
							int count = collectArray.length();
							if (count > 0) {
								collects = new ArrayList();
								syncCollects = new ArrayList<BookCacheEntry>();
							}
							for (int i = 0; i < count; i++) {
								JSONObject collect = collectArray
										.getJSONObject(i);
								BookCacheEntry book = parseCollect(uid, collect);
								collects.add(book);
								syncCollects.add(book);
								// Only the first outdated book triggers status 1; once hasUpdate
								// is true, later books are not checked.
								if (!syncOnly && !hasUpdate) {
									hasUpdate = book.isOutdated();
									if (hasUpdate) {
										statusReporter.trigger(getContext(), 1); //update status
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse error re-arms canSyncAll, and entries parsed before the error are
					// still delivered.
					canSyncAll = true;
				}
				if (!syncOnly) {
					if (!hasUpdate) {
						statusReporter.trigger(getContext(), 2); //update status
					}
					allowFullSync = false;
				}
				listener.onPageLoaded(collects, startIndex, endIndex,
						STATUS_SUCCESS);
				listener.onFinished();
				if (!syncOnly) {
					cacheCollectItems(syncCollects);
				} else {
					canSyncAll = true;
				}
			}
			data.reset();
		}

		/**
		 * Hands the books to SyncFavorTask on a new thread; nothing starts for null or empty
		 * input.
		 */
		protected void cacheCollectItems(final List<BookCacheEntry> syncCollects) {
			if (syncCollects != null && syncCollects.size() != 0) {
				new Thread(new SyncFavorTask(this,syncCollects)).start();
			}
		}

		@Override
		protected void onStart(Message msg) {
			canSyncAll = true;
		}

		@Override
		protected void onException(Message msg) {
			canSyncAll = true;
		}

		/**
		 * When a listener is set, this also calls onFinished and, for a sync that is not syncOnly,
		 * clears the shared list.
		 */
		@Override
		protected void hideLoading() {
			super.hideLoading();
			if(listener!=null){
				listener.onFinished();
				if (!syncOnly) {
					collectList.clear();
				}
			}
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			setUrl(UrlConfig.collectUrl);
			return super.requestByMode();
		}

	}

	/**
	 * Loads page 0 for the current user through SyncCollectListener, which fills the shared list
	 * and then starts an update-time refresh.
	 */
	public static void syncCollects(Context context) {
		AppContext appContext = AppUtils.getAppContext(context);
		loadCollects(appContext, appContext.getUserId(), 0,
				new SyncCollectListener(appContext));

	}
	
}
