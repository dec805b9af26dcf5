/*
 * Handles taps in operate slot 4, which is backed by section01Items. It reports code 110 with the
 * 1-based position, reports the slot total with section01TitleView's text, and then opens the
 * tapped book's detail screen.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener4 implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener4(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
		// 统计事件
        fragment.statsParams.clear();
        // Position 0 is reported as 1, so the label value and the event position match what the
        // user sees as the first item.
        int posit4 = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_4_\u4f4d\u7f6e_" + posit4;
        fragment.statsParams.put(
                "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_4",
                info000);
        final String pagView = "event_homepage_cartoon_operate_4_pv";
        final String pageUV = "event_homepage_cartoon_operate_4_uv";
        fragment.reportEvent(pagView,
                pageUV, 110,
                posit4, fragment.statsParams);
        // The slot number 4 and the title text go together, so the total ties the tap to this
        // section's current name.
        fragment.reportOperateTotal(4,
                fragment.section01TitleView.getText().toString());

        final CartoonBookDetailInfo book = fragment.section01Items.get(position);
        // View type 0 opens openBookDetail; every other type opens openTiaomanDetail.
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
