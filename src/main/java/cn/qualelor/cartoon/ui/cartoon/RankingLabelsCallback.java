/*
 * Builds RankingActivity's tabs from the ranking label list. Each label gets a RankingFragment in
 * the pager adapter, then the tab layout is bound to the pager and every tab gets a custom view
 * with a short title. A network error shows the activity's no-network view, and a non-zero code
 * shows the server message as a toast. Tab selection is then handled by
 * RankingTabSelectedListener, which reaches the activity through this callback.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.RankLabelBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class RankingLabelsCallback extends StringCallback {
    final RankingActivity activity;

    RankingLabelsCallback(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s, int i) {
        handleLabelsResponse(s, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.showNoNet(true);
    }

    public void handleLabelsResponse(String s, int tabType) {
        long current = System.currentTimeMillis();
        // Any response hides the no-network view, even one that fails to parse.
        activity.showNoNet(false);

        if (s != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s, RankLabelBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    RankLabelBean rankLabelBean = (RankLabelBean) baseBean.getData();
                    if (rankLabelBean != null) {
                        ArrayList<RankLabelBean.RankLabel> labels = rankLabelBean.getData();
                        int size = labels.size();
                        // An empty list leaves the pager without an adapter and the tabs unbuilt.
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                activity.pagerAdapter.addFragment(RankingFragment.newInstance8(labels.get(i)));
                            }
                            // The adapter is set only after every fragment is added, so binding
                            // creates one tab per label.
                            activity.viewPager.setAdapter(activity.pagerAdapter);
                            activity.tabLayout.setupWithViewPager(activity.viewPager);
                            activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            /**
                             * 设置自定义的View
                             */
                            for (int i = 0; i < size; i++) {
                                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                                // getTabAt(i) relies on setupWithViewPager having created the
                                // tabs, and the custom view must be set before its children are
                                // looked up.
                                tab.setCustomView(R.layout.tab_custom_rank);
                                // The first tab is marked selected by hand, because the selection
                                // listener is attached only after this loop.
                                if (i == 0) {
                                    tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
                                    tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
                                }
                                TextView textTab = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_rank_tv);
                                if (labels.get(i) != null && labels.get(i).getRank_name() != null) {
                                    String labelName = labels.get(i).getRank_name();
                                    // Titles are cut to their first two characters; e.g. a
                                    // four-character name shows only its first two.
                                    if (labelName.length() > 2) {
                                        labelName = labelName.substring(0, 2);
                                    }
                                    textTab.setText(labelName);
                                }
                            }
                            // This callback is passed in rather than the activity, so the listener
                            // reads activity state through owner.activity.
                            activity.tabLayout.setOnTabSelectedListener(new RankingTabSelectedListener(this));
                        }
                    }
                } else {
                    AppUtils.showToast(activity, baseBean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }

    }
}
