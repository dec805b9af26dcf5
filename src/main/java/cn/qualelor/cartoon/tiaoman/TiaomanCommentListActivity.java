/*
 * Shows a book's comments on three ViewPager pages under a three-tab strip, with an indicator that
 * slides under the selected tab and a tab bar that setBarVisible can slide away and back. onCreate
 * stores the intent extras in static fields that the static ListFragmentFactory reads when pages
 * are built. If a thumb was passed, onCreate calls setupViewPager at once; otherwise it requests
 * the book detail and does not set up the pager itself. setupViewPager attaches the adapter, jumps
 * to the page named by pagetype, and requests the total and hot comment counts. selectedTab starts
 * at -1, so indicator motion begins only once moveIndicatorTo has placed it.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.EmptyDatas;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 评论列表。
 */
public class TiaomanCommentListActivity extends BaseActivity{
	TouchViewPager viewPager; // 声明ViewPager

    private ListPagerAdapter pagerAdapter; // 声明适配器
	private static final int TAB_COUNT=2;
	/**
	 * Static so the static ListFragmentFactory can read them; each onCreate overwrites them.
	 */
	private static int bookId;
	private static String bookName;
	TextView commentNumTxt;
	TextView hotCommentNumTxt;
	/**
	 * Chooses the start page: 1 and 2 open those pages, and 0 or any other value leaves page 0.
	 */
	private int pageType;
	private AppContext appContext;
	/**
	 * Caches the page-0 fragment so repeated getItem(0) calls return the same instance; onCreate
	 * and onDestroy clear it so a new screen does not reuse one built for another book.
	 */
	static ChapterCommentFragment2 commentFragment;
	static String thumb;
	private static int cartoonType;
	private CommentListCallback callback;
	
	/**
	 * Single-method listener; an instance is stored by setCallback.
	 */
	public interface CommentListCallback {
		public void onRefresh();
	}
	
