/*
 * Shows two comment fragments in a pager with a TabLayout header. Page 0 is ReplyCommentFragment
 * and page 1 is NovelMyCommentFragment. Their labels come from the titles array through the
 * adapter's getPageTitle.
 */
package cn.qualelor.cartoon.ui.comment;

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

public class NovelMyCommentActivity extends FragmentActivity {

	protected String TAG = "NovelMyCommentActivity";

	private TabLayout tabLayout;
	private NovelMyCommentActivity.TabPagerAdapter pagerAdapter;
	
	TouchViewPager pagerSc;
	/**
	 * Index i is the label for page i; the adapter's count of 2 matches this length.
	 */
	String[] titles = new String[] {"评论回复", "我的评论"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_my_comment);

		pagerAdapter = new NovelMyCommentActivity.TabPagerAdapter(getSupportFragmentManager());
		pagerSc = (TouchViewPager) findViewById(R.id.pagerSc);
		tabLayout = (TabLayout) findViewById(R.id.tablayout);

		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText("评论消息");

		RelativeLayout backLayout  =(RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new NovelMyCommentBackClickListener(this));

		// 为每个标题加一个标签
		tabLayout.addTab(((tabLayout.newTab()).setText(titles[0])));
		tabLayout.addTab(((tabLayout.newTab()).setText(titles[1])));

		pagerSc.setAdapter(pagerAdapter);
		// setupWithViewPager repopulates the tabs from the adapter's page titles, so the labels
		// end up coming from getPageTitle.
		tabLayout.setupWithViewPager(pagerSc);
		pagerSc.setOnPageChangeListener(new PageChangeListener());
		tabLayout.setOnTabSelectedListener(new NovelMyCommentTabListener(this));

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

	private class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return FragmentFactory.createFragment(position);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside titles for any non-negative position.
			return titles[position%titles.length];
		}
	}

	private static class FragmentFactory {
		public static Fragment createFragment(int position) {
			BaseFragment newFragment = null;
			switch (position) {
				case 0:
					newFragment = ReplyCommentFragment.newInstance13("");
					break;
				case 1:
					newFragment = NovelMyCommentFragment.newInstance12("");
					break;
				// Positions other than 0 and 1 return null; getCount keeps the pager within 0 and
				// 1.
				default:
					break;
			}

			return newFragment;
		}
	}
}
