/*
 * Updates the collect button after a collect or uncollect request succeeds; the error, exception
 * and finish callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareDetialCollectCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialActivity activity;

    SquareDetialCollectCallback(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams,
                          Map<String, File> fileParams) {

        // 根据收藏状态显示对应的图标
        if (strParams.containsKey("cid")) {
            // If the request carried a cid parameter, its string form is parsed as the new collect
            // id; a non-numeric value throws NumberFormatException.
            activity.collectId = Integer.parseInt(strParams.get("cid")
                    .toString());
        }
        // The icon and toast follow isCollected as it stands when the response arrives. This
        // callback never changes that flag, so the caller has to set it to the intended state
        // before the reply comes back.
        if (activity.isCollected) {
            activity.collectButton.setImageResource(R.drawable.iv_square_colletion_star);

            Toast.makeText(activity, "已收藏至书架中", Toast.LENGTH_SHORT).show();

        } else {
            activity.collectButton.setImageResource(R.drawable.iv_square_collection_star2);

            Toast.makeText(activity, "您已取消收藏", Toast.LENGTH_SHORT).show();
        }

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
