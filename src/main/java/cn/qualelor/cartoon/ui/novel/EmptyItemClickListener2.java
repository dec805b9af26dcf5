/*
 * Item click listener set on the fragment's comment list; its handler has an empty body, so
 * tapping a row does nothing here.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener2 implements AdapterView.OnItemClickListener {
    final NovelCommentFragment fragment;

    EmptyItemClickListener2(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
