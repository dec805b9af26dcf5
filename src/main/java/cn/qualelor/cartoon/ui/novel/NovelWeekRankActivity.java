/*
 * Shows the weekly popularity ranking in a pull-to-refresh list with scroll loading turned on.
 * initViews sets the title and binds a RankListAdapter2 over novelList. It then asks for the first
 * page with loadRank(0, 0, true) before attaching WeekRankRefreshListener. loadRank sends a
 * NovelLabelRequest for the current user id and hands the refresh flag to WeekRankUploadCallback.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.NovelLabelRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class NovelWeekRankActivity extends BaseActivity {

    PullToRefreshListView refreshList;
    RankListAdapter2 adapter;
    int pageNum;
    ArrayList<NovelDetailInfo> novelList = new ArrayList<NovelDetailInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_week_rank);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        ((TextView)findViewById(R.id.title_txt)).setText("一周人气");

        refreshList = (PullToRefreshListView)findViewById(R.id.refresh_week_rank);
        refreshList.setLastUpdateTime();
        refreshList.setScrollLoadEnabled(true);
        ListView listView = refreshList.getRefreshableView();
        adapter = new RankListAdapter2(this, novelList, 0);
        listView.setAdapter(adapter);

        loadRank(0, 0, true);

        refreshList.setOnRefreshListener(new WeekRankRefreshListener(this));
    }

    /**
     * Does nothing when no app context is available. Otherwise offset and type go into the
     * request, the user id is sent whether or not anyone is logged in, and refresh only reaches
     * the callback.
     */
    final void loadRank(int type, final int offset, final boolean refresh) {
        AppContext app = AppUtils.getAppContext(this);
        if (app != null) {
            int userId = app.getUserId();
            NovelLabelRequest binder = new NovelLabelRequest(this, userId, 0, offset, type, 0);
            binder.setCallback(new WeekRankUploadCallback(this, refresh));
            binder.start2();
        }
    }

}
