/*
 * Handles taps in operate slot 1, which is backed by edItems. It sends a stats event for the
 * tapped position and a slot total carrying the slot's title, then opens the book's detail screen.
 * Unlike the other slot listeners, it reads the book before reporting.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Reading the book first means a position outside edItems stops the handler before
        // anything is reported.
        final CartoonBookDetailInfo book = fragment.edItems.get(position);
        // 统计事件
        fragment.statsParams.clear();
        // statsParams is shared on the fragment and was cleared above, so it holds only this
        // slot's entry. The 0-based position becomes 1-based: position 0 gives posit 1, which is
        // appended to the label value.
        int posit = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_1_\u4f4d\u7f6e_" + posit;
        fragment.statsParams.put("\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_1", info000);
        final String pagView = "event_homepage_cartoon_operate_1_pv";
        final String pagUV = "event_homepage_cartoon_operate_1_uv";
        // Sends the page-view and unique-visitor event names with code 107 and the 1-based
        // position.
        fragment.reportEvent(pagView,pagUV,107, posit,
                fragment.statsParams);
        fragment.reportOperateTotal(1,
                fragment.edTitleView.getText().toString());

        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
