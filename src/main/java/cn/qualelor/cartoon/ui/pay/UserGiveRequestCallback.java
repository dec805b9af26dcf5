/*
 * Adds each fetched page of give records to the activity's list and moves its paging cursor
 * forward. On data, success or cancel alike, the list footer is hidden and isLoading is cleared so
 * another page can be requested.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.UserGiveInfo;
import cn.qualelor.cartoon.qcbean.UserGiveInfoObj;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class UserGiveRequestCallback implements DataRequest.ResultListener {

    private final UserGiveActivity activity;

    UserGiveRequestCallback(UserGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object o,String json,int retCode,int retMsg,int cacheTime) {
        UserGiveInfoObj obj=(UserGiveInfoObj)o;
        List<UserGiveInfo> list = obj.getData();
        // An end value of 0 leaves the cursor unchanged.
        if (obj.getEnd() != 0) {
            activity.start = obj.getEnd();
        }
        //成功获取数据
        if (list != null && list.size() != 0 && activity.start != obj.getStart()) {
            // Records are added only when the cursor differs from the page's start. With start 20
            // and end 40 the records are appended; with a start of 40, an end of 0 and a cursor
            // already at 40, they are not.
            activity.giveList.addAll(list);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshListview.hideFooterView();
        activity.isLoading = false;
    }

    @Override
    public void onSuccess(Result result) {
        activity.isLoading = false;
        activity.refreshListview.hideFooterView();

    }

    @Override
    public void onCancel(RequestData requestData) {
        activity.isLoading = false;
        activity.refreshListview.hideFooterView();
    }
}
