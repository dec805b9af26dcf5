package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.common.NetworkUtils;

/**
 * On a failed auto-lock request it runs the network check and shows the empty layout with the
 * click_again text and fail_img image. AutoLockRetryClickListener treats that text as the sign
 * that a retry is allowed.
 */
class AutoLockRefreshFailCallback implements ApiRequest.OnErrorListener {
    final AutoLockActivity activity;

    AutoLockRefreshFailCallback(final AutoLockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onError(com.d.a.a.core.Result error) {
        NetworkUtils.checkNetwork(this.activity);
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.recyclerView.setVisibility(View.GONE);
        this.activity.emptyText.setText(this.activity.getString(R.string.click_again));
        this.activity.emptyImage.setImageResource(R.drawable.fail_img);
    }
}
