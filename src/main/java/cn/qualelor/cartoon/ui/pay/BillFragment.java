/*
 * Shows the user's coin transactions as an expandable list grouped by year; the type argument
 * chooses between consumption and recharge. onActivityCreated requests the first page. Each
 * response appends bills to yearList, grouping consecutive bills of the same year, and stores the
 * server's end value in nextStart for the next pull-up load. A start of 0 is a fresh load that
 * clears the list and chooses between the empty view, the error view and the data. Tapping the
 * error view reloads from 0, and tapping a bill opens BillDetailActivity with its id and the type.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BillExpandableAdapter;
import cn.qualelor.cartoon.bean.Bill;
import cn.qualelor.cartoon.bean.BillListData;
import cn.qualelor.cartoon.bean.BillYear;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.PullToRefreshExpandableListView;
import com.d.a.a.core.Result;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private ExpandableListView expandableList;
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private BillExpandableAdapter billAdapter;

    PullToRefreshExpandableListView refreshList;
    /**
     * 0 selects the consumption wording and any other value the recharge wording. The value is
     * also sent as is_type and passed on to the detail screen.
     */
    int billType;
    /**
     * The same list object is handed to the adapter and is only changed in place, never
     * reassigned.
     */
    List<BillYear> yearList = new ArrayList<>();
    /**
     * Offset of the next page, taken from the server's end value after each non-empty response; 0
     * means the first page.
     */
    int nextStart;

    public static BillFragment newInstance(int someInt) {
        BillFragment billFragment = new BillFragment();
        Bundle args = new Bundle();
        args.putInt("type", someInt);
        billFragment.setArguments(args);
        return billFragment;
    }

    public BillFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave billType at 0, the consumption list.
            billType = args.getInt("type");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, null);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, after initViews has built the list, with nextStart still 0.
        loadBills(nextStart);
    }

    private void initViews(View view) {
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_bill_empty);
        TextView emptyDescText = (TextView) emptyLayout.findViewById(R.id.tv_empty_desc);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_bill_error);
        errorLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resetting to 0 makes the retry a fresh load, which clears the old groups
                        // on success.
                        nextStart = 0;
                        loadBills(nextStart);
                    }
                });
        if (billType == 0) {
            emptyDescText.setText(R.string.no_consume);
        } else {
            emptyDescText.setText(R.string.no_recharge);
        }
        this.refreshList = (PullToRefreshExpandableListView) view.findViewById(R.id.lv_bill);
        this.expandableList = this.refreshList.getRefreshableView();
        this.expandableList.setGroupIndicator(null);
        this.expandableList.setSelector(R.drawable.sel_background);
        this.expandableList.setOnChildClickListener(
                new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // The bill is looked up in yearList by group and child position; its id is
                        // sent as orderId, together with billType.
                        Bill bill = yearList.get(groupPosition).getResult().get(childPosition);
                        Intent intent = new Intent(getActivity(), BillDetailActivity.class);
                        intent.putExtra("orderId", bill.getId());
                        intent.putExtra("type", billType);
                        startActivity(intent);
                        return true;
                    }
                });
        this.expandableList.setOnGroupClickListener(
                new ExpandableListView.OnGroupClickListener() {
                    // Returning true consumes the click, so tapping a group header never collapses
                    // it and the groups opened by expandAllGroups stay open.
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // ignore the group item clicked event
                        return true;
                    }
                });
        this.billAdapter = new BillExpandableAdapter(getActivity(), yearList);
        this.expandableList.setAdapter(billAdapter);
        // Only pull-up loading is enabled, which is why onPullDownToRefresh is empty.
        this.refreshList.setPullLoadEnabled(true);
        this.refreshList.setPullRefreshEnabled(false);
        this.refreshList.setOnRefreshListener(this);
    }

    final void showEmpty() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
    }

    final void showError() {
        this.emptyLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    final void hideStatus() {
        this.emptyLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
    }

    /**
     * start is the offset sent to the server. An empty page at start 0 shows the empty view, while
     * an empty later page leaves the list as it is. The finish listener ends the pull-up
     * indicator. Errors show the error view only for the first page, so a failed load-more keeps
     * the rows already shown.
     */
    private void loadBills(final int start) {
        int userId = AppUtils.getAppContext(getActivity()).getUserId();
        ApiRequest request = new ApiRequest(getActivity(), BillListData.class, new ApiRequest.OnSuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    if (response != null) {
                        BillListData data = (BillListData)response;
                        List<Bill> bills = data.getDatas();
                        if (bills == null || bills.size() == 0) {
                            if (start == 0) {
                                showEmpty();
                                return;
                            }
                            return;
                        }
                        // A fresh load with data replaces all groups and hides both status views.
                        if (start == 0) {
                            yearList.clear();
                            hideStatus();
                        }
                        nextStart = data.getEnd();

                        BillYear currentYear = null;
                        long currentTimes = 0L;
                        // Each bill is compared only with the last group, so it joins that group
                        // only when it comes from the same year. Bills A and B of one year
                        // followed by C of another give the groups [A, B] and [C]. A later page
                        // continues the last group when the year matches.
                        for (Bill bill : bills) {
                            if (yearList.size() > 0) {
                                currentYear = yearList.get(yearList.size() - 1);
                                currentTimes = currentYear.getTimes();
                            }
                            // Times are in seconds, so both sides are scaled to milliseconds;
                            // currentTimes stays 0 and currentYear null while there are no groups
                            // yet.
                            if (StringUtils.isSameYear(bill.getTimes() * 1000, currentTimes * 1000)) {
                                if (currentYear != null) {
                                    currentYear.getResult().add(bill);
                                }
                            } else {
                                BillYear year = new BillYear();
                                year.setTimes(bill.getTimes());
                                year.getResult().add(bill);
                                yearList.add(year);
                            }
                        }
                        expandAllGroups();
                    }
                }
            });

        request.setFinishListener(
            new ApiRequest.OnFinishListener() {
                @Override
                public void onFinish() {
                    refreshList.onPullUpRefreshComplete();
                }
            });
        request.setErrorListener(
            new ApiRequest.OnErrorListener() {
                @Override
                public void onError(Result error) {
                    // Only a failed first page replaces the screen with the error view.
                    if (start == 0) {
                        showError();
                    }
                }
            });
        request.setUrl(UrlConfig.userCoinTransactionLogUrl);
        request.addParam("userid", userId);
        request.addParam("start", start);
        request.addParam("is_type", billType);
        request.setSignedWithKey(true, "get_user_coin_transaction_log");
        request.execute();
    }

    /**
     * Refreshes the adapter first so the group count includes new groups, then expands each group.
     */
    final void expandAllGroups() {
        this.billAdapter.notifyDataSetChanged();
        for (int i = 0; i < this.billAdapter.getGroupCount(); i++) {
            this.expandableList.expandGroup(i);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
    }

    /**
     * Loads the next page from the offset stored by the previous response.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        loadBills(nextStart);
    }
}
