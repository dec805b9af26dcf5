/*
 * Handles taps in operate slot 5, which is backed by section05Items rather than a section numbered
 * 5 in order. It reports code 111, then a slot total using section05TitleView, then opens the book
 * by its view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener5 implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener5(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
		// 统计事件
        fragment.statsParams.clear();
        // A tap at position 7 is reported as 8 in both the label value and the event.
        int posit5 = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_5_\u4f4d\u7f6e_" + posit5;
        fragment.statsParams.put(
                "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_5",
                info000);
        final String pagView = "event_homepage_cartoon_operate_5_pv";
        final String pageUV = "event_homepage_cartoon_operate_5_uv";
        fragment.reportEvent(pagView, pageUV, 111,
                posit5, fragment.statsParams);
        // Slot 5 pairs with section05TitleView, the same title CommentInputClickListener3 passes
        // when it reports slot 5.
        fragment.reportOperateTotal(5,
                fragment.section05TitleView
                        .getText().toString());

        // The book is looked up by the raw adapter position after both reports are sent.
        final CartoonBookDetailInfo book = fragment.section05Items.get(position);
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
