/*
 * Hosts two swipeable comment-message pages under a TabLayout, with a back button that goes
 * through CommentMessageBackClickListener. PagerAdapter2 asks FragmentFactory for the fragment at
 * each position and labels the pages from titles. setupWithViewPager ties the tabs to the pages.
 * The tab-selection listener receives this activity, while PageChangeListener reacts to nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.viewpagerindicator.TouchViewPager;

public class CommentMessageActivity extends FragmentActivity {

    /**
     * Must match the length of titles and the cases in FragmentFactory.
     */
    private static final int TAB_COUNT = 2;
    private TabLayout tabLayout;
    TouchViewPager viewPager;
    String[] titles = new String[]{"评论回复", "我的评论"};
    private PagerAdapter2 pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message);
        pagerAdapter = new PagerAdapter2(getSupportFragmentManager());
        viewPager = (TouchViewPager) findViewById(R.id.pagerSc);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        ((TextView) findViewById(R.id.title_txt)).setText("评论消息");
        ((RelativeLayout) findViewById(R.id.back_layout)).setOnClickListener(new CommentMessageBackClickListener(this));
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the visible labels come from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new CommentMessageTabListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private static class FragmentFactory {
        public static Fragment createFragment(int position) {
            // Position 0 gives CommentFragment and position 1 gives MyCommentFragment. Any other
            // position returns null, but getCount limits positions to 0 and 1, so that case is
            // never reached.
            BaseFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = CommentFragment.newInstance("CommentFragment", "");
                    break;
                case 1:
                    fragment = MyCommentFragment.newInstance17("AboutmeFragment", "");
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private class PagerAdapter2 extends FragmentPagerAdapter {

        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for that position, so each page is normally created once.
            return FragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles even if the count grows past its length.
            return titles[position % titles.length];
        }

    }

    /**
     * All three callbacks are empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }
}
