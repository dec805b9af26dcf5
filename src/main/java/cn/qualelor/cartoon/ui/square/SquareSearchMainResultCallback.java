/*
 * Applies works search results to SquareSearchMainActivity's workResults, shown on pageHolders[0].
 * A start of 0 replaces the rows. Once results exist, workRecommendView is removed and
 * hasWorkHeader is cleared; SquareSearchMainTextWatcher adds the header back when the query is
 * emptied. A nonzero end becomes unusedCountF, which SquareSearchMainLoadMoreListener uses as its
 * next cursor. Every callback hides the footer.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchMainResultCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchMainActivity activity;
    final boolean refresh;

    SquareSearchMainResultCallback(SquareSearchMainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        ArrayList items = (ArrayList) result.get("list");
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();

        boolean changed = false;
        // items must be non-null. An empty page with start 0 clears the list, while an empty later
        // page leaves it.
        if (!items.isEmpty()) {
            if (start == 0) {
                activity.workResults.clear();
            }
            activity.workResults.addAll(items);
            changed = true;
        } else {
            // This toast and the one for end 0 are independent, so an empty refresh page with end
            // 0 shows msg_nomore_fail twice.
            if (refresh) {
                AppUtils.showToast(activity, R.string.msg_nomore_fail);
            }
            if (start == 0) {
                activity.workResults.clear();
                changed = true;
            }
        }

        if (changed) {
            activity.workResultAdapter.notifyDataSetChanged();
        }

        if (activity.workResults.size() > 0) {
            activity.pageHolders[0].refreshList.removeHeaderView(activity.workRecommendView);
            activity.hasWorkHeader = false;
        }
        activity.pageHolders[0].refreshList.hideFooterView();

        // An end of 0 keeps the previous unusedCountF, so a later load-more repeats that cursor.
        if (end == 0) {
            AppUtils.showToast(activity, R.string.msg_nomore_fail);
        } else {
            activity.unusedCountF = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        activity.pageHolders[0].refreshList.hideFooterView();
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        activity.pageHolders[0].refreshList.hideFooterView();
    }

    @Override
    public void onFinish() {
        activity.pageHolders[0].refreshList.hideFooterView();
    }
}
