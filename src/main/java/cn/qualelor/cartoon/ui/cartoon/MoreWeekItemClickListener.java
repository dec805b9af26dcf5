/*
 * List click handler for MoreWeekPopualarActivity. It looks up the clicked book by position in
 * activity.books and opens its detail screen, chosen by the book's view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

class MoreWeekItemClickListener implements AdapterView.OnItemClickListener {
    private final MoreWeekPopualarActivity activity;

    MoreWeekItemClickListener(MoreWeekPopualarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        CartoonBookDetailInfo value = activity.books.get(position);
        // View type 0 uses openBookDetail and any other value uses openTiaomanDetail. Both receive
        // the book id and the full info object.
        if (value.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(activity, activity.books.get(position).getId(), value);
        } else {
            CartoonApiUtils.openTiaomanDetail(activity, activity.books.get(position).getId(), value);
        }

    }
}
