/*
 * Handles taps in operate slot 7, which is backed by section04Items. It clears and refills the
 * shared statsParams, reports code 113 with the 1-based position, reports the slot total with
 * section04TitleView's text, and then opens the book.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener7 implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener7(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // 统计事件
        fragment.statsParams.clear();
        // The label value ends in the 1-based position, so position 0 yields a value ending in 1.
        int posit7 = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_7_\u4f4d\u7f6e_" + posit7;
        fragment.statsParams.put(
                "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_7",
                info000);
                final String pagView = "event_homepage_cartoon_operate_7_pv";
                final String pageUV = "event_homepage_cartoon_operate_7_uv";
                fragment.reportEvent(pagView,pageUV,113, posit7,
                        fragment.statsParams);
                // Slot 7 with section04's title matches CommentInputClickListener2, which reports
                // slot 7 for the section04 "more" entry.
                fragment.reportOperateTotal(7,
                        fragment.section04TitleView
                                .getText().toString());

                // The adapter's 0-based position indexes section04Items directly.
                final CartoonBookDetailInfo book = fragment.section04Items
                        .get(position);
                // Type 0 selects openBookDetail, and any other type selects openTiaomanDetail.
                if (book.getView_type() == 0) {
                    CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
                } else {
                    CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
                }

    }
}
