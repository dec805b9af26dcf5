/*
 * Fills the reward screen's props list from a loaded List<PropsInfo> and pairs each prop with a
 * local image by position. It then refreshes the adapter and selects position 1. onCancel and
 * onSuccess only dismiss the loading dialog.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class PropsListCallback implements DataRequest.ResultListener {
    final PropsRewardActivity propsRewardActivity;

    PropsListCallback(final PropsRewardActivity propsRewardActivity) {
        this.propsRewardActivity = propsRewardActivity;
    }

    @Override
    public void onCancel(RequestData arg0) {
        if (propsRewardActivity.loadingDialog != null) {
            propsRewardActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onData(Object data, String arg1, int arg2, int arg3, int arg4) {
        List<PropsInfo> list = (List<PropsInfo>) data;
        // A null or empty list keeps the previous contents, but the adapter is still refreshed and
        // item 1 reselected.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only the first propsImages.length props get an image. For example, with 5 props
                // and 3 images, items 3 and 4 keep their own source.
                if(propsRewardActivity.propsImages.length > i){
                    list.get(i).setSource(propsRewardActivity.propsImages[i]);
                }
            }
            // Clearing before addAll replaces the shared list in place, so the adapter holding it
            // sees the new items.
            propsRewardActivity.propsList.clear();
            propsRewardActivity.propsList.addAll(list);
        }
        propsRewardActivity.propsAdapter.notifyDataSetChanged();
        propsRewardActivity.propsAdapter.selectItem(1);
    }

    @Override
    public void onSuccess(Result result) {
        if (propsRewardActivity.loadingDialog != null) {
            propsRewardActivity.loadingDialog.dismiss();
        }
    }
}
