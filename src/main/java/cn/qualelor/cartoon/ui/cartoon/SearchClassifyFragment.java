/*
 * Hosts a three-page pager of rank lists (popular, updated, finished) for one category, with a
 * radio group acting as the page selector. Tapping a radio button moves the pager through the
 * three tab click listeners, and the pager's scroll callback checks the matching button back, so
 * the two stay in step. Pages are built lazily by an inner factory, which creates each rank
 * fragment once with this fragment's classifyId and then returns that same instance. classifyId is
 * set only by the one-argument constructor; the no-argument form leaves it at zero.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.ListPageFragment;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.rank.FinishRankFragment;
import cn.qualelor.cartoon.ui.rank.PopularRankFragment;
import cn.qualelor.cartoon.ui.rank.UpdateRankFragment;

import com.viewpagerindicator.TouchViewPager;

public class SearchClassifyFragment extends BaseFragment {

    private View rootView;
    private RadioGroup radioGroup;
    private RadioButton popularityButton;
    private RadioButton updateButton;
    private RadioButton finishedButton;
    private ClassifyPagerAdapter pagerAdapter;

    private PopularRankFragment popularityFragment;
    private UpdateRankFragment updateFragment;
    private FinishRankFragment finishedFragment;

    /**
     * Page titles in page order; their count sets the pager's page count.
     */
    private String[] titles = {"人气", "更新", "完结"};

    /**
     * Package-visible so the tab click listeners can switch pages.
     */
    TouchViewPager viewPager = null;

    private int classifyId;

    public  SearchClassifyFragment() {


    }
    public  SearchClassifyFragment( int classifyId) {
        super();
       this.classifyId = classifyId;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.search_classify_fragment,null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView){

        radioGroup = (RadioGroup) rootView.findViewById(R.id.id_radiogroup);
        popularityButton = (RadioButton) rootView.findViewById(R.id.rb_popularity);
        updateButton = (RadioButton) rootView.findViewById(R.id.rb_updata);
        finishedButton = (RadioButton) rootView.findViewById(R.id.rb_finished);
        // The first button starts checked, matching the pager's starting page 0.
        radioGroup.check(popularityButton.getId());

        viewPager = (TouchViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new ClassifyPagerAdapter(getChildFragmentManager());

        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        popularityButton.setOnClickListener(new FirstTabClickListener(this));
        updateButton.setOnClickListener(new SecondTabClickListener(this));
        finishedButton.setOnClickListener(new ThirdTabClickListener(this));


    }

    /**
     * Maps a page index to its rank fragment and caches it in the outer fragment's fields. For
     * example, position 1 builds UpdateRankFragment.newInstance(0, classifyId, "") on first use
     * and returns that same object afterwards. Positions outside 0 to 2 return null.
     */
    public class RankFragmentFactory {


        public Fragment createFragment(int position) {
            ListPageFragment fragment = null;
            switch (position) {
                case 0:
                    if (SearchClassifyFragment.this.popularityFragment == null) {
                        SearchClassifyFragment.this.popularityFragment = PopularRankFragment.newInstance(0, SearchClassifyFragment.this.classifyId,"");
                    }
                    fragment = SearchClassifyFragment.this.popularityFragment;
                    break;
                case 1:
                    if (SearchClassifyFragment.this.updateFragment == null) {
                        SearchClassifyFragment.this.updateFragment = UpdateRankFragment.newInstance( 0, SearchClassifyFragment.this.classifyId,"");
                    }
                    fragment = SearchClassifyFragment.this.updateFragment;
                    break;
                case 2:
                    if (SearchClassifyFragment.this.finishedFragment == null) {
                        SearchClassifyFragment.this.finishedFragment = FinishRankFragment.newInstance(0, SearchClassifyFragment.this.classifyId,"");
                    }
                    fragment = SearchClassifyFragment.this.finishedFragment;
                    break;
            }

            return fragment;
        }
    }

    /**
     * Pager adapter with one page per title; page creation goes to the factory, and the fragment
     * the pager last made primary is remembered.
     */
    private class ClassifyPagerAdapter extends FragmentPagerAdapter {
        RankFragmentFactory factory = new RankFragmentFactory();

        /**
         * The last object passed to setPrimaryItem; null until the pager sets one.
         */
        Fragment primaryFragment;
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return this.factory.createFragment(position);
        }

        @Override
        public int getCount() {

            return SearchClassifyFragment.this.titles.length;
        }

        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // The cast assumes the pager hands back the Fragment that getItem produced for that
            // page.
            primaryFragment = (Fragment) object;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles are indexed directly, so the position must be 0 to 2.
            return titles[position];
        }


    }

    /**
     * Checks the radio button for a page index; any other index leaves the group unchanged.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                this.radioGroup.check(this.popularityButton.getId());
                break;
            case 1:
                this.radioGroup.check(this.updateButton.getId());
                break;
            case 2:
                this.radioGroup.check(this.finishedButton.getId());
                break;
        }


    }
    /**
     * Only onPageScrolled reacts. Its position is the first page currently visible, e.g. 0 while
     * dragging from page 0 toward page 1 and 1 once page 1 settles, so the checked button follows
     * the pager as it moves. Selection and scroll-state changes are ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SearchClassifyFragment.this.selectTab(position);

        }

        @Override
        public void onPageSelected(int position) {

        }
    }




}
