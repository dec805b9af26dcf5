/*
 * Handles the server's reply to a signed add-collect post. A code of 0 records the score, puts the
 * returned book into the shared in-memory list and reports onAdded. Code 30 shows the server's
 * message and then reports onAddFailed, and any other code reports onAddFailed. A network error, a
 * null body or unparsable JSON reaches no listener.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.request2.ScoreManager;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

final class AddCollectCallback extends StringCallback {
	final Context context;
	final int userId;
	final CollectManager2.AddCollectTask.AddCollectListener listener;
	final BookCacheEntry book;
	final AppContext appContext;

	AddCollectCallback(Context context, int userId,
			CollectManager2.AddCollectTask.AddCollectListener listener, BookCacheEntry book, AppContext appContext) {
		this.context=context;
		this.userId=userId;
		this.listener=listener;
		this.book=book;
		this.appContext=appContext;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		
	}

	@Override
	public void onResponse(String response, int id) {
		 if(response!=null){
			 try {
				JSONObject json = new JSONObject(response);
				// A missing code counts as 1, so a reply without one takes the failure branch.
				int status = json.isNull("code")?1:json.getInt("code");
				String msg = json.isNull("msg")?"":json.getString("msg");
				if(status==0){
					new ScoreManager().handleScoreResponse(response,context);
					if (json.has("data")) {
						JSONObject data = json.getJSONObject("data");
						BookCacheEntry collect = CollectManager2
								.parseCollect(userId, data);
						if (collect != null) {
							// The parsed entry goes to the front only if its book id is absent, so
							// a repeated add leaves one copy; onAdded still fires, with the
							// requested book's id rather than the parsed one.
							if (!CollectManager2.containsCollect(collect
									.getBookId())) {
								CollectManager2.collectList.add(0, collect);
							}
							if (listener != null) {
								listener.onAdded(book.getBookId(),userId);
							}
						}
					}
				}else if(status==30){
					AppUtils.showToast(appContext.getApplicationContext(), msg,Toast.LENGTH_SHORT);
					if (listener != null) {
						listener.onAddFailed(book.getBookId(), userId);
					}
				}else{
					if (listener != null) {
						listener.onAddFailed(book.getBookId(), userId);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
		
	}
}
