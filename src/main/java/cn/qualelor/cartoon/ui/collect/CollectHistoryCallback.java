/*
 * Handles the server's reading-history response for a HistoryFragment, reading and writing the
 * fragment's lists, adapter header and app context directly. A non-empty server list is saved
 * locally, merged per book with the fragment's sorted local list into a pending list, and the
 * display list is then reloaded from local storage. When the server list is empty, a logged-in
 * user's local records become pending instead.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookHistoryBean;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class CollectHistoryCallback extends StringCallback {

	final HistoryFragment fragment;

	CollectHistoryCallback(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {}

	@Override
	public void onResponse(Object response, int id) {
		handleHistoryResponse((String) response, id);
	}

	public void handleHistoryResponse(String src,int id) {// 历史记录
		if (src == null) {
			return;
		}
		BaseBean<CartoonBookHistoryBean> rs_data;
		rs_data = JsonParser2.parseBaseBeanQuietly(src,
				CartoonBookHistoryBean.class);
		// A response that fails to parse, or has no data wrapper, ends handling without any
		// change.
		if (rs_data == null) {
			return;
		}
		
		if (rs_data.getData() == null) {
			return;
		} else {
			List<CartoonBookReadStateInfo> serverList = rs_data.getData().getData();
			if (serverList != null) {
				if (serverList.size() > 0) {
					//提交到本地
					fragment.appContext.getApiClient().saveReadStates(fragment.appContext.getUserId(), rs_data.getData().getData(), false);
					
					if(fragment.sortedList!=null&&fragment.sortedList.size()>0){
						List<CartoonBookReadStateInfo> syncList = new ArrayList<CartoonBookReadStateInfo>();
						for(CartoonBookReadStateInfo info : fragment.sortedList){
							// 服务器中没有对应记录时保留本地记录
							boolean addLocal = true;
							for(CartoonBookReadStateInfo info2 : serverList){
								if(info2.getBid()==info.getBid()){
									// Ties go to the server copy: local bid 5 at time 100 against
									// server bid 5 at time 100 adds the server entry, while a
									// local time of 120 keeps the local one.
									if(info2.getInsert_time()>=info.getInsert_time()){
										syncList.add(info2); //服务器的时间戳较新
									}else{
										syncList.add(info);
									}
									addLocal = false;
									break;
								}
							}
							// Only local entries drive the loop, so books known only to the server
							// are saved to storage but never reach the pending list.
							if(addLocal) syncList.add(info);
						}
						if(syncList.size()>0){
							fragment.pendingList = syncList;//待同步列表
							//发生了同步
							fragment.adapter.setHeaderVisible(true);
						}
					}else{
						fragment.adapter.setHeaderVisible(false);
					}
					// Reloading after the save lets the displayed list include the records just
					// written from the server.
					fragment.displayList = fragment.appContext.getApiClient().getReadBookList(fragment.appContext.getUserId(), -1);
					fragment.applyList(fragment.displayList);
				}else{//服务器 没有数据
					//本地存在数据,加入待同步列表
					if(fragment.appContext.getUserId()>0){
						if(fragment.localHistory!=null&&fragment.localHistory.size()>0){
							fragment.pendingList = fragment.localHistory;
							//发生同步
							fragment.adapter.setHeaderVisible(true);
						}else if(fragment.sortedList!=null&&fragment.sortedList.size()>0){
							fragment.pendingList =  fragment.sortedList;
							//发生同步
							fragment.adapter.setHeaderVisible(true);
						}
					}
					return;
				}
			}
		}
		
		
		
	}
	
}
