/*
 * Updates one tag view after adding the user's vote to an existing tag succeeds; the position and
 * the views come from the parent click listener.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareDetialTagAddCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialTagClickListener parentListener;

    SquareDetialTagAddCallback(SquareDetialTagClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams,
                          Map<String, File> fileParams) {
        // The displayed count is the stored count plus one, computed from the list rather than
        // from the view. A tag stored with count 4 shows "(5)", and the stored count stays 4.
        int tagcount = parentListener.activity.tags.get(parentListener.position).getCount() + 1;
        parentListener.tagNameView.setText(parentListener.activity.tags.get(parentListener.position).getTag_name());
        parentListener.countView.setText("(" + tagcount + ")");
        // Setting flagCount to 1 blocks any further tag votes on this screen.
        parentListener.activity.flagCount = 1;
    }

    @Override
    public void onError(ApiError error, Map<String, Object> strParams, Map<String, File> fileParams) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> strParams,
                            Map<String, File> fileParams) {

    }

    @Override
    public void onFinish() {

    }
}