	/**
	 * Index i is tab i and page i for all three tabs.
	 */
	private TextView[] tabTextViews=new TextView[3];
	private View[] tabViews=new View[3];
	private ImageView transImage;
	/**
	 * Stays -1 until moveIndicatorTo first runs; onTabChanged ignores changes while it is -1.
	 */
	private int selectedTab=-1;
	CartoonBookDetailInfo bookDetail;
	RelativeLayout tabLayout;
	/**
	 * setBarVisible returns early while this is true.
	 */
	Boolean animating=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strip_man_comment_list);
		appContext = AppContext.getInstance();
		Intent intent=getIntent();
		bookId=intent.getIntExtra("bookid", 0);
		bookName = intent.getStringExtra("bookname");
		pageType=intent.getIntExtra("pagetype", 0);
		cartoonType=intent.getIntExtra("cartoontype", 0);
		commentFragment=null;
		// The flag on the shared AppContext keeps this screen from starting the cache-clean thread
		// again once it has been set.
		if (!appContext.cacheCleanThreadStarted) {
            appContext.startCacheCleanThread();
            appContext.cacheCleanThreadStarted = true;
        }
		commentNumTxt=(TextView)findViewById(R.id.comment_num_txt);
		hotCommentNumTxt=(TextView)findViewById(R.id.hot_comment_num_txt);
		viewPager=(TouchViewPager)findViewById(R.id.pagerSc);
		tabLayout=(RelativeLayout)findViewById(R.id.tabLayout);
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText("评论列表");
		titleTxt.setTextColor(getResources().getColor(R.color.update_txt_color));
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new CloseClickListener(this));
		TextView commentTxt = (TextView) findViewById(R.id.comment_txt);
		commentTxt.setTextColor(getResources().getColor(R.color.to_top_color));
		tabTextViews[0]=commentTxt;
        RelativeLayout zongheTabLayout = (RelativeLayout) findViewById(R.id.zonghe_layout);
        tabViews[0] = zongheTabLayout;
        zongheTabLayout.setOnClickListener(new FirstTabClickListener(this));
        
        TextView moduleTxt1=(TextView)findViewById(R.id.hot_comment_txt);
        moduleTxt1.setTextColor(getResources().getColor(R.color.to_top_color));
        tabTextViews[1]=moduleTxt1;
		RelativeLayout recentLayout = (RelativeLayout) findViewById(R.id.hot_layout);
		tabViews[1] = recentLayout;
		recentLayout.setOnClickListener(new SecondTabClickListener(this));
        
        TextView moduleTxt2=(TextView)findViewById(R.id.aboutme_txt);
        moduleTxt2.setTextColor(getResources().getColor(R.color.to_top_color));
        tabTextViews[2]=moduleTxt2;
		RelativeLayout starLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		tabViews[2] = starLayout;
		starLayout.setOnClickListener(new ThirdTabClickListener(this));
		
		transImage=(ImageView) findViewById(R.id.imgTransTab);
		
		// The static thumb is assigned only on the else branch; on this branch it keeps whatever
		// an earlier instance stored.
		if (null==intent.getStringExtra("thumb")) {	//没有传thumb过来，需要接口请求
			fetchBookDetail();
		}else{
			thumb=intent.getStringExtra("thumb");
			setupViewPager();
		}
		
	}
	
	
	/**
	 * The adapter is attached before selectPage so setCurrentItem has pages to jump to. On the
	 * thumb path this runs before any indicator placement, so selectPage's onTabChanged call does
	 * nothing and only the pager moves; onWindowFocusChanged later places the indicator by
	 * pageType.
	 */
	final void setupViewPager(){
		 pagerAdapter = new ListPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ListPageChangeListener());
		viewPager.setOnShowHiddenBottomBarListerner(new PagerTouchListener2(this));
		if (pageType==2) {
            selectPage(2, true);
        }else if (pageType==1) {
            selectPage(1, true);
        }
		// A limit of 3 exceeds the neighbours any of the three pages has, so all three fragments
		// stay attached.
		viewPager.setOffscreenPageLimit(3);
		// Both counts are fetched only once the pager exists.
		loadBookInfo();
		loadComments();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the static reference keeps it from holding the fragment after this screen is
		// gone.
		if (commentFragment!=null) {
			commentFragment=null;
		}
		ActivityStackManager.getInstance().finishActivity(this);
	}
	
	
	
	public void setCallback(CommentListCallback callback) {
		this.callback = callback;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	
	/**
	 * Posts bid and userid to the author-comment-count endpoint; the count is applied only when
	 * status is 1, and a value of zero or less hides commentNumTxt.
	 */
	public void loadBookInfo() {
		int userId = appContext.getUserId();
		ApiRequest apiRequest = new ApiRequest(
                appContext, null, new ApiRequest.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
            }
        });
		apiRequest.setRawListener(new ApiRequest.OnRawResponseListener() {
            @Override
            public void onRawResponse(String rawdata) {
            	JSONObject jsonObject;
                if (rawdata!=null&&rawdata.length()>0) {
                	try {
						jsonObject=new JSONObject(rawdata);
						int code = jsonObject.getInt("status");
						if (code==1) {
							int comment_num = jsonObject.getInt("comment_num");
							if (commentNumTxt!=null) {
								if (comment_num>0) {
									commentNumTxt.setText(formatCount(comment_num));
								}else{
									commentNumTxt.setVisibility(View.GONE);
								}
							}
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
		apiRequest.setUrl(UrlConfig.authorCommentNumUrl);
		apiRequest.addParam("bid", bookId);
		apiRequest.addParam("userid", userId);
        apiRequest.execute();
	}
	
	/**
	 * Same hot-count request as the chapter screen, but with chapterid 0 and the application
	 * context. Zero or less hides hotCommentNumTxt, and a null or empty body changes nothing.
	 */
	public void loadComments() {
		// 获取热门评论数
		int userId = appContext.getUserId();
		ApiRequest apiRequest = new ApiRequest(
                appContext, null, new ApiRequest.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
            }
        });
		apiRequest.setRawListener(new ApiRequest.OnRawResponseListener() {
            @Override
            public void onRawResponse(String rawdata) {
                if (rawdata!=null&&rawdata.length()>0) {
                	try {
						JSONObject json=new JSONObject(rawdata);
						String hotCommentNum=json.getString("hotCommentNum");
						int hotcommentnum=Integer.parseInt(hotCommentNum);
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
		apiRequest.addParam("chapterid", 0);
        apiRequest.execute();
	}
	
	
	/**
	 * Same unit shortening as the chapter screen. 12500 becomes 1.25, which rounds half up to
	 * "1.3万", and 100000000 becomes "1.0亿"; up to 9999 the number is printed unchanged.
	 */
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
	 * Updates tabs first, then jumps to the page without scroll animation when smoothscroll is
	 * true; the flag decides whether the pager moves at all, not how it moves.
	 */
	final void selectPage(int pageToShow, boolean smoothscroll) {
        onTabChanged(pageToShow);
        if (smoothscroll) {
            viewPager.setCurrentItem(pageToShow,false);
        }
    }
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
        	// A pagetype of 0, 1 or 2 places the indicator under that tab. Any other value places
        	// nothing, leaving selectedTab at -1, so later page changes neither move the indicator
        	// nor recolor the tabs.
        	if (selectedTab == -1) { // 如果当前没有选中项，则按页面类型选中
        		if (pageType==1) {
        			moveIndicatorTo(1);
				}else if (pageType==0) {
					moveIndicatorTo(0);
				}else if (pageType==2) {
					moveIndicatorTo(2);
				}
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

        fromX = transImage.getLeft();

        final TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(100l);
        anim.setFillAfter(true);
        transImage.startAnimation(anim);
        selectedTab = index;
        viewPager.getCurrentItem();
        // The selected tab's text is highlighted; the hot-count view is colored only for tab 1 and
        // the total-count view only for tab 2, and the rest are grey.
        if (index==0) {
        	commentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            commentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
            hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[0].setTextColor(getResources().getColor(R.color.update_txt_color));
        	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
		}else if (index==1) {
        	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[1].setTextColor(getResources().getColor(R.color.update_txt_color));
        	tabTextViews[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	commentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            commentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
            hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
            hotCommentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
		}else if (index==2) {
        	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
        	tabTextViews[2].setTextColor(getResources().getColor(R.color.update_txt_color));
        	hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
            hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
        	commentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
            commentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
        }
        
	}
	
	//选中页面改变
    private void onTabChanged(int index) {
        View view = this.tabViews[index];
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
            	commentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
                commentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
                hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
                hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[0].setTextColor(getResources().getColor(R.color.update_txt_color));
            	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
    		}else if (index==1) {
            	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[1].setTextColor(getResources().getColor(R.color.update_txt_color));
            	tabTextViews[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	commentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
                commentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
                hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
                hotCommentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
    		}else if (index==2) {
            	tabTextViews[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
            	tabTextViews[2].setTextColor(getResources().getColor(R.color.update_txt_color));
            	hotCommentNumTxt.setBackgroundResource(R.drawable.comment_num_gray_bg);
                hotCommentNumTxt.setTextColor(getResources().getColor(R.color.comment_txt_color));
            	commentNumTxt.setBackgroundResource(R.drawable.comment_num_bg);
                commentNumTxt.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
    		}
            
            selectedTab = index;
        }
    }
	

    /**
     * Slides the tab bar down from one bar-height above to show it, or up by its own height to
     * hide it, over 500 ms. It does nothing when the bar's visibility already matches the request
     * or while animating is true.
     */
    public void setBarVisible(boolean mbarVisible) {
    	boolean currentVis=tabLayout.getVisibility()==View.VISIBLE;
		if (mbarVisible!=currentVis) {
			if (animating) {
				return;
			}
			if (mbarVisible) {
				
				Animation animation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0f,
						TranslateAnimation.RELATIVE_TO_SELF, -1f,
						TranslateAnimation.RELATIVE_TO_SELF, 0f);
				animation.setAnimationListener(new ShowTipAnimationListener(TiaomanCommentListActivity.this));
				animation.setDuration(500);
				// fillAfter keeps the bar at the end offset after the animation.
				animation.setFillAfter(true);
				tabLayout.startAnimation(animation);
			} else {
				Animation animation = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0f,
						TranslateAnimation.RELATIVE_TO_SELF, 0f,
						TranslateAnimation.RELATIVE_TO_SELF, -1f);
				animation.setAnimationListener(new HideTipAnimationListener(TiaomanCommentListActivity.this));
				animation.setDuration(500);
				animation.setFillAfter(true);
				tabLayout.startAnimation(animation);
			}
		}
	}
    
    

    /**
     * Three pages, matching the three tab arrays.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {

    	public ListPagerAdapter(FragmentManager fm) {
    		super(fm);
    	}

    	
    	@Override
    	public int getCount() {
    		return 3;
    	}

    	@Override
    	public Fragment getItem(int position) {
    		 return ListFragmentFactory.createFragment(position);
    	}

    	
    }
    
    /**
     * Position 0 reuses the cached commentFragment; positions 1 and 2 get a new fragment on each
     * call, and other positions yield null.
     */
    private static class ListFragmentFactory {
    	public static Fragment createFragment(int position) {
    		Fragment fragment = null;
    		switch (position) {
 			case 0:
 				if (commentFragment==null) {
 					commentFragment=ChapterCommentFragment2.newInstance4(bookId, thumb,bookName,cartoonType);
				}
 				fragment=commentFragment;
 				break;
 			case 1:
 				fragment=ChapterCommentFragment3.newInstance(bookId, bookName, 0, thumb,cartoonType);
 		      	break;
    		case 2:		
    			fragment=AuthorCommentFragment.newInstance2(bookId, thumb,cartoonType);
    			break;
    		}
    		return fragment;
    	}
    }
    
  //viewpager改变监听
  	private class ListPageChangeListener implements ViewPager.OnPageChangeListener {

  		@Override
  		public void onPageScrollStateChanged(int state) {
  		}

  		@Override
  		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  		}

  		/**
  		 * Keeps tabs and badges in step with swipes.
  		 */
  		@Override
  		public void onPageSelected(int index) {
  			onTabChanged(index);
  		}
  		
  	} 
	/**
	 * Forwards the result to the Umeng share SDK, then to each page's fragment obtained through
	 * getItem. Because getItem builds new fragments for positions 1 and 2, only position 0 reaches
	 * the instance the pager holds.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (pagerAdapter!=null) {
			if (pagerAdapter.getCount()>0) {
				for (int i=0;i<pagerAdapter.getCount();i++) {
					pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
	
	/**
	 * Offline, it only shows a toast and the pager stays unset. Online, it sends a signed GET with
	 * bookid and userid as strings, and BookDetailCallback receives the response along with a
	 * reference to this activity.
	 */
	private void fetchBookDetail() {
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
        } else {
            String url = UrlConfig.bookInfoV3Url;
            GetBuilder builder = OkHttpUtils.get().url(url);
            builder.addParams("bookid", String.valueOf(bookId)).
                    addParams("userid", String.valueOf(appContext.getUserId())).sign(true, null).build().execute(new BookDetailCallback(this));
        }
    }
	
}
