/*
 * Item click listener with an empty handler, so item taps in the list it is set on do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

/** 空的列表项点击监听器，屏蔽点击事件 */
class NullItemClickListener implements AdapterView.OnItemClickListener {
    final NovelDetailFragment novelFragment;

    NullItemClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
