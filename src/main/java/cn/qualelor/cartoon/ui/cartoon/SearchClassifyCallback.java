/*
 * Builds the classify screen's tabs once the category list has loaded. One SearchClassifyFragment
 * per category, built from its type, goes into the pager adapter. The tab layout is then bound to
 * the pager, and each tab gets a custom view showing the category name cut to two characters. The
 * first tab's views start selected. The activity is registered as the tab-selection listener last,
 * even when the list is empty.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.collect.CollectLoader;

import java.util.List;

class SearchClassifyCallback implements CollectLoader.LoadCallback {
    final SearchClassifyActivity activity;

    SearchClassifyCallback(SearchClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<CommentTag> list, String s) {
        int i;
        int j;

        activity.classifyList = list;
        // A null list fails here at size().
        j = activity.classifyList.size();
        if (j > 0) {
            i = 0;
            while (i < j) {
                SearchClassifyFragment searchclassifyfragment = new SearchClassifyFragment((activity.classifyList.get(i)).getType());
                activity.pagerAdapter.addFragment(searchclassifyfragment);
                i++;
            }
            // The adapter is set only after every fragment has been added, so the pager gets the
            // full page count at once.
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            // 0 is TabLayout.MODE_SCROLLABLE, so many categories scroll instead of being squeezed.
            activity.tabLayout.setTabMode(0);
            i = 0;
            while (i < activity.classifyList.size()) {
                // setupWithViewPager created one tab per page, and there is one page per category,
                // so getTabAt(i) has a tab for each index.
                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.tab_custom_rank);
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
                }
                TextView textview = (TextView) tab.getCustomView()
                        .findViewById(R.id.tab_custom_rank_tv);
                if (activity.classifyList.get(i) != null
                        && activity.classifyList.get(i).getName() != null) {
                    // The s parameter is reused for the label; e.g. a four-character name shows
                    // only its first two characters.
                    s = activity.classifyList.get(i).getName();
                    if (s.length() > 2)
                        s = s.substring(0, 2);
                    textview.setText(s);
                }
                i++;
            }
        }
        activity.tabLayout.setOnTabSelectedListener(activity);
    }
}
