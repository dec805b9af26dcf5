/*
 * Reads and deletes the user's read history, either from local storage through the app's api
 * client or with a server request whose end is reported by ReadHistoryCallback.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadHistoryHelper {
	
	public static boolean enabled = true;
	
	public interface ReadHistoryListener {
		
		public void onLoadFinished();
		
		public void onHistoryLoaded(List<BookHistoryBean> histories);
	}
	
	public static int countReadHistory(AppContext app, int userId) {
		return 0;
	}
	
	public static void clearReadHistory(AppContext app, int userId) {
		
	}
	
	/**
	 * Deletes the stored read position of each book id one by one and always returns true; bookIds
	 * must not be null, and an empty array changes nothing.
	 */
	public static boolean deleteReadHistory(AppContext app, int[] bookIds, int userId, boolean batch) {
		
		
		for(int i=0;i<bookIds.length;i++) {
			app.getApiClient().deleteReadPosition(bookIds[i], userId);
		}
		
		return true;
	}
	
	/**
	 * Works synchronously on the calling thread: onHistoryLoaded gets the stored list, then
	 * onLoadFinished follows.
	 */
	public static void loadReadHistoryLocal(AppContext app, int userId, ReadHistoryListener callback) {
		callback.onHistoryLoaded(getReadHistory(app, userId));
		callback.onLoadFinished();
	}
	
	
	public static void loadReadHistory(Context context, com.d.a.a.volley.VolleyDispatcher volley, 
			int userId,  final ReadHistoryListener callback) {
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		
		// The response is parsed as ReadHistoryType; ReadHistoryCallback calls the listener's
		// onLoadFinished when the request succeeds or is cancelled.
		DataRequest request = new DataRequest(volley, context, ApiUrls.VIEW_HISTORY_URL, 1, params,
				new ReadHistoryType().getType(), false, new ReadHistoryCallback(callback));
		request.setParseMode(1);
		
		request.reload();
	}
	
	public static List<BookHistoryBean> getReadHistory(AppContext app, int userId) {
		List<BookHistoryBean> datas = app.getApiClient().getReadHistory(userId);
		
		return datas;
	}
}
