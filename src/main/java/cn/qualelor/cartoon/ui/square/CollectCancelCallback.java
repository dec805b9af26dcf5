/*
 * Handles a successful cancel-collect request. It clears the activity's collected flag, shows the
 * not-collected icon and shows a short toast confirming the cancellation.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CollectCancelCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    CollectCancelCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Cleared first so later taps on collectButton see the item as not collected.
        activity.collected = false;
        activity.collectButton.setImageResource(R.mipmap.icon_collect_no);
        Toast.makeText(activity, "您已取消收藏", Toast.LENGTH_SHORT).show();
    }
}
