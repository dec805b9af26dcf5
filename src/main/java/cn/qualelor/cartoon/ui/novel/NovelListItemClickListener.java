/*
 * Opens the detail screen for the novel tapped in the list fragment, passing its book id as text
 * together with the item itself.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class NovelListItemClickListener implements AdapterView.OnItemClickListener {
    final NovelListFragment fragment;

    NovelListItemClickListener(NovelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the fragment's adapter by position, so that adapter must hold
        // NovelDetailInfo items; the id becomes text by concatenation, e.g. 42 gives "42".
        NovelDetailInfo novel = (NovelDetailInfo) fragment.adapter.getItem(position);
        CartoonApiUtils.openNovelDetail(fragment.getContext(), novel.getBookid() + "", false, novel);
    }
}
