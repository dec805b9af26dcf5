/*
 * Refills the home fragment's rising data after a load and wraps the second area only when that
 * data is empty. Both the list and the text result make the batch-more text clickable again.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.List;

class CollectRefreshCallback implements cn.qualelor.cartoon.callback.StringListListener {
    final ZpNewHomeFragment fragment;
    CollectRefreshCallback(ZpNewHomeFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onList(List<?> list) {
        // A null or empty result keeps the previous items, so the area stays unwrapped if earlier
        // data exists.
        if (list != null && list.size() > 0) {
            if (fragment.risingData.size() > 0)
                fragment.risingData.clear();
            fragment.risingData.addAll(list);
            if (fragment.areaAdapter1 != null)
                fragment.areaAdapter1.notifyDataSetChanged();
        }
        // wrapByArea gets true only when there is nothing to show.
        if (fragment.risingData == null || fragment.risingData.size() == 0)
            fragment.wrapByArea(fragment.layoutArea2, true);
        else
            fragment.wrapByArea(fragment.layoutArea2, false);
        if (fragment.batchMoreText != null)
            fragment.batchMoreText.setClickable(true);
    }

    @Override
    public void onText(String s) {
        // The text path also stops the refresh spinner, which the list path does not touch.
        if (fragment.batchMoreText != null)
            fragment.batchMoreText.setClickable(true);
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }
}
