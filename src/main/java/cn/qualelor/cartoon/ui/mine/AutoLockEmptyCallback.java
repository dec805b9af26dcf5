/*
 * Shows AutoLockActivity's empty state on load-more: the empty layout with the autolock_1 text and
 * iv_nothing image replaces the recycler view, as AutoLockLoadCallback does for an empty first
 * page.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.UnlockAdapter;

class AutoLockEmptyCallback implements UnlockAdapter.OnLoadMoreListener {
    final AutoLockActivity activity;

    AutoLockEmptyCallback(final AutoLockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onLoadMore() {
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.recyclerView.setVisibility(View.GONE);
        this.activity.emptyText.setText(this.activity.getString(R.string.autolock_1));
        this.activity.emptyImage.setImageResource(R.drawable.iv_nothing);
    }
}
