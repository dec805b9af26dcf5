/*
 * Parses the group-info reply for GroupSessionRepository.loadGroupInfo and writes the result into
 * that repository. When the code is 0 and data is non-empty, it stores end, group name, head, user
 * id and the member list. It then calls the listener's onPrimary with an empty string. A failed
 * request or a nonzero code leaves the repository untouched and fires no callback.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**小组信息及成员列表*/
class GroupInfoCallback2 extends StringCallback{
	final GroupSessionRepository owner;
	final TextActionListener listener;
    GroupInfoCallback2(GroupSessionRepository owner, TextActionListener listener) {
		super();
		this.owner=owner;
		this.listener=listener;
	}
    
	@Override
	public void onResponse(Object response, int id) {
		parseGroupInfo((String)response,id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		
	}
    public void parseGroupInfo(String response, int id){
    	JsonUtils jsonUtils = new JsonUtils();
        int resultCode=jsonUtils.getIntValue(response, "code");
        if(resultCode==0){
        	String data=jsonUtils.getStringValue(response, "data");
        	if (!TextUtils.isEmpty(data)) {
        		int end=jsonUtils.getIntValue(data, "end");
        		owner.setEnd(end);
				String groupUser=jsonUtils.getStringValue(data, "group_user");
				owner.groupName =jsonUtils.getStringValue(data, "group_name");
			        owner.head = jsonUtils.getStringValue(data, "head");
			        String userId=jsonUtils.getStringValue(data, "userid");
			        owner.setUserId(userId);
				// The session list is cleared first, so a reply with a missing or empty group_user
				// leaves null instead of the previous group's members.
				owner.setSessions((List<ZpSessionListBean>)null);
				if (!TextUtils.isEmpty(groupUser)) {
					List<ZpSessionListBean> sessions  = jsonUtils.parseTypedList(groupUser, ZpSessionListBean.class);
					if (sessions != null && sessions.size() > 0) {
						owner.setSessions(sessions);
					}
				}
				if (listener!=null) {
					listener.onPrimary("");
				}
			}
		}
    }
}
