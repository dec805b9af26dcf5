/*
 * Bridges CollectManager2 page loads to TaCartoonCollectFragment. Each loaded page is shown, and
 * when loading finishes the fragment's loading dialog is dismissed if one exists.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import java.util.List;

class TaCartoonCollectFragmentListener implements CollectManager2.CollectPageListener {
    final TaCartoonCollectFragment fragment;

    TaCartoonCollectFragmentListener(TaCartoonCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(List<BookCacheEntry> results, int first, int visible, int total) {
        fragment.showCollects(results);

    }

    @Override
    public void onFinished() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
