/*
 * Shows two comment pages in a swipeable pager with a tab header and a sliding indicator image.
 * Page 0 comes from MyWorkCommentFragment and page 1 from MyCommentReplyFragment. The fragments
 * report unread state through the two callback interfaces, which toggle a red dot on each tab. The
 * indicator is first placed by moveIndicator once the window gains focus and the layouts have
 * sizes; after that, tab clicks and page swipes move it through highlightTab, which relies on
 * selectPosition already being set.
 */
package cn.qualelor.cartoon.ui.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.mine.MyCommentReplyFragment;
import cn.qualelor.cartoon.ui.mine.MyWorkCommentFragment;

import com.viewpagerindicator.TouchViewPager;

/**
 * 我的广场评论
 */
public class MySquareCommentActivity extends FragmentActivity implements MyCommentReplyFragment.ReadStateCallback, MyWorkCommentFragment.UnreadListener {

	/**
	 * Sizes the tab arrays and the adapter's page count, one entry per tab.
	 */
	private final static int PAGE_COUNT = 2;
	private TouchViewPager pagerSc;
	private int currentPosition = 0;
	/**
	 * Stays -1 until moveIndicator first runs; highlightTab does nothing while it is -1.
	 */
	private int selectPosition = -1;
	/**
	 * Index matches the page index: 0 is the comment tab and 1 is the about tab.
	 */
	private View[] positionLayouts=new View[PAGE_COUNT];
	private TextView[] positionsTxt = new TextView[PAGE_COUNT];
	private MySquareCommentActivity.TabPagerAdapter pagerAdapter;

