/*
 * Replaces the home fragment's area beans with a loaded result and asks the fragment to fill its
 * area views from them. A text result only stops the refresh spinner.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.LinkedList;
import java.util.List;

class ListCallback implements cn.qualelor.cartoon.callback.StringListListener {
    final ZpNewHomeFragment fragment;

    ListCallback(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onList(List<?> list) {
        if (fragment.areaBeans == null)
            fragment.areaBeans = new LinkedList();
        if (fragment.areaBeans.size() > 0)
            fragment.areaBeans.clear();
        // The list is cast to LinkedList; an empty result still clears the old beans before
        // fillAreaData runs.
        fragment.areaBeans.addAll((LinkedList) list);
        fragment.fillAreaData();
    }

    @Override
    public void onText(String s) {
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }
}
