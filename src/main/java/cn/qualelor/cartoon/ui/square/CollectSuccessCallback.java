/*
 * Success handler for the collect request: it records the collect id when the reply carries one,
 * marks the work as collected, switches the button to the filled icon and shows a toast saying the
 * work was saved to the bookshelf.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CollectResult;
import cn.qualelor.cartoon.http.ApiRequest;

class CollectSuccessCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    CollectSuccessCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resObj) {
        // A null reply still counts as success, so collectedId keeps its previous value while the
        // flag and the icon are still updated.
        if(resObj != null) {
            CollectResult collectResult = (CollectResult)resObj;
            this.activity.collectedId = collectResult.cid;
        }

        this.activity.collected = true;
        this.activity.collectButton.setImageResource(R.mipmap.icon_collect);
        Toast.makeText(this.activity, "已收藏至书架中", Toast.LENGTH_SHORT).show();
    }
}