	private ImageView imgTransTab;
	private ImageView communityRedPoint;
    private ImageView aboutRedPoint ;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_square_comment);

        communityRedPoint = (ImageView) findViewById(R.id.comment_redpoint);
        aboutRedPoint = (ImageView) findViewById(R.id.about_redpoint);
        // Both red dots start hidden until a fragment reports unread state.
        communityRedPoint.setVisibility(View.GONE);
        aboutRedPoint.setVisibility(View.GONE);

		pagerSc = (TouchViewPager) findViewById(R.id.pagerSc);
		pagerAdapter = new MySquareCommentActivity.TabPagerAdapter(getSupportFragmentManager());

		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText("广场评论");

		RelativeLayout backLayout  =(RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new MySquareBackClickListener(this));

		TextView textView = (TextView) findViewById(R.id.comment_txt);
        // Both tab labels start in the unselected colour; moveIndicator later colours tab 0.
        textView.setTextColor(getResources().getColor(R.color.to_top_color));
		positionsTxt[0] = textView;
		RelativeLayout comment_layout = (RelativeLayout) findViewById(R.id.comment_layout);
        positionLayouts[0] = comment_layout ;
		comment_layout.setOnClickListener(new MySquareFirstTabClickListener(this));

		TextView aboutMeText = (TextView) findViewById(R.id.aboutme_txt);
        aboutMeText.setTextColor(getResources().getColor(R.color.to_top_color));
		positionsTxt[1] = aboutMeText;
		RelativeLayout about_layout = (RelativeLayout) findViewById(R.id.about_layout);
        positionLayouts[1] = about_layout ;
		about_layout.setOnClickListener(new MySquareSecondTabClickListener(this));

		imgTransTab = (ImageView) findViewById(R.id.imgTransTab);
		pagerSc.setAdapter(pagerAdapter);
		// Swipes reach highlightTab through PageChangeListener, so the indicator follows the page.
		pagerSc.setOnPageChangeListener(new PageChangeListener());
	}

    public void setCommentRedPointVisible(boolean isVisible) {
        if(isVisible){
            communityRedPoint.setVisibility(View.VISIBLE);
        }else {
            communityRedPoint.setVisibility(View.GONE);
        }
    }

    public void setAboutRedPointVisible(boolean isVisible) {
        if(isVisible){
            aboutRedPoint.setVisibility(View.VISIBLE);
        }else {
            aboutRedPoint.setVisibility(View.GONE);
        }
    }

	/**
	 * MyWorkCommentFragment's unread state drives the first tab's red dot.
	 */
	@Override
	public void onUnreadChanged(boolean hasUnread) {
		setCommentRedPointVisible(hasUnread);
	}

	/**
	 * MyCommentReplyFragment's read state drives the second tab's red dot.
	 */
	@Override
	public void onReadStateChanged(boolean hasUnread) {
		setAboutRedPointVisible(hasUnread);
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
			highlightTab(position);
		}
	}

	private class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when it has no fragment for the position yet.
			return FragmentFactory.createFragment(position);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}

	private static class FragmentFactory {
		public static Fragment createFragment(int position) {
			BaseFragment newFragment = null;
			switch (position) {
			case 0:
				newFragment = MyWorkCommentFragment.newInstance("");
				break;
			case 1:
				newFragment = MyCommentReplyFragment.newInstance("");
				break;
			// Positions other than 0 and 1 return null; getCount keeps the pager within 0 and 1.
			default:
				break;
			}

			return newFragment;
		}
	}

	/**
	 * Highlights the tab and, only when animate is true, also switches the pager page.
	 */
	final void selectTab(int position, boolean animate)
	{
		highlightTab(position);
		if (animate){
			pagerSc.setCurrentItem(position);
		}

	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layout sizes exist only once the window has focus, so the first placement waits for it
		// and runs just once.
		if (hasFocus && selectPosition == -1) {
			moveIndicator(0);
		}
	}
	// 将游标从当前位置移到指定标签下方，并高亮该标签文字
	protected void moveIndicator(int position) {
		TextView textView = positionsTxt[position];
		View positionLayout = positionLayouts[position];
		int selectLeft=positionLayout.getLeft();
		int selectWidth=positionLayout.getWidth();
		int offsetX=(selectWidth/2+selectLeft)-imgTransTab.getWidth()/2;
		int tranLeft=imgTransTab.getLeft();
		TranslateAnimation anim = new TranslateAnimation(tranLeft, offsetX, 0, 0);
		anim.setDuration(100);
		anim.setFillAfter(true);
		imgTransTab.startAnimation(anim);
		// Recording the position lets later highlightTab calls animate from this tab.
		selectPosition = position;
		textView.setTextColor(getResources().getColor(R.color.text_recommend));
		if (pagerSc.getCurrentItem() != position) {
		}
	}
	// 游标从已选标签移到新标签，并切换两者的文字颜色
	private void highlightTab(int index) {
		// Both offsets are centred like moveIndicator's: moving from tab 0 (left 0, width 200) to
		// tab 1 (left 200, width 200) with a 40-wide indicator animates from 80 to 300 - 20 = 280.
		TextView textView = positionsTxt[index];
		View positionLayout = positionLayouts[index];
		if (selectPosition != -1) {
			TextView selectTextView = positionsTxt[selectPosition];
			View selectLayout = positionLayouts[selectPosition];
			int selectLeft=selectLayout.getLeft();
			int selectWidth=selectLayout.getWidth();
			int offsetX=(selectWidth/2+selectLeft)-imgTransTab.getWidth()/2;

			int currLeft=positionLayout.getLeft();
			int currWidth=positionLayout.getWidth();
			int offsetCurrX=(currWidth/2+currLeft)-imgTransTab.getWidth()/2;

			TranslateAnimation anim = new TranslateAnimation(offsetX, offsetCurrX, 0, 0);
			anim.setDuration(100);
			anim.setFillAfter(true);
			imgTransTab.startAnimation(anim);
			selectTextView.setTextColor(getResources().getColor(R.color.to_top_color));
			textView.setTextColor(getResources().getColor(R.color.text_recommend));
			selectPosition = index;
		}
	}

}
