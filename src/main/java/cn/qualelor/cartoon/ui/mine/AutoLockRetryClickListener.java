package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;

/**
 * Reloads the auto-lock list from the first page, resetting start to 0, but only when the empty
 * text equals click_again, which AutoLockRefreshFailCallback sets after an error.
 */
class AutoLockRetryClickListener implements View.OnClickListener {
    final AutoLockActivity activity;

    AutoLockRetryClickListener(final AutoLockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.emptyText.getText().toString().equals(this.activity.getString(R.string.click_again))) {
            this.activity.start = 0;
            this.activity.loadLocks();
        }
    }
}
