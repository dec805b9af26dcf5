/*
 * Builds three pages in a ViewPager and binds a TabLayout to it, with a custom view for each tab.
 * It listens on the default EventBus from onCreate until onDestroy.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.stats.ToggleStateAlt;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The square's notices: likes, comments and replies, one tab each. A list that finds new items
 * posts ToggleStateAlt(true, tab number) and the tab shows its mark; (false, n) clears it. The
 * msg_type extra (1 to 3) picks the tab shown first.
 */
public class MsgCommentActivity extends BaseActivity {

	private static final String[] TITLES = {"点赞", "评论", "回复"};

	ViewPager viewPager;
	private TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_comment);
		setPageName("MsgCommentActivity");
		findViewById(R.id.iv_back).setOnClickListener(new MsgCommentClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// The fragments are made once here and kept in the array, so getItem hands back the same
		// instance for each position. The array order must match TITLES.
		final Fragment[] pages = {new ThumbUpFragment(), new SquareCommentListFragment(), new NewSquareCommentFragment()};
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		tabLayout.setupWithViewPager(viewPager);
		// Tabs exist only after setupWithViewPager, so the custom views are set here. Each tab
		// starts with its number mark hidden until an event turns it on.
		for (int i = 0; i < TITLES.length; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(R.layout.tab_custom_view);
			((TextView) tab.getCustomView().findViewById(R.id.tab_custom_tv)).setText(TITLES[i]);
			tab.getCustomView().findViewById(R.id.tab_custom_number_tv).setVisibility(View.GONE);
		}
		tabLayout.addOnTabSelectedListener(new MsgTabSelectedListener(this));
		// The extra is 1-based: msg_type 2 gives index 1, the second tab. A missing extra means
		// the first tab, and values outside 1 to 3 leave the pager where it is.
		int first = getIntent().getIntExtra("msg_type", 1) - 1;
		if (first >= 0 && first < TITLES.length) {
			viewPager.setCurrentItem(first);
			tabLayout.getTabAt(first).select();
		}
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshMsgEvent(ToggleStateAlt event) {
		// A count of 3 maps to the third tab. Counts outside 1 to 3 return early, before they can
		// reach getTabAt.
		int index = event.getCount() - 1;
		if (index < 0 || index >= TITLES.length) {
			return;
		}
		tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tab_custom_number_tv)
				.setVisibility(event.isEnabled() ? View.VISIBLE : View.GONE);
	}

	/** The message tab reloads its counts when this screen closes. */
	void sendResult() {
		// Returns RESULT_OK, carrying the launching intent unchanged.
		setResult(RESULT_OK, getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
