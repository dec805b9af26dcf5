/*
 * Groups a loaded list into rows of three for the home fragment's weekly list, passes the rows to
 * its adapter and wraps the fourth area only when there are no rows. The row logic is the same as
 * for the rising list: the size divided by three, rounded up, with a possibly shorter last row.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class RowListCallback implements cn.qualelor.cartoon.callback.StringListListener {
    final ZpNewHomeFragment fragment;

    RowListCallback(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onList(List<?> list) {
        LinkedList linkedlist = (LinkedList) list;
        int i;
        // e.g. 9 items give 3 full rows; 10 give 4, the last holding subList(9, 10).
        if (linkedlist.size() % 3 == 0)
            i = linkedlist.size() / 3;
        else
            i = linkedlist.size() / 3 + 1;
        // An empty result keeps the previous rows, so the adapter is handed those same rows again
        // below and the area stays unwrapped.
        if (i > 0)
            fragment.weekLists.clear();
        for (int j = 0; j < i; j++) {
            if (j + 1 >= i) {
                if (linkedlist.size() % 3 == 0)
                    fragment.weekLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + 3)));
                else
                    fragment.weekLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + linkedlist.size() % 3)));
            } else {
                fragment.weekLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + 3)));
            }
        }
        // The adapter is updated only when at least one row exists.
        if (fragment.weekLists != null && fragment.weekLists.size() > 0) {
            fragment.weekSentimentAdapter.setRows(fragment.weekLists);
            fragment.weekSentimentAdapter.notifyDataSetChanged();
        }
        if (fragment.weekLists == null || fragment.weekLists.size() == 0)
            fragment.wrapByArea(fragment.layoutArea4, true);
        else
            fragment.wrapByArea(fragment.layoutArea4, false);
    }

    @Override
    public void onText(String s) {
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }
}
