/*
 * Shows a two-page bill screen in which a ViewPager holds two BillFragment pages, created with 0
 * and 1, under a pair of tabs (consume and recharge) and a sliding indicator view. The tab texts
 * and layouts are kept in parallel two-slot arrays indexed by page position. selectedIndex starts
 * at -1, so the indicator does not move until the first window focus gain places it under tab 0
 * via setIndicatorPosition. After that, selectTab animates the indicator, recolors both tab texts
 * and, when asked, switches the pager. The tab-host hooks inherited from the base class are left
 * empty.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseFragmentActivity;
import cn.qualelor.cartoon.ui.pay.BillFragment;

public class DaiBiBillActivity extends BaseFragmentActivity{

    private TextView titleText;

    private ViewPager viewPager;
    private View indicatorView;
    private TextView consumeText;
    private RelativeLayout consumeLayout;
    private TextView rechargeText;
    private RelativeLayout rechargeLayout;

    private BillPagerAdapter pagerAdapter;

    /**
     * -1 means the indicator has not been placed yet; moveIndicator does nothing while it holds
     * this value.
     */
    private int selectedIndex = -1;
    /**
     * Slot 0 is the consume tab and slot 1 the recharge tab, matching pager positions, so any
     * position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    private TextView[] tabTexts = new TextView[2];
    private View[] tabLayouts = new View[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_bi_bill);
        initViews();
    }
    private void initViews(){

        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText(R.string.pay_record);

        // The back area uses a shared listener built from this activity.
        this.findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));

        viewPager = (ViewPager) findViewById(R.id.vp_bill);
        pagerAdapter = new BillPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new BillPageChangeListener(this));

        indicatorView = this.findViewById(R.id.imgTransTab);

        consumeText = (TextView) this.findViewById(R.id.tv_consume);
        consumeLayout = (RelativeLayout) this.findViewById(R.id.rl_consume);
        // Filling the arrays here lets selectTab, moveIndicator and setIndicatorPosition address
        // each tab by pager position alone.
        tabTexts[0] = consumeText;
        tabLayouts[0] = consumeLayout;
        consumeLayout.setOnClickListener(new BillFirstTabClickListener(this));

        rechargeText = (TextView)this.findViewById(R.id.tv_recharge);
        rechargeLayout = (RelativeLayout) findViewById(R.id.rl_recharge);
        tabTexts[1] = rechargeText;
        tabLayouts[1] = rechargeLayout;
        rechargeLayout.setOnClickListener(new BillSecondTabClickListener(this));
    }

    /**
     * Serves exactly two pages; FragmentPagerAdapter keeps each created fragment in the
     * FragmentManager, so getItem runs only when a page's fragment is not already there.
     */
    class BillPagerAdapter extends FragmentPagerAdapter {

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the argument-1 fragment; with getCount at 2 this
            // is only position 1.
            if(position == 0){
                return BillFragment.newInstance(0);
            }else{
                return BillFragment.newInstance(1);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    /**
     * Moves the indicator first, so it still reads the previous selectedIndex, then colors the
     * chosen tab as selected and the other as normal. With changePager false, the ViewPager stays
     * on its current page and only the tab look changes.
     */
    void selectTab(int position,boolean changePager) {
        //1.移记浮动滚动条的位置
        moveIndicator(position);
        //2.设置文字的颜色
        if(position == 0){
            tabTexts[0].setTextColor(this.getResources().getColor(R.color.comment_title_select));
            tabTexts[1].setTextColor(this.getResources().getColor(R.color.comment_title));
        }else{
            tabTexts[0].setTextColor(this.getResources().getColor(R.color.comment_title));
            tabTexts[1].setTextColor(this.getResources().getColor(R.color.comment_title_select));
        }
        //3.点击后切换fragment
        if(changePager){
            viewPager.setCurrentItem(position);
        }
    }
    /**
     * 重写滑动窗口变动时的事件，将浮动滚动条放置到选择的位置
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // View widths and positions are zero until layout has run, and the first focus gain
        // arrives after it. Because setIndicatorPosition sets selectedIndex to 0, later focus
        // changes skip this.
        if(hasFocus && selectedIndex == -1){
            this.setIndicatorPosition(0);
        }
    }

    /**
     * 移动浮动窗口的位置
     */
    private void moveIndicator(int position){
        // Takes its start point from the tab at selectedIndex and must run before selectedIndex is
        // updated to the new position.
        TextView currentText = tabTexts[position];
        View currentTabLayout =  tabLayouts[position];
        if(selectedIndex != -1){
            TextView lastText = tabTexts[selectedIndex];
            View lastTagLayout = tabLayouts[selectedIndex];
            // The text's left is relative to its tab layout, so adding the layout's left gives the
            // text's x in the shared parent.
            int lastTabStart = lastTagLayout.getLeft() + lastText.getLeft();
            // Centers the indicator under the text: with layout left 0, text left 40, text width
            // 80 and indicator width 60, this gives 0+40+40-30 = 50; the same text in a tab whose
            // layout left is 360 gives 410.
            int fromXDelta = lastTabStart + lastText.getWidth()/2 - indicatorView.getWidth()/2;

            //获得当前浮动窗口移动到的位置
            int currentTabStart = currentTabLayout.getLeft() + currentText.getLeft();
            int toXDelta = currentTabStart + currentText.getWidth()/2 -indicatorView.getWidth()/2;

            TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
            anim.setDuration(100);
            // fillAfter keeps the indicator drawn at the end offset after the 100 ms slide,
            // because the animation does not change its layout position.
            anim.setFillAfter(true);
            indicatorView.startAnimation(anim);
            selectedIndex = position;
        }

    }

    protected void setIndicatorPosition(int position) {
        View tabLayout = tabLayouts[position];
        // Centers on the whole tab layout rather than on its text, so the result can differ
        // slightly from moveIndicator's text-based centering.
        int viewX = tabLayout.getLeft() + tabLayout.getWidth()/2 - indicatorView.getWidth()/2;
        int lastViewX = indicatorView.getLeft();
        TranslateAnimation anim = new TranslateAnimation(lastViewX, viewX, 0, 0);
        anim.setDuration(100);
        anim.setFillAfter(true);
        indicatorView.startAnimation(anim);
        selectedIndex = position;
        // Uses text_recommend as the selected color here, while selectTab uses
        // comment_title_select.
        if(position == 0){
            tabTexts[0].setTextColor(this.getResources().getColor(R.color.text_recommend));
            tabTexts[1].setTextColor(this.getResources().getColor(R.color.comment_title));

        }else{
            tabTexts[0].setTextColor(this.getResources().getColor(R.color.comment_title));
            tabTexts[1].setTextColor(this.getResources().getColor(R.color.text_recommend));
        }
    }

    @Override
    protected Tab buildTabInfo(int currentIndex) {
        return null;
    }

    @Override
    protected void initTabHost() {
    }

    @Override
    protected void bindTab(int index, Tab info) {
    }
}
