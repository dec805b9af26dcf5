/*
 * Holds the session-list state for the current user or for a chat group, and fills it from two
 * signed GET requests. loadSessions and loadGroupInfo each hand the reply to a callback. That
 * callback writes back through the setters and package fields, then signals a TextActionListener,
 * so the getters only show results after it has run. cacheSessions and loadCachedSessions store
 * and restore a list as JSON under the "sourceList" key, and do nothing without a Context.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 小组会话列表的请求与本地缓存
 */
public class GroupSessionRepository{
	private int end;
	private List<ZpSessionListBean> sessions;
	String groupName;
	String head;
	private String userId;
	TextActionListener listener;
	private  Context context;
	private AppContext appContext;
	
	public GroupSessionRepository(Context context, TextActionListener listener) {
		super();
		this.context = context;
		this.appContext = AppUtils.getAppContext(context);
		this.listener = listener;
	}

	public GroupSessionRepository() {}

	/**
	 * Sets only context, which is enough for the cache methods; loadSessions needs appContext,
	 * which only the two-argument constructor sets.
	 */
	public GroupSessionRepository(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 加载当前用户的会话列表
	 */
	public void loadSessions() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", appContext.getUserId() + "");
		// SessionListCallback updates sessions and signals this object's listener field rather
		// than a per-call listener.
		OkHttpUtils.get().url(UrlConfig.mutualConcernUrl).params(params).sign(true, null).build().execute(new SessionListCallback(this));
	}

	/**
	 * 加载小组信息及成员列表
	 * 
	 * @param start
	 */
	public void loadGroupInfo(String groupId, int start, TextActionListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("group_id", groupId + "");
		params.put("start", start + "");
		// The current time, formatted as yyyyMMddHHmmss, is sent alongside the paging start.
		params.put("time", DateUtils.formatNow("yyyyMMddHHmmss"));
		// Unlike loadSessions, this callback reports to the listener passed into this method
		// rather than the field.
		OkHttpUtils.get().url(UrlConfig.chatGroupUrl).params(params).sign(true, null).build().execute(new GroupInfoCallback2(this, listener));
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public List<ZpSessionListBean> getSessions() {
		return sessions;
	}

	public void setSessions(List<ZpSessionListBean> sessions) {
		this.sessions = sessions;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void cacheSessions(List<ZpSessionListBean> sessions) {
		if (context != null) {
			try {
				CacheManager manager = CacheManager.getInstance(context);
				Gson gson = new Gson();
				String value = gson.toJson(sessions);
				// Writes only when Gson produced text; any failure from the cache or from
				// serialization is printed and swallowed.
				if (!TextUtils.isEmpty(value)) {
					manager.put("sourceList", value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

  public List<ZpSessionListBean> loadCachedSessions(){
	  List<ZpSessionListBean> list = null;
		if (context != null) {
			try {
				String value = CacheManager.getInstance(context).getString("sourceList");
				if (!TextUtils.isEmpty(value)) {
					JsonUtils jsonUtils = new JsonUtils();
					list = jsonUtils.parseTypedList(value, ZpSessionListBean.class);
					// An empty parsed list becomes null, so callers see null for no cache, an
					// empty cache and a failed read alike.
					if (list == null || list.size() <= 0) {
						list = null;
					} 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
   }
}
