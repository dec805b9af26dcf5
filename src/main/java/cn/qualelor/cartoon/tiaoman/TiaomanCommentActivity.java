/*
 * Shows the comments of one chapter on a two-page ViewPager under a two-tab strip, with an
 * indicator image that slides beneath the selected tab. onCreate copies the intent extras into
 * static fields. The static FragmentFactory reads those fields when the adapter first builds each
 * page, so they must be set before the adapter asks for fragments. A request fetches the
 * hot-comment count and shows it, shortened by formatCount, in hotCommentNumTxt. selectedTab
 * starts at -1: onWindowFocusChanged places the indicator once through moveIndicatorTo, and only
 * after that do page changes through onTabChanged move it, while a "changeBrightness" receiver
 * lives from onCreate to onDestroy next to a night-mode overlay.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import cn.qualelor.cartoon.bean.EmptyDatas;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 章节评论
 */
@SuppressWarnings("deprecation")
public class TiaomanCommentActivity extends FragmentActivity {
	
	
	TouchViewPager viewPager; // 声明ViewPager

    CommentPagerAdapter pagerAdapter; // 声明适配器
	/**
	 * Sizes both tab arrays and the adapter's page count, so tab i always pairs with page i.
	 */
	private static final int TAB_COUNT=2;	//页卡总数
	/**
	 * Static so the static FragmentFactory can read it; every onCreate overwrites these fields, so
	 * they hold the extras of the most recently created instance of this screen.
	 */
	private static int bookId;
	private static String bookName;
	private static int chapterId;
	private static String chapterName;
	private static int chapterCommentNum;
	TextView hotCommentNumTxt;
	private static String thumb;
	private static String cdn;
	/**
	 * Passed only to the second page's fragment.
	 */
	private static boolean isFromChapter;		//是否从章节列表进入的
	
	/**
	 * Index i is tab i: the view supplies left edge and width for the indicator, and the text view
	 * gets the highlight color.
	 */
	private TextView[] tabTextViews=new TextView[TAB_COUNT];
	private View[] tabViews=new View[TAB_COUNT];
	private ImageView transImage;
	/**
	 * Stays -1 until moveIndicatorTo first runs; while it is -1, onTabChanged ignores page
	 * changes.
	 */
	private int selectedTab=-1;
	private RelativeLayout tabLayout;

