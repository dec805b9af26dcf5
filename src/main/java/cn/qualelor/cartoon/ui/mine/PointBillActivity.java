/*
 * Shows the logged-in user's point bill as a list that loads more on pull-up. initViews builds the
 * adapter over bills, turns pull-down refresh off and pull-up loading on, and requests the first
 * batch from offset 0. Each load runs a MessageListTask for the current user with a start offset
 * and passes the results to a PointBillLoadCallback that receives this activity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PointBillAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookInfo;
import cn.qualelor.cartoon.request.MessageListTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class PointBillActivity extends BaseActivity implements
        com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * The adapter is built over this list in initViews.
     */
    ArrayList<BookInfo> bills = new ArrayList<BookInfo>();

    private TextView titleView;

    PullToRefreshListView pullListView;
    PointBillAdapter2 billAdapter;
    /**
     * Offset used by pull-up loads. It starts at 0.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_bill);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText(R.string.point_bill);
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));

        pullListView = (PullToRefreshListView) findViewById(R.id.listview_point_bill);
        ListView listView = pullListView.getRefreshableView();
        billAdapter = new PointBillAdapter2(this, bills);
        listView.setAdapter(billAdapter);

        pullListView.setPullLoadEnabled(true);
        pullListView.setPullRefreshEnabled(false);
        // The first load is requested before the refresh listener is attached.
        loadBills(0);
        setListeners();
    }

    private void setListeners() {
        pullListView.setOnRefreshListener(this);
    }


    private void loadBills(int start) {
        AppContext appContext = AppUtils.getAppContext(this);
        // Nothing is requested when no app context is available.
        if (appContext != null) {
            int userId = appContext.getUserId();
            MessageListTask task = new MessageListTask(this, userId, start);
            task.setCallback(new PointBillLoadCallback(PointBillActivity.this));
            task.start2();
        }
    }

    /**
     * Left empty because pull-down refresh is turned off in initViews.
     */
    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        loadBills(page);
    }

}
