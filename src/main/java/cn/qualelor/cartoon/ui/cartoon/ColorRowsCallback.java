/*
 * Splits a loaded list into rows of three for the home fragment's rising recycler and hands the
 * rows to its adapter. It then colours up to four of the recycler's current child views and wraps
 * the first area when there are no rows. The row count is the list size divided by three, rounded
 * up, and only the last row may be shorter.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class ColorRowsCallback implements cn.qualelor.cartoon.callback.StringListListener {
    final ZpNewHomeFragment fragment;

    ColorRowsCallback(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onList(List<?> list) {
        // Cast to LinkedList; a null list fails at size() just below.
        LinkedList linkedlist = (LinkedList) list;
        int rowCount;
        int childCount;
        // Ceiling division, e.g. 7 items: 7 % 3 = 1, so rowCount = 7 / 3 + 1 = 3.
        if (linkedlist.size() % 3 == 0)
            rowCount = linkedlist.size() / 3;
        else
            rowCount = linkedlist.size() / 3 + 1;
        // With no items the old rows are kept rather than cleared.
        if (rowCount > 0)
            fragment.risingLists.clear();
        for (int j = 0; j < rowCount; j++) {
            // The last row is a full 3 when the size divides by 3, else size % 3 items; with 7
            // items row 2 takes subList(6, 7). Each row is copied into a new ArrayList, so it no
            // longer depends on the source list.
            if (j + 1 >= rowCount) {
                if (linkedlist.size() % 3 == 0)
                    fragment.risingLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + 3)));
                else
                    fragment.risingLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + linkedlist.size() % 3)));
            } else {
                fragment.risingLists.add(new ArrayList(linkedlist.subList(j * 3, j * 3 + 3)));
            }
        }
        fragment.risingAdapter.updateItems(fragment.risingLists);
        fragment.risingAdapter.notifyDataSetChanged();
        System.out.println((new StringBuilder()).append("4444444444444--------------------------------count4:").append(fragment.risingRecycler.getChildCount()).toString());
        // getChildCount counts only the child views attached at this moment, which may be fewer
        // than the rows just handed to the adapter.
        childCount = fragment.risingRecycler.getChildCount();

        // Children 0 to 3 get red, black, yellow and green in that order; any further children
        // keep their background.
        for (int l = 0; l < childCount; l++) {
            if (l == 0)
                fragment.risingRecycler.getChildAt(l).setBackgroundColor(Color.RED);
            if (l == 1)
                fragment.risingRecycler.getChildAt(l).setBackgroundColor(Color.BLACK);
            if (l == 2)
                fragment.risingRecycler.getChildAt(l).setBackgroundColor(Color.YELLOW);
            if (l == 3)
                fragment.risingRecycler.getChildAt(l).setBackgroundColor(Color.GREEN);
        }

        // wrapByArea gets true only when no rows exist.
        if (fragment.risingLists == null || fragment.risingLists.size() == 0)
            fragment.wrapByArea(fragment.layoutArea1, true);
        else
            fragment.wrapByArea(fragment.layoutArea1, false);
    }

    @Override
    public void onText(String s) {
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }
}
