/*
 * Opens the detail screen for the tapped recommended book, reading it straight from the activity's
 * books list by position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final NovelRecommendActivity activity;

    RecommendItemClickListener(NovelRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NovelDetailInfo novel = activity.books.get(position);
        // The id becomes text by concatenation, e.g. 42 gives "42", and the book object is passed
        // along with false.
        CartoonApiUtils.openNovelDetail(activity, novel.getBookid() + "", false, novel);
    }
}
