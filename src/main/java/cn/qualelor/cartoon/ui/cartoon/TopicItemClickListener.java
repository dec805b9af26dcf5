/*
 * Opens the detail screen for a tapped book in the topic list, choosing between two detail screens
 * by the book's view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TopicInfoActivity activity;

    TopicItemClickListener(TopicInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The click position is used unchanged as an index into books. A view type of 0 opens the
        // book detail; any other value opens the tiaoman detail.
        CartoonBookDetailInfo cartoonbookdetailinfo = activity.books.get(i);
        if (cartoonbookdetailinfo.getView_type() == 0)
            CartoonApiUtils.openBookDetail(activity, activity.books.get(i).getId(), cartoonbookdetailinfo);
        else
            CartoonApiUtils.openTiaomanDetail(activity, activity.books.get(i).getId(), cartoonbookdetailinfo);
    }
}
