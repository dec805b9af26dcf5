/*
 * Handles the result of the like request started by BookRankLoader.likeItem. A success whose
 * returned id equals the loader's current itemId makes the listener select the stored position;
 * all other outcomes are ignored.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.callback.IndexListener;

import java.io.File;
import java.util.Map;

class ThumbUpCallback implements BaseRequestTask.RequestCallback {

    BookRankLoader owner;
    final IndexListener listener;
    /**
     * Row index captured when the like was started.
     */
    final int position;

    ThumbUpCallback(BookRankLoader owner, IndexListener listener, int position) {
        this.owner = owner;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object obj, Map<String, Object> params, Map<String, File> files) {
        Map<String, Integer> mapObj = (Map<String, Integer>) obj;

        // For example, a result map with id 7 while itemId is 7 calls onSelected(position); any
        // other id does nothing.
        if(mapObj.get("id") == owner.itemId && listener != null){
            listener.onSelected(position);
        }
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {

    }

}
