/*
 * Request callback that removes a bean from FocusListAdapter's list once the server reply carries
 * the position the request was sent with, then redraws. Errors and exceptions leave the list
 * unchanged, and onFinish dismisses the adapter's loading dialog when it is showing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class RemoveFocusCallback implements BaseRequestTask.RequestCallback{
    final FocusListAdapter owner;
    final int pos;
    final NewSquareFocusBean bean;
    RemoveFocusCallback(FocusListAdapter owner, int pos, NewSquareFocusBean bean){
        super();
        this.owner = owner;
        this.pos = pos;
        this.bean = bean;
    }
    @SuppressWarnings("rawtypes")
    @Override
    public void onSuccess(Object object, Map<String, Object> map, Map<String, File> files) {
        // object must be a Map holding an Integer under id; a missing id fails when it is unboxed.
        Map retMap = (Map) object;
        // 返回的id与请求时的位置一致才移除
        int retKey = (Integer) retMap.get("id");
        if (retKey == pos) {
            // Removal is by equality on the bean, not by index, so the bean is found even if rows
            // have shifted since the request.
            owner.focusList.remove(bean);
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> map, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException ex, Map<String, Object> map, Map<String, File> files) {
    }
    @Override
    public void onFinish() {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }
}
