/*
 * Shows the current user's advice entries in a pull-to-refresh list. onCreate places the list
 * inside placeLayout, attaches AdviceListAdapter over adviceList and, only for a logged-in user,
 * starts a pull refresh. loadAdvices fetches data through CommentListTask2 and hands the isRefresh
 * flag to AdviceListLoadCallback as well. The refresh, item-click and help-click listeners all
 * receive this activity. updateEmptyState switches between the tip layout and the list according
 * to how many entries adviceList holds.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AdviceListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ReadHistory;
import cn.qualelor.cartoon.request.CommentListTask2;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AdviceListActivity extends BaseActivity {

    protected int page;
    PullToRefreshListView refreshList;
    int userId;
    List<ReadHistory> adviceList = new ArrayList<>();


    AdviceListAdapter adapter;
    private LinearLayout placeLayout;
    private RelativeLayout tipLayout;
    private TextView signTextView;
    private AppContext appContext;

    /**
     * A null or empty adviceList shows tipLayout and hides placeLayout, which holds the refresh
     * list. One or more entries do the reverse. placeLayout is only set visible when it is not
     * already visible. Null views are skipped, so a call before onCreate finds them changes
     * nothing.
     */
    final void updateEmptyState() {
        if (tipLayout != null) {
            tipLayout.setVisibility((adviceList == null || adviceList.size() <= 0) ? View.VISIBLE : View.GONE);
        }
        if (placeLayout != null) {
            if (adviceList != null && adviceList.size() > 0) {
                if (placeLayout.getVisibility() != View.VISIBLE) {
                    placeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                placeLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advice_list_activity);
        appContext = AppUtils.getAppContext((Context) this);
        userId = appContext.getUserId();
        View backView = findViewById(R.id.report_back);
        backView.setOnClickListener(AppUtils.createBackListener(this));
        placeLayout = (LinearLayout) findViewById(R.id.place_layout_id);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        signTextView = (TextView) findViewById(R.id.sign_layout);
        // 列表
        refreshList = new PullToRefreshListView(this);
        refreshList.setLastUpdateTime();
        placeLayout.addView(refreshList);
        refreshList.setScrollLoadEnabled(true);
        adapter = new AdviceListAdapter(this, adviceList);
        ListView actualListView = refreshList.getRefreshableView();
        actualListView.setAdapter(adapter);
        // Without a login no refresh is started, and the list stays empty.
        if (appContext.isUserLoggedInFlag()) {
            refreshList.doPullRefreshing(true, 0);
        }
        refreshList.setPullLoadEnabled(true);
        actualListView.setCacheColorHint(Color.TRANSPARENT);
        Drawable drawable = getResources().getDrawable(R.drawable.padding_black_line);
        actualListView.setDivider(drawable);
        refreshList.setOnRefreshListener(new AdviceListRefreshListener(this));
        actualListView.setOnItemClickListener(new AdviceListItemClickListener(this));
        signTextView.setOnClickListener(new AdviceListHelpClickListener(this));
    }

    /**
     * Looks up AppContext again instead of using the field. The five arguments go straight to
     * CommentListTask2, and isRefresh also goes to the callback.
     */
    protected void loadAdvices(int userid, int childid, int params, int page, boolean isRefresh) {
        AppContext appContext = AppUtils.getAppContext((Context) this);
        CommentListTask2 clt2 = new CommentListTask2(appContext, userid, childid, params, page, isRefresh,
                new AdviceListLoadCallback(this, isRefresh));
        clt2.start2();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
