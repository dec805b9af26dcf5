/*
 * Area picker with two tabs: domestic (MyDomesticFragment) and overseas (CountryListFragment),
 * held in a ViewPager joined to a TabLayout. initViews builds the pager adapter, links the tabs to
 * the pager, then initTabs gives each tab a custom view with its label. Tab selection goes to
 * NewSelectAreaTabListener, and the back button closes the page through onClick.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class NewSelectAreaActivity extends BaseActivity implements View.OnClickListener{

	private TabLayout tabLayout;
	ViewPager viewPager;
	private PageFragmentAdapter pagerAdapter;


	/**
	 * Must match the number of fragments added in initViews; initTabs looks up tabs 0 to
	 * tabCount-1.
	 */
	private int tabCount = 2;//tab页的总个数
	private MyDomesticFragment domesticFragment;//国内fragment


	int tabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_select_area_activity);
		initViews();

	}
    private void initViews(){
		RelativeLayout backLayout = (RelativeLayout)findViewById(R.id.back_layout);
		TextView tv = (TextView)findViewById(R.id.title_txt);
		tv.setText("所在地");
		tabLayout = (TabLayout) findViewById(R.id.tablayout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(),this);
		domesticFragment = new MyDomesticFragment();
		pagerAdapter.addFragment(domesticFragment);
		pagerAdapter.addFragment(new CountryListFragment());

		viewPager.setAdapter(pagerAdapter);
		// Creates the tabs from the adapter, so it has to run before initTabs reads them.
		tabLayout.setupWithViewPager(viewPager);
		initTabs();
		tabLayout.setOnTabSelectedListener(new NewSelectAreaTabListener(this));
		backLayout.setOnClickListener(this);


	}
    private void initTabs(){
		for (int i = 0; i < tabCount; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(R.layout.tab_msg_custom_view);
			TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_tv);
			TextView tabNumber = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
			// The number badge of the custom view stays hidden on both tabs.
			tabNumber.setVisibility(View.INVISIBLE);
			if (i == 0) {
				tabText.setText("国内");
			} else if (i == 1) {
				tabText.setText("海外");
			}
		}
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps both pages alive, so switching tabs does not recreate either
		// fragment.
		viewPager.setOffscreenPageLimit(2);
	}

	@Override
	public void onClick(View v) {
		// Only the back layout is handled; any other view does nothing.
		switch (v.getId()){
			case R.id.back_layout:
				//返回直接关闭当前页面
				finish();
				break;
			default:
				break;
		}
	}

}
