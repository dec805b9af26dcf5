/*
 * Hosts three swipeable tabs for one book (chapter list, bookmarks and illustrations), with the
 * book's id, name, thumbnail and collected flag taken from intent extras and exposed through
 * getters. One header control changes meaning with the current tab: on tab 0 it flips the chapter
 * order, and on tab 1 the icon alone toggles bookmark edit mode. onResume re-reads the extras and
 * opens the illustration tab when a "position" extra is present. Analytics page start and end are
 * paired across onResume and onPause under the same pageName.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

import com.viewpagerindicator.TouchViewPager;

public class ChapterActivity extends FragmentActivity implements View.OnClickListener{
	private int pageIndex;
	TouchViewPager viewPager;
	CatalogueFragment chapterListFragment;
	BookFlagFragment bookmarkFragment;
	RelativeLayout sortLayout;
	ImageView sortIcon;
	TextView sortText;
	/**
	 * True when chapters are shown in reverse; starts false to match the positive-order icon set
	 * in onCreate.
	 */
	boolean sortInverted=false;
	boolean editMode=false;
	
	String pageName="ChapterActivity";
	
	private RadioButton radioButton;
	
	private TextView titleView;
	
	
	PageFragmentAdapter pagerAdapter;
	private TabLayout tabLayout;
	
	/**
	 * Titles by tab index; their order must match the order fragments are added to pagerAdapter.
	 */
	String[] tabTitles={"目录","书签","插图"};

	private ImageView transTabImage;
	private RelativeLayout headerLayout;
	private ViewTreeObserver layoutObserver;
	
	private boolean loaded;
	private int screenWidth;

	private String chapterId;
	private String chapterName;
	
	private boolean collected;
	private String thumbUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_chapter);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
		
		ActivityStackManager.getInstance().push(this);
		Intent intent=getIntent();
		chapterId=intent.getStringExtra("id");
		chapterName=intent.getStringExtra("name");
		thumbUrl=intent.getStringExtra("thumb");
		collected= intent.getBooleanExtra("collected",false);
		
		transTabImage=(ImageView) findViewById(R.id.imgTransTab);
        titleView=(TextView) findViewById(R.id.title_txt);
        titleView.setText(chapterName);
        sortLayout=(RelativeLayout) findViewById(R.id.rl_sort);
        sortIcon=(ImageView) findViewById(R.id.iv_sort);
        sortText=(TextView) findViewById(R.id.tv_sort);
        
        sortIcon.setOnClickListener(this);
        sortLayout.setVisibility(View.VISIBLE);
        sortText.setVisibility(View.VISIBLE);
        sortIcon.setImageResource(R.drawable.strip_chapter_sort_positive);
        sortLayout. setOnClickListener(this);
        pagerAdapter=new PageFragmentAdapter(getSupportFragmentManager(),this);
        
        tabLayout=(TabLayout) findViewById(R.id.tablayout);
		viewPager=(TouchViewPager) findViewById(R.id.viewpager);
		// The add order fixes the page indices used elsewhere: 0 chapter list, 1 bookmarks, 2
		// illustrations, which onClick and onResume rely on.
		pagerAdapter.addFragment(new CatalogueFragment());
		pagerAdapter.addFragment(new BookFlagFragment());
		pagerAdapter.addFragment(new BookImagesFragment());
		viewPager.setAdapter(pagerAdapter);
	    // Creates one tab per adapter page; the loop below then replaces each tab's view, so these
	    // tabs must exist first, and only tab 0 starts selected because the pager opens on page 0.
	    tabLayout.setupWithViewPager(viewPager);
	    
	    for(int i=0;i<tabTitles.length;i++){
			 TabLayout.Tab tabAt=tabLayout.getTabAt(i);
			
			tabAt.setCustomView(R.layout.tab_custom_novel);
			if(i==0){
				tabAt.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
				tabAt.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
			}
			TextView tv= (TextView) tabAt.getCustomView().findViewById( R.id.tab_custom_rank_tv);
			tv.setText(tabTitles[i]);
		}
	    tabLayout.addOnTabSelectedListener(new ChapterTabListener(this));
	    // Fetched back from the adapter by index so onClick talks to the same instances the pager
	    // shows.
	    bookmarkFragment= (BookFlagFragment) pagerAdapter.getItem(1);
	    chapterListFragment=(CatalogueFragment) pagerAdapter.getItem(0);
	    // A limit of 3 covers all three pages, so the pager keeps every page in place while
	    // switching tabs.
	    viewPager.setOffscreenPageLimit(3);
	    
	    ActivityStackManager.getInstance().push(this);
	    UmengPushHelper.notifyAppStart(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The sort row only reorders chapters; on other tabs a tap does nothing.
		case R.id.rl_sort:
			// Sorting acts only on the chapter list tab.
			if(viewPager.getCurrentItem()==0){
				// Each tap flips sortInverted, swaps the icon and label, and passes
				// refreshChapters true for normal order or false for reversed.
				if(sortInverted){
					sortInverted=false;
					sortIcon.setImageResource(R.drawable.strip_chapter_sort_positive);
					sortText.setVisibility(View.VISIBLE);
					sortText.setText("正序");
					chapterListFragment.refreshChapters(true);
				}else{
					sortText.setVisibility(View.VISIBLE);
					sortInverted=true;
					sortIcon.setImageResource(R.drawable.strip_chapter_sort_inverted);
					sortText.setVisibility(View.VISIBLE);
					sortText.setText("倒序");
					chapterListFragment.refreshChapters(false);
				}
			}
			break;
		// The icon itself also works on tab 1, where it toggles bookmark edit mode: the label is
		// hidden and the icon shows iv_ok_mulu while editing and iv_delete otherwise.
		case R.id.iv_sort:
			if(viewPager.getCurrentItem()==0){
				if(sortInverted){
					sortInverted=false;
					sortIcon.setImageResource(R.drawable.strip_chapter_sort_positive);
					sortText.setVisibility(View.VISIBLE);
					sortText.setText("正序");
					chapterListFragment.refreshChapters(true);
				}else{
					sortText.setVisibility(View.VISIBLE);
					sortInverted=true;
					sortIcon.setImageResource(R.drawable.strip_chapter_sort_inverted);
					sortText.setVisibility(View.VISIBLE);
					sortText.setText("倒序");
					chapterListFragment.refreshChapters(false);
				}
			}else if(viewPager.getCurrentItem()==1){
				if(editMode){
					editMode=false;
					bookmarkFragment.setEditMode(editMode);
					sortText.setVisibility(View.GONE);
					sortIcon.setImageResource(R.drawable.iv_delete);
				}else{
					editMode=true;
					bookmarkFragment.setEditMode(editMode);
					sortText.setVisibility(View.GONE);
					sortIcon.setImageResource(R.drawable.iv_ok_mulu);
				}
			}
			break;
		case R.id.back_layout:
			finish();
			break;
		default:
			break;
		}
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}
	
	public boolean isCollected() {
		return collected;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
	
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Reflects the "again" extra, re-read on every onResume.
	 */
	public boolean isAgain() {
		return again;
	}

	boolean again;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Id, name and thumbnail are read again here; collected keeps the value read in onCreate.
		Intent intent=getIntent();
		chapterId=intent.getStringExtra("id");
		chapterName=intent.getStringExtra("name");
		thumbUrl=intent.getStringExtra("thumb");
		again=intent.getBooleanExtra("again",false);
		// Any "position" extra, whatever its value, selects the illustration tab;
		// QcBigImageActivity sends one.
		if(intent.hasExtra("position")){
			viewPager.setCurrentItem(2);
		}
		UmengAnalytics.trackPageStart(this, pageName);
		ChannelStats.startPage(this, pageName);
		UmengPushHelper.dispatchPendingPush(this, pageName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Counterpart of the push done in onCreate.
		ActivityStackManager.getInstance().finishActivity(this);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		UmengAnalytics.trackPageEnd(this, pageName);
		ChannelStats.endPage(this, pageName);
	}
	

}
