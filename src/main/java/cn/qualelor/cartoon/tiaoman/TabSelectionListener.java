/*
 * Keeps the detail screen's tabs, pager and lucky-draw entry in step. Selecting a tab marks its
 * custom view selected and moves the ViewPager to the same position. Tab 0 hides its number badge
 * and may show the lucky-draw entry again. Other tabs show the comment count badge when bookDetail
 * has a non-zero count, and they hide the entry. Unselecting clears the selected state and applies
 * the same badge rules.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final TiaomanNewDetailActivity activity;

    TabSelectionListener(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view holding tab_custom_view, tab_custom_tv and
        // tab_custom_number_tv, since getCustomView is used without null checks.
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        if (tab.getPosition() == 0) {
            if (textView.getVisibility() == View.VISIBLE) {
                textView.setVisibility(View.GONE);
            }
            // The entry comes back only when the draw switch is 1 and luckyDrawClosed is 0.
            if (activity.luckyDrawCount == 1 && activity.luckyDrawClosed == 0) {
                activity.luckyDrawLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // comment_num is a string; a null value or "0" leaves the badge hidden, while e.g.
            // "12" shows it.
            if (textView.getVisibility() == View.GONE && activity.bookDetail != null && activity.bookDetail.getComment_num() != null && !activity.bookDetail.getComment_num().equals("0")) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setSelected(true);
            activity.luckyDrawLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(false);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        if (tab.getPosition() == 0) {
            if (textView.getVisibility() == View.VISIBLE) {
                textView.setVisibility(View.GONE);
            }
        } else {
            if (textView.getVisibility() == View.GONE && activity.bookDetail != null && activity.bookDetail.getComment_num() != null && !activity.bookDetail.getComment_num().equals("0")) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
