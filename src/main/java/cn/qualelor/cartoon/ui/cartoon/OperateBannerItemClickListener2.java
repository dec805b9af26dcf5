/*
 * Handles taps in operate slot 2, which is backed by newBookItems. It reports the tap with code
 * 108 and the 1-based position, reports the slot total with newBookTitleView's text, and only then
 * opens the tapped book.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener2 implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // 统计事件
        fragment.statsParams.clear();
        // Adapter positions start at 0 and reported ones at 1, so the third item (position 2) is
        // sent as 3.
        int posit2 = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_2_\u4f4d\u7f6e_" + posit2;
        fragment.statsParams.put("\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_2", info000);
        final String pageView = "event_homepage_cartoon_operate_2_pv";
        final String pageUV = "event_homepage_cartoon_operate_2_uv";
        fragment.reportEvent(pageView,
                pageUV, 108,
                posit2, fragment.statsParams);
        fragment.reportOperateTotal(2,
                fragment.newBookTitleView.getText().toString());

        // The book is read after reporting, so the events are sent even if the lookup then fails.
        final CartoonBookDetailInfo book = fragment.newBookItems.get(position);
        // A view_type of 0 means the book detail screen; any other value means openTiaomanDetail.
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
