/*
 * On a grid tap, highlights the cell briefly, then opens the category search screen for the tapped
 * category.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.qcbean.Categroyinfo;

class NovelCategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final NovelCategoryFragment fragment;

    NovelCategoryItemClickListener(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.highlightItem((ViewGroup) view, true);
        Message msg = new Message();
        msg.obj = view;
        // delayHandler removes the highlight after 200 ms, separately from the reset done by the
        // touch listener on finger up.
        fragment.delayHandler.sendMessageDelayed(msg, 200);

        // The item is fetched from the adapter by position and must be a Categroyinfo.
        Categroyinfo category = (Categroyinfo) fragment.adapter.getItem(position);
        NovelSearchResultActivity.NovelSearchParams params = new NovelSearchResultActivity.NovelSearchParams();
        // The category id and name become the category and keyword extras of the search screen.
        params.categoryId = category.getLabel_id();
        params.keyword = category.getLabelname();
        params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        params.source = 0;
        fragment.startSearchActivity(fragment.getActivity(), params, false);
    }
}
