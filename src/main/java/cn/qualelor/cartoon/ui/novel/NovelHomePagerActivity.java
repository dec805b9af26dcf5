/*
 * Shows the novel home screen by inflating its layout and placing one recommendation fragment into
 * the frame container. onCreate sets the content view first, then setupFragment looks for a
 * fragment already registered under a fixed tag. It adds a new one only when none is found, so a
 * recreated activity keeps one fragment instead of stacking copies.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class NovelHomePagerActivity extends BaseActivity {


	private FrameLayout novelLayout;
	private FragmentManager fragmentManager;
	private NovelRecommendFragment fragment;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupFragment, because the container id used there comes
		// from this layout.
		setContentView(R.layout.activity_novel_home_pager);
		setupFragment();
	}

	

	private void setupFragment() {
		novelLayout = (FrameLayout) findViewById(R.id.fl_novel_layout);
		fragmentManager = getSupportFragmentManager();// 这里要使用supportV4的getSupportFragmentManager方法
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Reuse the fragment if it was already added (e.g. after recreation)
		fragment = (NovelRecommendFragment) fragmentManager
				.findFragmentByTag("NovelHomeFragment");
		if (fragment == null) {
			fragment = new NovelRecommendFragment();
			fragmentTransaction.add(R.id.fl_novel_layout, fragment,
					"NovelHomeFragment");

		}
		// This runs even when nothing was added, committing an empty transaction; it commits even
		// after state has been saved.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
