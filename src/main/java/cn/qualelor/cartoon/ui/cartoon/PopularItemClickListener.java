/*
 * Handles taps in the week-popular list. Positions 1 to 10 are reported to Umeng's MobclickAgent
 * and to EventSender; every tap then opens the book's detail screen. A page-view event is sent on
 * each reported tap. The unique-visitor event is sent only when the fragment's shouldReport allows
 * it, and then the time is also saved through the API client.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.adapter.BookDetailAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;

class PopularItemClickListener implements BookDetailAdapter.OnItemClickListener {

    final RecommendFragment fragment;

    PopularItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        final CartoonBookDetailInfo book = fragment.weekPopularItems
                .get(position);

        // 统计事件
        fragment.statsParams.clear();
        int pos = position + 1;
        // Only the first ten items are tracked. Position 9 gives pos 10 and is reported; position
        // 10 gives pos 11 and only opens the book.
        if (pos <= 10) {

            // The label value carries both the 1-based position and the book title.
            String info003 = "\u6f2b\u753b\u9996\u9875_\u4e00\u5468\u4eba\u6c14_\u4f4d\u7f6e_" + pos + "_"
                    + book.getTitle();

            fragment.statsParams.put(
                    "\u6f2b\u753b\u9996\u9875_\u4e00\u5468\u4eba\u6c14",
                    info003);
            final String pagView = "event_homepage_cartoon_popular_pv";
            // The page-view event goes to both analytics sinks with the same parameters, the
            // second call adding code 106.
            MobclickAgent.onEvent(fragment.getContext(), pagView,
                    fragment.statsParams);
            EventSender.trackUmsEvent(fragment.getContext(), pagView,
                    106, fragment.statsParams);

            // One timestamp is taken, so shouldReport and saveEffectiveTime see the same moment,
            // position, code 106 and title.
            Long now = System.currentTimeMillis();
            boolean pagUV = fragment.shouldReport(pos, now,
                    106, book.getTitle());
            // saveEffectiveTime runs before the UV events are sent, and only when shouldReport
            // returned true.
            if (pagUV) {
                fragment.appContext.getApiClient()
                        .saveEffectiveTime(pos, now, 106,
                        book.getTitle());
                final String pageUV = "event_homepage_cartoon_popular_uv";
                MobclickAgent.onEvent(fragment.getContext(), pageUV,
                        fragment.statsParams);
                EventSender.trackUmsEvent(fragment.getContext(), pageUV,
                        106, fragment.statsParams);
            }
        }

        // Runs for every tap, tracked or not.
        if (book.getView_type() == 0) {
            CartoonApiUtils.openBookDetail(fragment.getActivity(), book.getId(), book);
        } else {
            CartoonApiUtils.openTiaomanDetail(fragment.getActivity(), book.getId(), book);
        }
    }
}
