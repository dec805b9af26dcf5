/*
 * Grid item click handler with two modes. In edit mode a tap toggles the item's selection in
 * fragment.selectedCollects and syncs the select-all box. Otherwise it opens the tapped book,
 * fetching its catalogue first when none is stored, and then requests the book's collect data.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    
    final NovelCollectFragment fragment;
    
    ItemClickHandler(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.editing) {
            NovelBookCollect collect = CollectManager.collectList.get(position);
            // Selection is keyed by grid position: an absent key adds the book and a present one
            // removes it.
            if(fragment.selectedCollects.get(position) == null) {
                fragment.selectedCollects.put(position, collect);
            } else {
                fragment.selectedCollects.remove(position);
            }
            fragment.updateEditButtons( collect);
            // The box is checked only when the selection size equals the list size, e.g. 5 of 5; 0
            // selected or 3 of 5 leave it unchecked with the select-all label.
            if(fragment.selectedCollects == null
                || fragment.selectedCollects.size() <= 0
                || CollectManager.collectList == null
                || CollectManager.collectList.size() <= 0) {
                fragment.selectAllBox.setChecked( false);
                fragment.selectAllBox.setText("\u5168\u9009");
            } else if(fragment.selectedCollects.size() == CollectManager.collectList.size()) {
                fragment.selectAllBox.setChecked( true);
                fragment.selectAllBox.setText("\u53d6\u6d88\u5168\u9009");
            } else {
                fragment.selectAllBox.setChecked( false);
                fragment.selectAllBox.setText("\u5168\u9009");
            }
        } else {
            int bid = CollectManager.collectList.get(position).getBid();
            String title = CollectManager.collectList.get(position).getTitle();
            String thumb = CollectManager.collectList.get(position).getThumb();
            // appContext is re-read from the activity, so this branch needs an attached fragment.
            fragment.appContext = (AppContext)fragment.getActivity().getApplicationContext();
            fragment.chapters = fragment.appContext.getApiClient().getNovelCatalogue(bid);
            // An empty stored catalogue leads to a request only while the network is connected;
            // offline, the tap opens nothing.
            if(fragment.chapters.size() == 0) {
                if(fragment.appContext.isNetworkConnected()) {
                    fragment.requestCollectOperation(
                        bid, title, thumb);
                }
            } else {
                fragment.openReader(bid, title, thumb);
            }
            // Runs in both cases, even when the reader was not opened.
            fragment.requestBookCollect(bid);
        }
    }
}
