/*
 * Shows one circle's reports in two tabs, pending and deleted. Each tab is a list fragment built
 * with the circle id taken from the launching intent. onCreate must read that id before building
 * the pager, because the fragments receive it when they are created. The activity listens on the
 * default EventBus and passes each SingleIntHolder event only to the pending list. On destroy it
 * unregisters, cancels OkHttp requests tagged with itself and empties its lists.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FragmentTitlePagerAdapter;
import cn.qualelor.cartoon.stats.SingleIntHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;

public class ZpToReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pager pages in tab order, pending first; filled in initTabData and cleared on destroy.
     */
    private List<Fragment> fragments = null;
    private List<String> titles = null;
    private TabLayout tabLayout;
    /**
     * The pending list, page type 0, also kept here so onDelReportLiEvent can reach it.
     */
    private ZpReportListFragment fragPendingCtrl = null;
    /**
     * The deleted list, page type 1.
     */
    private ZpReportListFragment fragDeleteCtrl = null;
    /**
     * Circle id from the circleid extra; it stays 0 when the extra is absent.
     */
    private int circleId = 0;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is not handed on, so a recreated screen (a rotation) builds its own two
        // list fragments with their page type and circle id instead of restoring bare ones.
        super.onCreate(null);
        setContentView(R.layout.zp_to_report_activity);
        EventBus.getDefault().register( mThis);
        // Must run before setupPager, because initTabData copies circleId into both fragments.
        readCircleId();
        initViews();
        setupPager();
    }

    private void readCircleId() {
        if (getIntent() != null) {
            circleId = getIntent().getIntExtra("circleid", 0);
        }
    }

    public void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rl_go_home_right);
        TextView tvTitle = (TextView) findViewById(R.id.title_txt);
        tvTitle.setText(R.string.square_toreport_list);
        backLayout.setOnClickListener( this);
        rightLayout.setOnClickListener( this);
        // A click on the title opens the members management screen. The right layout also uses
        // this listener, but onClick has no case for it, so its clicks do nothing.
        tvTitle.setOnClickListener(this);
    }

    public void setupPager() {
        // Titles and fragments must be filled first, because the tabs below read titles at index 0
        // and 1 and the adapter takes both lists.
        initTabData();
        //增加tab
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        // 设置Adapter
        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter( pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // 设置切换tab监听
        tabLayout.setOnTabSelectedListener(new ZpToReportTabListener(this));
    }

    /**
     * Call this only once per creation. Both lists are appended to, so a second call would add a
     * second pair of titles and fragments.
     */
    public void initTabData() {
        if (null == titles) {
            titles = new ArrayList<>();
        }
        titles.add("待处理");
        titles.add("已删除");

        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        // Each fragment is built only if absent, and gets its page type and circle id before the
        // adapter sees it.
        if (null == fragPendingCtrl) {
            fragPendingCtrl = new ZpReportListFragment();
            fragPendingCtrl.setPageType(0);
            fragPendingCtrl.setTopicId(circleId);
        }
        if (null == fragDeleteCtrl) {
            fragDeleteCtrl = new ZpReportListFragment();
            fragDeleteCtrl.setPageType(1);
            fragDeleteCtrl.setTopicId(circleId);
        }
        fragments.add(fragPendingCtrl);
        fragments.add(fragDeleteCtrl);
    }

    @Override
    public void onClick(View v) {
        // The intent is used only by the title case.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.title_txt:
                intent.setClass(ZpToReportActivity.this, ZpMembersManagementActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelReportLiEvent(SingleIntHolder event) {
        // Events that arrive before the pending fragment exists are dropped.
        if(fragPendingCtrl== null){
            return;
        }
        // Only the pending list is updated; the deleted list gets nothing from this event.
        fragPendingCtrl.onUpdateEvent(event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the base class has run, the bus registration is removed and requests tagged with
        // this activity are cancelled.
        EventBus.getDefault().unregister(mThis);
        OkHttpUtils.getInstance().cancelTag(this);
        // Both lists are cleared and set to null, dropping the activity's references to the
        // fragments and titles.
        if (null != fragments) {
            fragments.clear();
            fragments = null;
        }
        if (null != titles) {
            titles.clear();
            titles = null;
        }
    }
}
