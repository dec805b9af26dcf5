/*
 * Item click handler that opens the novel at the clicked position of the static novelCollectList
 * through the fragment's openNovel, using the entry's bid. It does nothing when the list is null.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

class TaNovelCollectItemClickListener implements AdapterView.OnItemClickListener {
    final TaNovelCollectFragment fragment;

    TaNovelCollectItemClickListener(TaNovelCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (TaNovelCollectFragment.novelCollectList != null) {
            fragment.openNovel(TaNovelCollectFragment.novelCollectList.get(position)
                    .getBid());
        }
    }
}
