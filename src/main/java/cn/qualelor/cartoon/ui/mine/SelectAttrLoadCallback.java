/*
 * Fills the attribute selection screen from the loaded ResourceMapper list. The activity's
 * selectedItems is cleared and refilled with the result, the adapter is switched to the mode held
 * in fromType, and the adapter is refreshed. Finish, errors and exceptions are not handled.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ResourceMapper;

import java.io.File;
import java.util.List;
import java.util.Map;

class SelectAttrLoadCallback implements BaseRequestTask.RequestCallback {
    final SelectAttrActivity activity;

    SelectAttrLoadCallback(SelectAttrActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result, Map<String, Object> params,
                               Map<String, File> files) {
        List<ResourceMapper> attrs = (List<ResourceMapper>) result;
        // selectedItems is the same list the check and OK listeners scan for hasGender entries.
        activity.selectedItems.clear();
        activity.selectedItems.addAll(attrs);
        activity.attrAdapter.setMode(activity.fromType);
        activity.attrAdapter.notifyDataSetChanged();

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
