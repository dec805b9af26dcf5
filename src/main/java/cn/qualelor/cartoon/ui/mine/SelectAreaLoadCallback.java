/*
 * Receives the area list request result. On success it replaces the contents of the static
 * SelectAreaActivity.areaList with the returned categories, refreshes both adapters and shows the
 * province list with the city list hidden. onFinish clears the static loading flag. Errors and
 * exceptions leave the list untouched.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.CartoonCategory;

import java.io.File;
import java.util.List;
import java.util.Map;

class SelectAreaLoadCallback implements BaseRequestTask.RequestCallback {

    final SelectAreaActivity activity;

    SelectAreaLoadCallback(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        SelectAreaActivity.loading = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result, Map<String, Object> params,
                               Map<String, File> files) {
        List<CartoonCategory> items = (List<CartoonCategory>) result;
        // The shared static list is cleared before refilling, so afterwards it holds exactly the
        // returned categories, with no entries left from an earlier load.
        SelectAreaActivity.areaList.clear();
        SelectAreaActivity.areaList.addAll(items);
        activity.provinceAdapter.notifyDataSetChanged();
        activity.cityAdapter.notifyDataSetChanged();
        activity.provinceListView.setVisibility(View.VISIBLE);
        activity.cityListView.setVisibility(View.GONE);
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                                 Map<String, File> files) {
    }

    @Override
    public void onException(ApiException ex,
                               Map<String, Object> params, Map<String, File> files) {
    }
}
