/*
 * Collapsing-toolbar screen titled "条漫", with its toolbar line hidden, that hosts one
 * DownloadChapterFragment in the fl_tiaoman_layout container.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

/**
 * 条漫首页
 *
 */
public class TiaomanHomePagerActivity extends CollapsingToolbarActivity
{
    private FrameLayout              frameLayout;

    private DownloadChapterFragment  fragment;

    private FragmentManager          fragmentManager;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_tiaoman_home_pager );
		hideCollToolBarLine();
		setTitle( "条漫" );
		initFragment();
	}

    /**
     * 初始化Fragment
     */
    private void initFragment() {
    	frameLayout = (FrameLayout) this.findViewById( R.id.fl_tiaoman_layout );
    	fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looked up by tag so that after recreation the fragment the FragmentManager restored is
        // reused instead of adding a second copy.
        fragment = (DownloadChapterFragment) fragmentManager.findFragmentByTag("TiaomanFragment");
        if (fragment == null) {
        	fragment = new DownloadChapterFragment();
            transaction.add(R.id.fl_tiaoman_layout, fragment, "TiaomanFragment");
        }
        // Permits committing after state is saved; the transaction is committed even when nothing
        // was added.
        transaction.commitAllowingStateLoss();
    }
}
