/*
 * Schedule screen with 13 day tabs centred on a reference day. onCreate asks ScheduleManager to
 * fetch the schedule and builds 13 ScheduleFragment pages bound to the tab strip. When onPrimary
 * is called, the manager's time is formatted as yy-MM-dd and 13 day beads are built around it.
 * Those beads are written into custom tab views, and the pager opens on index 6, the reference
 * day. bindTabs reads scheduleDays, so it runs only after buildDays has filled it.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.bean.ZpScheduleTimeBead;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.request2.ScheduleManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ZpScheduleActivity extends BaseActivity implements View.OnClickListener, TextActionListener {
    /**
     * Name of the TabLayout field that adjustTabWidth writes through reflection.
     */
    private static final String TAB_FIELD_NAME = "C";
    /** TabLayout */
    private TabLayout tabLayout;

    ViewPager viewPager;

    private PageFragmentAdapter scheduleAdapter;
    
    private ScheduleManager dateHelper;
    
    int selectedIndex;

    /**
     * Number of day pages and tabs. It matches the 6 + 1 + 6 beads that buildDays adds, and
     * bindTabs reads that many.
     */
    private int dayCount = 13;
    
    /**
     * Divisor that adjustTabWidth uses to split the screen width into equal tab widths.
     */
    private int columnCount = 7;

    /**
     * Created lazily in buildDays; it stays null until onPrimary gets a usable time.
     */
    private List<ZpScheduleTimeBead> scheduleDays = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ZpScheduleActivity");
        setContentView(R.layout.zp_schedule);
        dateHelper = new ScheduleManager(this);
        dateHelper.fetchSchedule(0, 0, 0, 0);
        initViews();
    }

    private void buildDays(String curDay) {
        // The list is appended to, not cleared, so a second call would add 13 more beads after the
        // first 13; bindTabs reads only indices 0 to 12.
        if (scheduleDays == null) {
            scheduleDays = new ArrayList<ZpScheduleTimeBead>();
        }
        //以当前日期为准，向前获取6天
        for (int i = 6; i > 0; i--) {
            // Offsets 6 down to 1 are added with createScheduleBead, so index 0 holds offset 6 and
            // index 5 holds offset 1.
            scheduleDays.add(DateUtils.createScheduleBead(curDay, i));
        }
      //当前日期，以及向后获取6天
        scheduleDays.add(DateUtils.createDayBead(curDay, 0));
        // Offset 0 lands at index 6, then offsets 1 to 6 fill indices 7 to 12, giving 13 beads in
        // all.
        for (int i = 1; i < 7; i++) {
            scheduleDays.add(DateUtils.createDayBead(curDay, i));
        }
    }
    
    /**
     * 通过反射把TabLayout的字段C设为屏幕宽度按列数等分后的宽度
     */
    private void adjustTabWidth(){
        int width = getResources().getDisplayMetrics().widthPixels;
        // Integer division: a 1080-pixel-wide screen with 7 columns gives 154 pixels per tab and
        // drops a remainder of 2.
        int perWidth = width / columnCount;
        // A missing field or an access failure is printed, and widths stay as they were.
        try {
        	Field field = TabLayout.class.getDeclaredField(TAB_FIELD_NAME);
            field.setAccessible(true);
            field.set(this, perWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_layout);
        TextView titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText("时间表");
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        scheduleAdapter = new PageFragmentAdapter(getSupportFragmentManager(),this);
        // Pages are created up front with indices 0 to 12, before any schedule data exists.
        for (int i = 0; i < dayCount; i++) {
        	ScheduleFragment itemFragment = new ScheduleFragment(i);
        	scheduleAdapter.addFragment(itemFragment);
        }
        viewPager.setAdapter(scheduleAdapter);
        // setupWithViewPager creates one tab per page, and bindTabs later fetches those tabs by
        // index.
        tabLayout.setupWithViewPager(viewPager);
        // 0 is TabLayout.MODE_SCROLLABLE, which lets the 13 tabs scroll instead of squeezing into
        // the screen width.
        tabLayout.setTabMode(0);
        backBtn.setOnClickListener(this);
        // Installed after the pager is linked; RankTabListener receives this activity.
        tabLayout.setOnTabSelectedListener(new RankTabListener(this));
    }

    private void bindTabs() {
        for (int i = 0; i < dayCount; i++) {
            TabLayout.Tab itemTab = tabLayout.getTabAt(i);
            // Each tab gets the custom layout, and its two TextViews then receive the day and week
            // text.
            itemTab.setCustomView(R.layout.tab_custom_sechedule);
            TextView title = (TextView) itemTab.getCustomView().findViewById(R.id.tab_custom_rank_tv);
            TextView day = (TextView) itemTab.getCustomView().findViewById(R.id.tab_custom_rank_wrrk);
            // A bead that is null, or that is missing its day or week text, leaves that tab's
            // labels as the layout defines them.
            if (scheduleDays.get(i) != null && !TextUtils.isEmpty(scheduleDays.get(i).getMyDay())
                    && !TextUtils.isEmpty(scheduleDays.get(i).getMyWeek())) {
                title.setText(scheduleDays.get(i).getMyDay());
                day.setText(scheduleDays.get(i).getMyWeek());
            }
        }
        // Index 6 holds the bead built with offset 0, so the pager opens on the reference day.
        viewPager.setCurrentItem(6);
        // A limit of dayCount keeps all 13 fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(dayCount);
    }
    

    @Override
    public void onPrimary(final String result) {
        // The result string is not used; the day comes from the manager's stored time.
        String lastDay = dateHelper.getTime();
		if (!TextUtils.isEmpty(lastDay)){
			// An empty time, or an empty formatted result, stops here, and the tabs keep their
			// layout labels.
			String formatTime = DateUtils.formatTimestamp(lastDay, "yy-MM-dd");
			if (!TextUtils.isEmpty(formatTime)){
				buildDays(formatTime);
				bindTabs();
			}
		}
    }
    

    @Override
    public void onSecondary(String result) {
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_layout:
            finish();
            break;

        default:
            break;
        }
    }


}
