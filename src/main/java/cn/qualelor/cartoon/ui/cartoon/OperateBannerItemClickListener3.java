/*
 * Handles taps in operate slot 3, which is backed by ltItems. The shared statsParams is cleared
 * and refilled with this slot's label, reported with code 109 and ltTitleView's text, and the book
 * is then opened by its view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.widget.GridImageTxtView;

class OperateBannerItemClickListener3 implements GridImageTxtView.OnItemClickListener {

    final RecommendFragment fragment;

    OperateBannerItemClickListener3(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
		// 统计事件
        fragment.statsParams.clear();
        // For example, position 4 becomes posit3 5, and the label value ends in 5.
        int posit3 = position + 1;
        String info000 = "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_3_\u4f4d\u7f6e_" + posit3;
        fragment.statsParams.put(
                "\u6f2b\u753b\u9996\u9875_\u8fd0\u8425\u4f4d_3", info000);
        final String pagView = "event_homepage_cartoon_operate_3_pv";
        final String pageUV = "event_homepage_cartoon_operate_3_uv";
        // The PV and UV event names differ only in their suffix, and both go out with code 109 in
        // one call.
        fragment.reportEvent(pagView,
                pageUV, 109,
                posit3, fragment.statsParams);
        fragment.reportOperateTotal(3,
                fragment.ltTitleView.getText().toString());

        // The lookup uses the same position the adapter gave, not the 1-based posit3.
        final CartoonBookDetailInfo book = fragment.ltItems.get(position);

        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }

    }
}
