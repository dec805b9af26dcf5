/*
 * Parses the current user's session-list reply for GroupSessionRepository.loadSessions and stores
 * it on the repository.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class SessionListCallback extends StringCallback{

	final  GroupSessionRepository owner;

	SessionListCallback(GroupSessionRepository owner) {
		super();
		this.owner=owner;
	}
	@Override
	public void onResponse(Object response, int id) {
        parseSessions((String)response,id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
	}
    public void parseSessions(String response, int id){
    	if (!TextUtils.isEmpty(response)) {
    		JsonUtils jsonUtils= new JsonUtils();
    		int resultCode=jsonUtils.getIntValue(response, "code");
    		if (resultCode==0) {
    			String data=jsonUtils.getStringValue(response, "data");
    			List<ZpSessionListBean> sessions  =jsonUtils.parseTypedList(data, ZpSessionListBean.class);
    			// Only code 0 with a non-empty list replaces the repository's sessions and calls
    			// onPrimary(""). An empty response, an empty list or a failed request keeps the
    			// old list and fires no callback.
    			if (sessions!=null && sessions.size()>0) {
    				owner.setSessions(sessions);
    				if (owner.listener!=null) {
						owner.listener.onPrimary("");
					}
				}
				
			}
		}
    }
}
