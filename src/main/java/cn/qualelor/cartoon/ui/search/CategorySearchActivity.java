/*
 * Shows search results for a keyword from the launching intent as three pages in a ViewPager:
 * popular, update and finish rankings, all built from the same label, category and keyword.
 * Tapping a tab text and swiping a page both go through selectTab. selectTab sets the selected
 * state of each tab, moves the pager, and slides an indicator image with moveTabIndicator.
 * initTabIndicator reads measured tab widths, so it only gives correct results after layout; a
 * pre-draw listener on the tab row is registered with this activity for that stage. Pressing back
 * returns the intent with bookId under result code 201.
 */
package cn.qualelor.cartoon.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.rank.FinishRankFragment;
import cn.qualelor.cartoon.ui.rank.PopularRankFragment;
import cn.qualelor.cartoon.ui.rank.UpdateRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 搜索结果页
 */
public class CategorySearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Bind(R.id.back_layout)
    RelativeLayout back_layout;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Read from the "text" extra in onCreate; used as the page title and passed to every ranking
     * fragment.
     */
    private String keyword;
    private int label;
    private int category;
    int bookId;
    /**
     * The launching intent, kept so onBackKeyDown can add bookId to it and send it back as the
     * result data.
     */
    Intent intent;

    @Bind(R.id.square_imgTransTab)
    ImageView imgTransTab;
    private ViewTreeObserver treeObserver;
    /**
     * Tab under which the indicator currently sits; null until initTabIndicator sets it to the
     * first tab.
     */
    private TextView selectedTab;
    /**
     * Indicator width, a quarter of the first tab's width; 0 means it has not been measured yet,
     * and initTabIndicator computes it only once.
     */
    private int tabWidth;
    private int screenWidth;
    @Bind(R.id.rl_tabLayout)
    RelativeLayout rl_tabLayout;
    @Bind(R.id.title_txt)
    TextView title_txt;
    @Bind(R.id.square_hot)
    TextView tv_finish;
    @Bind(R.id.square_new)
    TextView tv_new;
    @Bind(R.id.square_all)
    TextView tv_renqi;
    @Bind(R.id.vp_category)
    ViewPager vp_category;
    /**
     * Titles and fragments are parallel lists whose indexes 0, 1 and 2 are the page positions used
     * by selectTab and onClick.
     */
    private List<String> tabTitles = new ArrayList<String>();
    List<Fragment> tabFragments = new ArrayList<Fragment>();
    /**
     * Result code sent back on the back key.
     */
    int resultCode = 201;
    public boolean tabsReady = false;

    /**
     * The extras must be read before initTabs, because the fragments are built from label,
     * category and keyword. initTabs must also run before setupListeners, because the pager
     * adapter is created there from the filled lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("CategorySearchActivity");
        setContentView(R.layout.activity_category_search_result);
        ButterKnife.bind(this);
        intent = getIntent();
        keyword = intent.getStringExtra("text");
        label = intent.getIntExtra("label", 0);
        category = intent.getIntExtra("category", 0);
        bookId = intent.getIntExtra("bookId", 0);
        initTabs();
        setupListeners();
    }

    /**
     * The order of the adds fixes the page positions: 0 popular, 1 update, 2 finish.
     */
    private void initTabs(){
        tabTitles.add("人气");
        tabTitles.add("更新");
        tabTitles.add("完结");
        tabFragments.add(PopularRankFragment.newInstance(label,category,keyword));
        tabFragments.add(UpdateRankFragment.newInstance(label,category,keyword));
        tabFragments.add(FinishRankFragment.newInstance(label,category,keyword));
    }

    /**
     * screenWidth is stored here for initTabIndicator's offset. An offscreen limit of 3 is more
     * than the two other pages, so none of the three fragments is destroyed when switching tabs.
     * The first tab is marked selected to match the pager's initial page 0.
     */
    private void setupListeners() {
        tv_renqi.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        vp_category.addOnPageChangeListener(this);
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        screenWidth = display.widthPixels;
        treeObserver = rl_tabLayout.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new CategorySearchPreDrawListener(this));
        title_txt.setText(keyword);
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),tabTitles,tabFragments);
        vp_category.setAdapter(pagerAdapter);
        vp_category.setOffscreenPageLimit(3);
        tv_renqi.setSelected(true);
        back_layout.setOnClickListener(new BookResultClickListener(this));
    }

    /**
     * Example: screen width 1080 and first tab width 360 give tabWidth 90 and offSet = 270 - 90 =
     * 180. The indicator is shrunk to 90 pixels and moved 180 pixels right in 50 ms. fillAfter
     * keeps it there once the animation ends.
     */
    public void initTabIndicator() {
        selectedTab = tv_renqi;
        if (tabWidth == 0) {
            ViewGroup.LayoutParams lp = imgTransTab.getLayoutParams();
            tabWidth = tv_renqi.getWidth() / 4;
            lp.width = tabWidth;
            imgTransTab.setLayoutParams(lp);
        }

        int offSet = (screenWidth / 4) - (tv_renqi.getWidth() / 4);
        TranslateAnimation animation = new TranslateAnimation(0, offSet, 0, 0);
        animation.setDuration(50);
        animation.setFillAfter(true);
        imgTransTab.startAnimation(animation);
    }

    /**
     * Serves the fixed title and fragment lists. getCount equals the fragment count, so the modulo
     * leaves positions 0 to 2 unchanged.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        List<String> titles;

        public CategoryPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments) {
            super(fm);
            this.titles = list;
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position % titles.size());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position % fragments.size());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Puts bookId (0 if no extra was given) into the original intent before setting result 201 and
     * finishing.
     */
    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
        intent.putExtra("bookId",bookId);
        setResult(resultCode,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes end here too, so the indicator and the selected states follow the page whether it was
     * swiped or tapped.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Ids other than the three tab ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.square_all) {
            selectTab(0);
        }else if(id == R.id.square_new){
            selectTab(1);
        }else if(id == R.id.square_hot){
            selectTab(2);
        }
    }

    /**
     * Any position other than 0 or 1 is treated as the finish tab. The indicator is moved before
     * the selected states change, because moveTabIndicator starts from the previous selectedTab.
     */
    public void selectTab(int position){
        if (position == 0){
            moveTabIndicator(tv_renqi);
            tv_renqi.setSelected(true);
            tv_new.setSelected(false);
            tv_finish.setSelected(false);
            vp_category.setCurrentItem(position);
        }else if(position == 1){
            moveTabIndicator(tv_new);
            tv_new.setSelected(true);
            tv_finish.setSelected(false);
            tv_renqi.setSelected(false);
            vp_category.setCurrentItem(position);
        }else{
            moveTabIndicator(tv_finish);
            tv_finish.setSelected(true);
            tv_new.setSelected(false);
            tv_renqi.setSelected(false);
            vp_category.setCurrentItem(position);
        }
    }

    /**
     * Slides from the previous tab's centre to the new tab's centre, both shifted by half the
     * indicator width. Example: tabWidth 90, previous tab at left 0 and width 360, new tab at left
     * 360: start = 180 + 45 = 225 and end = 360 + 180 + 45 = 585, animated over 100 ms. With no
     * previous tab, the start is just 45. The method always returns true.
     */
    private boolean moveTabIndicator(TextView tab) {
        int start = 0;
        if (selectedTab != null) {
            start = selectedTab.getLeft() + (selectedTab.getWidth() / 2);
        }
        start += tabWidth / 2;
        int end = tab.getLeft() + (tab.getWidth() / 2) + tabWidth / 2;
        TranslateAnimation animation = new TranslateAnimation(start, end, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        imgTransTab.startAnimation(animation);
        selectedTab = tab;
        return true;
    }
}
