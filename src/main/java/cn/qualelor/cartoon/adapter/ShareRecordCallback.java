/*
 * Refreshes the list after the server accepts a share report; reportShare in the adapter registers
 * it as the success listener.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * 处理分享成功上报回调
 **/
class ShareRecordCallback implements ApiRequest.OnSuccessListener {
    final SquareNewstAdapter adapter;

    ShareRecordCallback(SquareNewstAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        adapter.notifyDataSetChanged();
    }

}
