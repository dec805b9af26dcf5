/*
 * Handles history row taps. In edit mode it toggles the row in selectedMap, updates the select-all
 * label and refreshes the buttons. Otherwise it reports an exposure event and opens the book's
 * detail page according to its view type.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookHistoryAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.helper.Navigator;

class HistoryItemSelectListener implements BookHistoryAdapter.HistoryItemClickListener {
    final HistoryFragment fragment;

    HistoryItemSelectListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.editMode) {
            // A null entry means unchecked. The book id is stored as the value so deletion can
            // read it later.
            if (fragment.selectedMap.get(position) == null) {
                int bid = fragment.displayList.get(position).getBid();
                fragment.selectedMap.put(position, bid);
            } else {
                fragment.selectedMap.remove(position);
            }
            // The label turns to cancel only when every row is checked: 3 of 3 shows cancel, 2 of
            // 3 shows select-all.
            if (fragment.selectedMap.size() == fragment.displayList.size()) {
                fragment.selectAllView.setText(R.string.bsAllCancel);
            } else {
                fragment.selectAllView.setText(R.string.bsAllSel);
            }
            fragment.refreshSelection();
        } else {
            if (fragment.displayList != null) {
                CartoonBookReadStateInfo info = fragment.displayList.get(position);
                if (fragment.eventTracker != null) {
                    // The event content is the book id in brackets; for example, id 42 gives
                    // "[42]".
                    String eventContent = "[" + info.getBid() + "]";
                    fragment.eventTracker.reportExposure(info.getBid(), eventContent,
                            "mh", "lishi");
                }
                // View type 0 opens the regular detail page; every other value opens the
                // scroll-comic detail page.
                if(info.getView_type() == 0){
                    Navigator.openCartoonDetailById(fragment.getActivity(),fragment.displayList.get
                            (position).getBid());
                }else{
                    CartoonApiUtils.openTiaomanDetail(fragment.getActivity(),fragment.displayList.get
                            (position).getBid());
                }
            }
        }
    }
}
