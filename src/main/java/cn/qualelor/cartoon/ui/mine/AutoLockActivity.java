/*
 * Shows the user's auto-unlock list in a vertical RecyclerView backed by UnlockAdapter over items.
 * onCreate finds the views, runs the first loadLocks, then adds a scroll listener and a load-more
 * listener that both receive this activity. loadLocks either shows the empty layout for a
 * logged-out user or posts userid and the start offset. Success goes to AutoLockLoadCallback and
 * errors go to AutoLockRefreshFailCallback. Tapping the empty image calls back into this activity
 * through AutoLockRetryClickListener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.UnlockAdapter;
import cn.qualelor.cartoon.bean.AutoLockBean;
import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 自动解锁页面
 */
public class AutoLockActivity extends BaseActivity {

    RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    AppContext appContext;
    UnlockAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Not read by any code in this class.
     */
    int lastPosition;
    /**
     * Offset sent with each request; the first load uses 0.
     */
    int start = 0;
    ArrayList<AutoLockItem> items = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_autolock);
        // appContext must be set before initViews, which checks the network state through it.
        appContext = (AppContext) getApplicationContext();
        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText("自动解锁");
        initViews();
        adapter = new UnlockAdapter(this, items);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadLocks();
        recyclerView.setOnScrollListener(new AutoLockScrollListener(this));
        adapter.setLoadMoreListener(new AutoLockEmptyCallback(this));
    }


    /**
     * 初始化view
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_noting);
        emptyText = (TextView) findViewById(R.id.tv_txt);
        // When offline, the empty text prompts the user to tap again; the retry listener is
        // attached just below.
        if (!appContext.isNetworkConnected()) {// 无网络时显示无网络
            emptyText.setText(getString(R.string.click_again));
        }
        emptyImage = (ImageView)findViewById(R.id.iv_noting);
        emptyImage.setOnClickListener(new AutoLockRetryClickListener(this));

    }


    /**
     * 返回
     */
    public void onClick(View v) {
        finish();
    }


    final void loadLocks() {
        // A logged-out user gets the empty layout with the autolock_1 text and no request, and the
        // method returns early.
        if (!appContext.isUserLoggedInFlag()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyText.setText(getString(R.string.autolock_1));
            emptyImage.setImageResource(R.drawable.iv_nothing);
            return;
        }
        int userId = appContext.getUserId();
        // The reply is parsed into AutoLockBean before it reaches the load callback.
        ApiRequest request = new ApiRequest(AutoLockActivity.this, AutoLockBean.class, new AutoLockLoadCallback(this));
        request.setErrorListener(new AutoLockRefreshFailCallback(this));
        request.addParam("userid", userId);
        request.addParam("start", start);
        request.setUrl(UrlConfig.cartoonSettingListUrl);
        request.execute();
    }


}
