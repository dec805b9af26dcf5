/*
 * Shows the user's submitted feedback issues as a paged list and links to the page for writing new
 * feedback. A PagedListLoader fetches pages and reports back through onReportList. Refresh results
 * replace the adapter items or show an empty tip, and later pages are appended. The screen listens
 * on EventBus for UsesRefreshEvent so it can reload from page 0.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ReportIssueAdapter;
import cn.qualelor.cartoon.bean.ReportListInfo;
import cn.qualelor.cartoon.callback.ReportListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.request2.PagedListLoader;
import cn.qualelor.cartoon.stats.UsesRefreshEvent;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZpCommonProblemsActivity extends BaseActivity implements View.OnClickListener, ReportListener {
    private RelativeLayout tipLayout;
    private ARecyclerView issueRecyclerView;
    /**
     * Package-private, so other classes in this package such as the load-more listener can reach
     * it.
     */
    PagedListLoader problemsPresenter;
    private ReportIssueAdapter problemsAdapter;
    private TextView issueTitleText;
    private HomeEventReporter helper;
    private TextView feedbackText;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ZpCommonProblemsActivity");
        setContentView(R.layout.zp_common_problems);
        // The activity is registered on creation and unregistered in onDestroy. Keeping the two
        // calls paired ends event delivery to a destroyed screen.
        EventBus.getDefault().register(this.mThis);
        this.helper = new HomeEventReporter(this);
        // Created before bindViews, which starts the first load through this loader.
        this.problemsPresenter = new PagedListLoader(this.mThis, (ReportListener) this);
        bindViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this.mThis);
    }

    /**
     * A UsesRefreshEvent resets paging to page 0 and reloads, so the list is replaced rather than
     * extended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUsesEvent(UsesRefreshEvent event) {
        this.problemsPresenter.setPage(0);
        this.problemsPresenter.loadPage(true);
    }

    private void bindViews() {
        this.backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        this.feedbackText = (TextView) findViewById(R.id.sign_layout);
        ((TextView) findViewById(R.id.title_txt)).setText(getResources().getString(R.string.main_menu_email));
        TextView noproblemshint = (TextView) findViewById(R.id.no_downloadbook_txt);
        this.tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        noproblemshint.setText(getResources().getString(R.string.no_tickling));
        this.issueRecyclerView = (ARecyclerView) findViewById(R.id.rv_issue);
        this.issueTitleText = (TextView) findViewById(R.id.tv_issueTitle);
        this.problemsAdapter = new ReportIssueAdapter(this.mThis);
        this.issueRecyclerView.useLinearLayout(this.mThis).setAdapter(this.problemsAdapter);
        // The first load runs as a refresh, so its result goes through the replace-or-empty branch
        // of onReportList.
        this.problemsPresenter.loadPage(true);
    }

    private void bindListeners() {
        this.feedbackText.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        // Further pages are requested through ProblemsLoadMoreListener, which is given this
        // activity.
        this.issueRecyclerView.setOnLoadMoreListener(
                new ProblemsLoadMoreListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.sign_layout:
                // Reports the feedback-button tap as a stats event before opening the feedback
                // form.
                if (this.helper != null) {
                    this.helper.reportSuperS3("我要反馈", 562);
                }
                AppUtils.startActivity(this, ReportUsefulIssueAc.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReportList(List<ReportListInfo> reportListInfo, boolean isRefresh, boolean loadOver) {
        if (isRefresh) {
            // A null or empty refresh shows the empty tip and hides the title. It returns without
            // calling setItems, so the adapter's current items are not replaced.
            if (reportListInfo == null || reportListInfo.size() == 0) {
                this.tipLayout.setVisibility(View.VISIBLE);
                this.issueTitleText.setVisibility(View.GONE);
                return;
            }
            this.issueTitleText.setVisibility(View.VISIBLE);
            this.tipLayout.setVisibility(View.GONE);
            this.problemsAdapter.setItems(reportListInfo);
            return;
        }
        // For pages after the first, loadOver turns the load-more state off, and the items are
        // appended either way.
        if (loadOver) {
            this.issueRecyclerView.setLoadMoreFreshing(false);
        }
        this.problemsAdapter.addItems(reportListInfo);
    }
}
