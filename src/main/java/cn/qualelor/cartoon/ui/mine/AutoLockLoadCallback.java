/*
 * Applies one page of auto-lock items from an ApiRequest success to AutoLockActivity. The
 * activity's start cursor tells a first page from a later one, and decides whether an empty page
 * shows the empty layout or only changes the adapter's load state. A null result changes nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.AutoLockBean;
import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.ArrayList;

class AutoLockLoadCallback implements ApiRequest.OnSuccessListener {
    final AutoLockActivity activity;

    AutoLockLoadCallback(final AutoLockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSuccess(Object result) {
        AutoLockBean autoLockBean = (AutoLockBean) result;
        if (autoLockBean != null) {
            ArrayList<AutoLockItem> data = autoLockBean.getData();
            if (data == null || data.size() == 0) {
                // An empty later page keeps the items already shown and only sets the adapter's
                // load state to 2.
                if (this.activity.start != 0) {
                    this.activity.adapter.setLoadState(2);
                    return;
                }
                // An empty first page (start 0) hides the list and shows the autolock_1 text with
                // the iv_nothing image.
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyText.setText(this.activity.getString(R.string.autolock_1));
                this.activity.emptyImage.setImageResource(R.drawable.iv_nothing);
                return;
            }
            this.activity.items.addAll(data);
            this.activity.adapter.setLoadState(0);
            // start takes the server's end cursor, so the next loadLocks call continues after this
            // page.
            this.activity.start = autoLockBean.getEnd();
        }
    }
}
