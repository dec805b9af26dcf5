/*
 * Handles the reply to the request that SquareFocusAdapter.cancelConcern starts. On success it
 * removes the bean from the adapter's items and refreshes the whole list. In onFinish it dismisses
 * the adapter's shared loading dialog, which ConcernClickListener showed before the request.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class ConcernCallback implements BaseRequestTask.RequestCallback {
    final SquareFocusAdapter adapter;
    /**
     * Holds the concern id that cancelConcern passes in, not a list index.
     */
    final int position;
    final NewSquareFocusBean bean;

    ConcernCallback(SquareFocusAdapter squareFocusAdapter, int position, NewSquareFocusBean newSquareFocusBean) {
        this.adapter = squareFocusAdapter;
        this.position = position;
        this.bean = newSquareFocusBean;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // The id in the response map is compared with that concern id. Only a reply for this bean
        // removes it; a reply with a different id leaves the list as it is.
        if (((Integer) ((Map) data).get("id")).intValue() == this.position) {
            this.adapter.items.remove(this.bean);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException ex, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
        if (this.adapter.loadingDialog != null && this.adapter.loadingDialog.isShowing()) {
            this.adapter.loadingDialog.dismiss();
        }
    }
}
