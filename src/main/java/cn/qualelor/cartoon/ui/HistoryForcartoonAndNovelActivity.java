/*
 * Browsing-history screen with three pages in a ViewPager: comics, novels and community, in that
 * order. The tabs are tied to the pager with custom views, and the fragments register edit and
 * empty-state listeners that point back to this activity. Edit mode is shared state: changing
 * pages turns it off and pushes it to the fragment of the current tab through refreshCurrentTab.
 * Result 12 with RESULT_OK is passed on to CardHistoryFragment.
 */
package cn.qualelor.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.CardHistoryFragment;
import cn.qualelor.cartoon.ui.collect.HistoryFragment;
import cn.qualelor.cartoon.ui.novel.NovelHistoryFragment;

public class HistoryForcartoonAndNovelActivity extends BaseActivity {

    ViewPager viewPager;

    private static final int MAX_TAB_INDEX = 2;
    /**
     * Index of the current page (0 comics, 1 novels, 2 community), set in onPageSelected and read
     * by refreshCurrentTab.
     */
    private int currentTab;
    private TabLayout tabLayout;
    private PageFragmentAdapter pagerAdapter;
    TextView editIcon, editComplete;
    boolean editMode = false;

    /**
     * The order must match the order in which the fragments are added to pagerAdapter below,
     * because tab i gets title i.
     */
    String[] tabTitles = {"漫画", "小说", "社区"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_forcartoon_and_novel);
        viewPager = (ViewPager) findViewById(R.id.history_pagerSc);
        // A limit of 3 covers all three pages, so none of the fragments is destroyed when pages
        // are swiped away.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        TextView txt = (TextView) findViewById(R.id.title_txt);
        txt.setText("浏览历史 ");
        txt.setTextColor(getResources().getColor(R.color.update_txt_color));
        ImageView imageback = (ImageView) findViewById(R.id.back_img);
        imageback.setOnClickListener(new HistoryCloseListener(this));
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), this);

        pagerAdapter.addFragment(HistoryFragment.newInstance9("History"));
        pagerAdapter.addFragment(NovelHistoryFragment.newInstance("History"));
        pagerAdapter.addFragment(CardHistoryFragment.getInstance());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // setupWithViewPager has already made one tab per page. Each tab's setup sits in its own
        // try, so a failure on one tab leaves that tab's default look and lets the others
        // continue.
        for (int i = 0; i < tabTitles.length; i++) {
            try {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                //对每个tab自定义一个Layout
                tab.setCustomView(R.layout.tab_custom_rank);
                // The custom view starts unselected, so the first tab is marked selected by hand
                // to match page 0.
                if (i == 0) {
                    tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_rank_tv);
                textView.setText(tabTitles[i]);
            } catch (Exception e) {}

        }

        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        editIcon = (TextView) findViewById(R.id.edit_icon);
        editIcon.setOnClickListener(new HistoryDeleteClickListener(this));
        editComplete = (TextView) findViewById(R.id.edit_complete);
        editComplete.setOnClickListener(new HistoryRestoreClickListener(this));
        // The "Favor" and "collect" arguments differ from the "History" ones the pager uses. This
        // only reaches the same fragment if newInstance9 and newInstance ignore or cache by that
        // argument.
        HistoryFragment.newInstance9("Favor").setSelectionListener(new HistoryEditListener(this));

        NovelHistoryFragment.newInstance("collect").setDataChangeListener(new NovelEditListener(this));

        CardHistoryFragment.getInstance().setEditListener(new CollectEditListener(this));

        HistoryFragment.newInstance9("Favor").setEmptyListener(new HistoryPageListener(this));

        NovelHistoryFragment.newInstance("collect").setEmptyStateListener(new NovelPageListener(this));

        CardHistoryFragment.getInstance().setEmptyListener(new HistoryTabVisibilityListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK is forwarded, and only to the CardHistoryFragment
        // instance.
        if (resultCode == RESULT_OK&&requestCode==12){
            CardHistoryFragment.getInstance().onDetailResult(requestCode,data);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Every page change leaves edit mode: the edit icon is shown, "complete" is hidden, and false
     * is pushed to the new page's fragment only.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pageIndex) {
            currentTab = pageIndex;
            editIcon.setVisibility(View.VISIBLE);
            editComplete.setVisibility(View.GONE);
            editMode = false;
            refreshCurrentTab();
        }
    }

    /**
     * Maps pager positions 0–2 to the same fragment factories the adapter uses; any other position
     * returns null.
     */
    private static class FragmentFactory{
        public static Fragment createFragment(int position){
            BaseFragment fragment = null;
            switch (position) {
               case 0:
                   fragment = HistoryFragment.newInstance9("History");
                   break;
               case 1:
                   fragment = NovelHistoryFragment.newInstance("History");
                   break;
               case 2:
                   fragment = CardHistoryFragment.getInstance();
                   break;
               default:
                   break;
            }

            return  fragment;
        }
    };

    /**
     * Sends the shared editMode to the fragment of currentTab, with any exception swallowed; a
     * currentTab outside 0–2 does nothing.
     */
    protected void refreshCurrentTab(){
        switch (currentTab) {
            case 0:
                try {
                    HistoryFragment.newInstance9("Favor").setEditMode(editMode);
                } catch (Exception e) {}
                break;
            case 1:
                try {
                    NovelHistoryFragment.newInstance("collect").setEditMode(editMode);
                } catch (Exception e) {}
                break;
            case 2:
                try {
                    CardHistoryFragment.getInstance().setEditMode(editMode);
                } catch (Exception e) {}
                break;
        }
    }
}
