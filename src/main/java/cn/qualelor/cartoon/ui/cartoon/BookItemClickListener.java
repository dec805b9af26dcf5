/*
 * Opens the detail screen for a tapped book in the section02 grid, choosing the screen by the
 * book's view type. Unlike the operate-slot listeners, it sends no stats event.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class BookItemClickListener implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    BookItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        final CartoonBookDetailInfo book = fragment.section02Items.get(position);
        // A view_type of 0 opens the book detail screen. Any other value opens openTiaomanDetail.
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
