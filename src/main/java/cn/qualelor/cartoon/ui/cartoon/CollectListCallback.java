/*
 * Copies a loaded guess-you-like list into the home fragment and hands it to its adapter. Either a
 * list or a text result marks the fragment's first load as done.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.LinkedList;
import java.util.List;

class CollectListCallback implements cn.qualelor.cartoon.callback.StringListListener {
    final ZpNewHomeFragment fragment;

    CollectListCallback(ZpNewHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onList(List<?> list) {
        // The result is cast to LinkedList, so another List type fails here. A null or empty
        // result leaves the old data and the adapter untouched.
        LinkedList linkedlist = (LinkedList) list;
        if (linkedlist != null && linkedlist.size() > 0) {
            if (fragment.guessLikeData == null) {
                fragment.guessLikeData = new LinkedList();
            }
            if (fragment.guessLikeData.size() > 0)
                fragment.guessLikeData.clear();
            fragment.guessLikeData.addAll(linkedlist);
            fragment.guessLikeAdapter.setData(fragment.guessLikeData);
            fragment.guessLikeAdapter.notifyDataSetChanged();
        }
        fragment.firstLoad = true;
    }

    @Override
    public void onText(String s) {
        // Only the text path stops the refresh spinner; the list path leaves it as it is.
        fragment.firstLoad = true;
        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);
    }
}
