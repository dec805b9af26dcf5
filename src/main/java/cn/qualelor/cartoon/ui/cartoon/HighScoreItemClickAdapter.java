/*
 * Item click handler for HighScoreFragment. It reports the click with the fragment's tab position
 * and label name plus the item's position and book id. It then opens a detail screen chosen by the
 * item's view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.HighScoreAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.Navigator;

import com.gallezo.OnItemEventListener;

class HighScoreItemClickAdapter extends OnItemEventListener<CartoonBookDetailInfo, HighScoreAdapter.HighScoreViewHolder> {
    private final HighScoreFragment fragment;

    HighScoreItemClickAdapter(HighScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, CartoonBookDetailInfo value, HighScoreAdapter.HighScoreViewHolder holder) {
        //统计上报
        super.onItemClick(position, value, holder);
        if (fragment.eventReporterUtils != null) {
            // Type 2 uses reportBookClick and every other type uses reportLabelBookClick. Both
            // report one-based positions: item 0 on tab 2 is reported as item 1 on tab 3.
            if (fragment.type == 2) {
                fragment.eventReporterUtils.reportBookClick(fragment.position + 1, fragment.areaLable.getLabelname(), position + 1, value.getId());
            } else {
                fragment.eventReporterUtils.reportLabelBookClick(fragment.position + 1, fragment.areaLable.getLabelname(), position + 1, value.getId());
            }
        }
        // View type 0 opens the detail screen with the whole info object, and other types open a
        // screen by book id.
        if (value.getView_type() == 0) {
            Navigator.openCartoonDetailWithInfo(fragment.getContext(), value);
        } else {
            Navigator.openTiaomanDetail(fragment.getContext(), value.getBookid());
        }
    }
}