    NightModeOverlay brightnessController;
    private TypeBroadcastReceiver brightnessReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strip_man_comment_two);
		Intent intent=getIntent();
		bookId=intent.getIntExtra("bookid", 0);
		bookName = intent.getStringExtra("bookname");
		chapterId=intent.getIntExtra("chapterid", 0);
		chapterName = intent.getStringExtra("chapter_name");
		chapterCommentNum=intent.getIntExtra("chapter_comment_num", 0);
		thumb = intent.getStringExtra("thumb");
		cdn = intent.getStringExtra("cdn");
		isFromChapter = intent.getBooleanExtra("isFromChapter", false);
		
		// Built only after the static fields above are filled, because the factory reads them when
		// the pages are created.
		pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager());
		hotCommentNumTxt=(TextView)findViewById(R.id.hot_comment_num_txt);
		viewPager=(TouchViewPager)findViewById(R.id.pagerSc);
		tabLayout=(RelativeLayout)findViewById(R.id.tabLayout);
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText("评论列表");
		titleTxt.setTextColor(getResources().getColor(R.color.update_txt_color));
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new BackClickListener2(this));
		
		TextView commentTxt = (TextView) findViewById(R.id.comment_txt);
		commentTxt.setTextColor(getResources().getColor(R.color.to_top_color));
		tabTextViews[0]=commentTxt;  
        RelativeLayout zongheTabLayout = (RelativeLayout) findViewById(R.id.zonghe_layout);
        tabViews[0] = zongheTabLayout;
        zongheTabLayout.setOnClickListener(new TabZeroClickListener(this));
        
        
        TextView moduleTxt1=(TextView)findViewById(R.id.hot_comment_txt);
        moduleTxt1.setTextColor(getResources().getColor(R.color.to_top_color));
        tabTextViews[1]=moduleTxt1;
		RelativeLayout recentLayout = (RelativeLayout) findViewById(R.id.hot_layout);
		tabViews[1] = recentLayout;
		recentLayout.setOnClickListener(new TabOneClickListener(this));
		
		transImage=(ImageView) findViewById(R.id.imgTransTab);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnShowHiddenBottomBarListerner(new PagerTouchListener(this));
		// With two pages, a limit of 3 keeps both fragments attached while switching between them.
		viewPager.setOffscreenPageLimit(3);

		// Fills the hot-comment count.
		loadComments();

        brightnessController = new NightModeOverlay();
        brightnessController.updateNightMode(this, false, false);

        brightnessReceiver = new TypeBroadcastReceiver();
        brightnessReceiver.setListener(new ServiceStateListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("changeBrightness");
        // Only the "changeBrightness" action reaches this receiver; onDestroy must unregister it,
        // or the activity leaks the registration.
        registerReceiver(brightnessReceiver, filter);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Posts bookid, userid and chapterid to the hot-comment-count endpoint; only the raw-response
	 * listener acts, and the success and finish listeners are empty.
	 */
	public void loadComments() {
		int userId = AppUtils.getAppContext((Context) this).getUserId();
		ApiRequest apiRequest = new ApiRequest(
                this, null, new ApiRequest.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
            }
        });
		apiRequest.setRawListener(new ApiRequest.OnRawResponseListener() {
            @Override
            public void onRawResponse(String rawdata) {
                // A null or empty body leaves the count view as the layout defines it.
                if (rawdata!=null&&rawdata.length()>0) {
                	try {
						JSONObject json=new JSONObject(rawdata);
						// The count arrives as a string and is parsed; a missing key raises
						// JSONException, which is printed and leaves the view unchanged.
						String hotCommentNum=json.getString("hotCommentNum");
						int hotcommentnum=Integer.parseInt(hotCommentNum);
						// Zero or less hides the count view rather than showing 0.
						if (hotcommentnum>0) {
							hotCommentNumTxt.setText(formatCount(hotcommentnum));
						}else{
							hotCommentNumTxt.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                	
                }
            }
        });
		apiRequest.setFinishListener(new ApiRequest.OnFinishListener() {
            @Override
            public void onFinish() {
            }
        });
		apiRequest.setUrl(UrlConfig.hotCommentNumUrl);
		apiRequest.addParam("bookid", bookId);
		apiRequest.addParam("userid", userId);
		apiRequest.addParam("chapterid", chapterId);
        apiRequest.execute();
	}
	
	//将数字进行万、亿的单位转换
	final String formatCount(int num){
		String str="";
		if (num>99999999) {
			float backNum=(float) num;
			float backYi=backNum/100000000;
			String backYi2=String.valueOf(backYi);
			BigDecimal yiNum=new BigDecimal(backYi2).setScale(1, BigDecimal.ROUND_HALF_UP);
			str=String.valueOf(yiNum.floatValue())+"亿";
		}else if (num>9999) {
			float backNum=(float) num;
			float backWan=backNum/10000;
			String backWan2=String.valueOf(backWan);
			BigDecimal wanNum=new BigDecimal(backWan2).setScale(1, BigDecimal.ROUND_HALF_UP);
			str=String.valueOf(wanNum.floatValue())+"万";
		}else{
			str=String.valueOf(num);
		}
		return str;
	}
	
	/**
	 * Updates tabs and indicator first, then moves the pager only if smoothscroll is true. If the
	 * page changes, onPageSelected calls onTabChanged again, finds selectedTab already equal to
	 * the page, and animates in place.
	 */
	final void selectPage(int pageToShow, boolean smoothscroll) {
        onTabChanged(pageToShow);
        if (smoothscroll) {
            viewPager.setCurrentItem(pageToShow);
        }
    }
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
        	if (selectedTab == -1) { // 如果当前没有选中项，则选中第一个
        		moveIndicatorTo(0);
            }
            
        }
	}
	
    /**
     * 播放动画，移动指示标至某一选项的下方
     */
    @SuppressWarnings("deprecation")
	protected void moveIndicatorTo(int index) {
        final View view = this.tabViews[index];
        int fromX;
        int x = view.getLeft();
        fromX = x + view.getWidth() / 2 - transImage.getWidth() / 2;
        int toX = fromX;

        // The start offset is the indicator's current left edge.
        fromX = transImage.getLeft();

        final TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(100l);
        // fillAfter keeps the indicator at the end offset after the 100 ms animation, since its
        // layout position itself is not changed.
        anim.setFillAfter(true);
        transImage.startAnimation(anim);
        selectedTab = index;
        viewPager.getCurrentItem();
        // Index 0 highlights tab 0 and greys the hot count; index 1 highlights tab 1 and gives the
        // hot count its colored background.
        if (index==0) {
            hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[0].setTextColor(getResources().getColor(R.color.update_txt_color));
        	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
		}else if (index==1) {
        	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[1].setTextColor(getResources().getColor(R.color.update_txt_color));
            hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
            hotCommentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
		}
        
	}
	
	//选中页面改变
    private void onTabChanged(int index) {
        View view = this.tabViews[index];
        // Before the first placement there is no start position, so the call does nothing.
        if (selectedTab != -1) {
            View selectedTabView=tabViews[selectedTab];
            int fromX;
            int x = selectedTabView.getLeft();
            fromX = x + selectedTabView.getWidth() / 2 - transImage.getWidth() / 2;

            x = view.getLeft();
            int toX = x + view.getWidth() / 2 - transImage.getWidth() / 2;

            final TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
            anim.setDuration(100l);
            anim.setFillAfter(true);
            transImage.startAnimation(anim);
            if (index==0) {
            	hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            	hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[0].setTextColor(getResources().getColor(R.color.update_txt_color));
            	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
    		}else if (index==1) {
            	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[1].setTextColor(getResources().getColor(R.color.update_txt_color));
                hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
                hotCommentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
    		}
            
            selectedTab = index;
        }
    }
    
    
    /**
     * FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for that
     * position, so the factory's static values are read at that moment.
     */
    class CommentPagerAdapter extends FragmentPagerAdapter {

    	public CommentPagerAdapter(FragmentManager fm) {
    		super(fm);
    	}

    	
    	@Override
    	public int getCount() {
    		return TAB_COUNT;
    	}

    	@Override
    	public Fragment getItem(int position) {
    		 return FragmentFactory.createFragment(position);
    	}

    	
    }
    
    /**
     * Position 0 gets the chapter comment fragment, position 1 the ChapterCommentFragment3 variant
     * with isFromChapter and 1; any other position yields null.
     */
    private static class FragmentFactory {
    	public static Fragment createFragment(int position) {
    		Fragment fragment = null;
    		switch (position) {
 			case 0:
 				fragment=ChapterCommentFragment.newInstance3(bookId, bookName, chapterId, chapterName, chapterCommentNum, thumb, cdn);
 				break;
 			case 1:
 				fragment=ChapterCommentFragment3.newInstance(bookId, bookName, chapterId, thumb, chapterCommentNum, chapterName, cdn, isFromChapter, 1);
 		      	break;
    		}
    		return fragment;
    	}
    }
    
  //viewpager改变监听
  	private class PageChangeListener implements ViewPager.OnPageChangeListener {

  		@Override
  		public void onPageScrollStateChanged(int state) {
  		}

  		@Override
  		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  		}

  		@Override
  		public void onPageSelected(int index) {
  			onTabChanged(index);
  		}
  		
  	} 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (brightnessReceiver != null) {
            unregisterReceiver(brightnessReceiver);
            brightnessReceiver = null;
        }

        if (brightnessController != null) {
            brightnessController.hideOverlay(false);
            brightnessController = null;
        }

    }
}
