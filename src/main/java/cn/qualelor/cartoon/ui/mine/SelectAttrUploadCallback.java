/*
 * DataRequest listener for uploading the attribute selection: each onData call, whatever its
 * response code, saves the given list, sets result code 4 and finishes; onSuccess and onCancel do
 * nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.DataRequest;

import java.util.List;

class SelectAttrUploadCallback implements DataRequest.ResultListener {

    final SelectAttrActivity activity;
    final List list;

    SelectAttrUploadCallback(SelectAttrActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result data) {

    }

    @Override
    public void onData(Object result, String strResult, int responseCode, int startNo, int endNo) {

        activity.saveSelection(list);
        activity.setResult(4);
        activity.finish();
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData data) {

    }
}
