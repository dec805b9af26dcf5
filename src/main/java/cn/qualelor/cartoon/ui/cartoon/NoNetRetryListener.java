/*
 * Retries loading categories from the no-network page; when still offline, the tap does nothing
 * and the page stays.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class NoNetRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    NoNetRetryListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onClick(View v) {
        // 重新加载
        if (AppUtils.getAppContext(fragment.getActivity())
                .isNetworkConnected()) {

            // 网络异常隐藏
            fragment.setNoNetVisible(false);

            fragment.loadCategories();
        }
    }
}
