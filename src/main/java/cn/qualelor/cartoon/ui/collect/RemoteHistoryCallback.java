/*
 * Handles the server reply to the history merge upload. On code 0 with a non-null history list, it
 * saves a false merge state and makes the returned list the new displayList. It then stores that
 * list for the user, shows it, hides the merge header and deletes the user id 0 read states.
 * Errors and any other reply leave everything unchanged.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.MergeHistoryPrefs;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookHistoryBean;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RemoteHistoryCallback extends StringCallback {
    final HistoryFragment fragment;

    RemoteHistoryCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void parseResponse(String responseInfo, int id) {
        if (responseInfo != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(responseInfo, CartoonBookHistoryBean.class);
            // All four conditions must hold; a missing inner list counts the same as a failure
            // code.
            if (baseBean != null && baseBean.getCode() == 0 &&
                    baseBean.getData() != null &&
                    ((CartoonBookHistoryBean) baseBean.getData()).getData() != null) {
                MergeHistoryPrefs.saveMergeState(fragment.appContext.getUserId(), false);
                List<CartoonBookReadStateInfo> remoteList = ((CartoonBookHistoryBean) baseBean.getData()).getData();
                fragment.displayList = remoteList;
                // The list is stored for the logged-in user before it is shown and before the
                // guest states are deleted.
                fragment.appContext.getApiClient().saveReadStates(fragment.appContext.getUserId(),
                        fragment.displayList, true);
                fragment.applyList(fragment.displayList);
                fragment.adapter.setHeaderVisible(false);
                fragment.appContext.getApiClient().deleteReadStates(0);
            }
        }
    }
}
