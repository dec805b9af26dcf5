/*
 * Lets the user pick chapters of one comic book for download, runs a coin purchase for any locked
 * picks, and hands the chapters to the shared download queue. onCreate reads the download path,
 * builds the list, and loads book detail and chapters from the network or a cache. It also binds
 * the book's download data. onResume then matches the list against queued tasks, attaches the
 * progress listener and reloads pay info. Taps toggle a chapter's state between 0 and 1 while
 * checkedCount and selectedSize track the pick. The download button leads through
 * prepareDownloadList to either downloadChapters or checkPayment, whose buy path is requestBuy
 * then confirmBuy.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterDownloadAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.dialog.DeleteDialog;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadOptions;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.download.OffLineDownLoadActivity;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiaomanDownloadActivity extends BaseActivity implements ChapterDownloadAdapter.ChapterClickListener {

	private TextView						freeSizeText;
	private RelativeLayout					selectAllLayout;
	TextView								selectAllText;
	RelativeLayout							startDownLayout;
	TextView								startDownText;
	private RelativeLayout					selectChapterLayout;
	private TextView						chapterCountText;
	TextView								chapterSizeText;
	TextView								sortText;
	private Button							rightButton;
	/**
	 * Book id from the "bookid" extra; 0 means none was passed, and requestChapterList refuses it.
	 */
	int										bookId					= 0;
	RecyclerView							recyclerView;
	ChapterDownloadAdapter					adapter;
	AppContext								ac;
	CartoonBookDetailInfo					bookDetail;
	ArrayList<CartoonBookChapterInfo>		chapters;
	/**
	 * Per-book download data from DownloadQueue; it is asked for queued (normal) and in-progress
	 * task ids before anything is counted or enqueued.
	 */
	protected CartoonDownloadData			downloadManager;
	protected DownloadQueue					downloadHelper;
	private String							downPath;
	/**
	 * Bytes of the current pick, summed through getChapterSize so it follows sizeType.
	 */
	long									selectedSize;
	private SharedPreferences				prefs;
	/**
	 * Chapters already in the queue, counted by updateSelection and added to by
	 * prepareDownloadList; reaching chapters.size() disables the selection controls.
	 */
	private int								selectedCount;
	ArrayList<CartoonBookChapterInfo>		selectedChapters		= new ArrayList<CartoonBookChapterInfo>();
	VolleyDispatcher						httpClient;
	LinearLayoutManager						layoutManager;
	DeleteDialog							progressDialog;
	boolean									selectAll				= false;
	private int								chapterTotal;
	/**
	 * Passed to each enqueued chapter as options.path.
	 */
	protected String						sourceKey				= UrlConfig.cdnBaseUrl;
	/** 章节大小类型：1 取 n_size，2 取 l_size */
	protected int							sizeType				= 1;
	/**
	 * Chapters the user has toggled to state 1 since the last download; downloadChapters resets it
	 * to 0.
	 */
	int										checkedCount			= 0;
	/**
	 * Sum of prices of the locked chapters in the pick; only added to while payInfo is loaded.
	 */
	int										totalPrice				= 0;
	int										lockedCount				= 0;
	ArrayList<CartoonBookChapterInfo>		lockedChapters			= null;
	/**
	 * Name of the last locked chapter met in selection order, shown in the buy and pay dialogs.
	 */
	String									lastLockedName			= "";
	PayDialogBean							payInfo;
	PayDialog								payDialog;
	/**
	 * Reused list of locked chapter ids, sent as a JSON array by confirmBuy.
	 */
	ArrayList<Integer>						chapterIds;
	boolean									hasPendingBuy			= false;
	PayReadDialog							coinDialog;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.ac_tiaomandownload );

		if ( prefs == null ) {
			prefs = AppSettings.getPreferences( this );
		}
		// Read before initViews, which measures free space on this path through StatFs.
		downPath = prefs.getString( "down_path", AppSettings.SD_ROOT_PATH );
		initViews();

		bookId = getIntent().getIntExtra( "bookid", 0 );
		bookDetail = ( CartoonBookDetailInfo ) getIntent().getSerializableExtra( "bookinfo" );
		ac = ( AppContext ) getApplicationContext();
		httpClient = new VolleyDispatcher( this );
		ac = ( AppContext ) getApplicationContext();
		loadBookDetail();
		initChapters();
		// Sets downloadManager, which onResume needs for updateSelection and setDownloadListener;
		// onResume runs after onCreate, so it is set by then.
		prepareDownload();
		// Registered with the stack manager; onDestroy asks it to finish this activity.
		ActivityStackManager.getInstance().push( this );
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		TextView title_txt = ( TextView ) findViewById( R.id.title_txt );
		title_txt.setText( "下载选择" );
		RelativeLayout back_layout = ( RelativeLayout ) findViewById( R.id.back_layout );
		back_layout.setOnClickListener( new FinishClickListener( this ) );
		selectAllLayout = ( RelativeLayout ) findViewById( R.id.rl_select_all_chapter );
		selectAllText = ( TextView ) findViewById( R.id.select_all_chapter );

		startDownLayout = ( RelativeLayout ) findViewById( R.id.rl_start_down );
		startDownText = ( TextView ) findViewById( R.id.start_down );

		selectChapterLayout = ( RelativeLayout ) findViewById( R.id.rl_select_chapter );
		selectChapterLayout.setVisibility( View.GONE );

		chapterCountText = ( TextView ) findViewById( R.id.chapterCount );
		chapterSizeText = ( TextView ) findViewById( R.id.chapterSize );

		freeSizeText = ( TextView ) findViewById( R.id.freeSize );
		sortText = ( TextView ) findViewById( R.id.sort_strip_chapter );
		freeSizeText.setText( getFreeSpaceText() );

		// Start with select-all marked and download disabled until a chapter is picked.
		selectAllText.setSelected( true );
		startDownLayout.setClickable( false );

		recyclerView = ( RecyclerView ) findViewById( R.id.recycleView );
		rightButton = ( Button ) findViewById( R.id.btn_right );
		rightButton.setVisibility( View.VISIBLE );
		rightButton.setText( getResources().getString( R.string.down_manager ) );
		rightButton.setOnClickListener( new BackClickListener3( this ) );
		layoutManager = new LinearLayoutManager( this );
		layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
		recyclerView.setLayoutManager( layoutManager );
		( ( SimpleItemAnimator ) recyclerView.getItemAnimator() ).setSupportsChangeAnimations( false );
		adapter = new ChapterDownloadAdapter( this );
		recyclerView.setAdapter( adapter );

		sortText.setOnClickListener( new SortToggleClickListener( this ) );

		selectAllLayout.setOnClickListener( new SelectAllClickListener( this ) );

		startDownLayout.setOnClickListener( new DownloadClickListener( this ) );

	}

	private void initChapters() {
		// Online, the list is requested and filled in by its callback; offline, the cached
		// catalogue is shown at once, and nothing is shown if there is no cache.
		if ( ac.isNetworkConnected() ) {
			requestChapterList( bookId );

		} else {
			chapters = ac.getApiClient().loadCatalogueCache( bookId, this );
			if ( chapters != null ) {
				adapter.setChapters( chapters );
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 刷新列表
	 * 
	 * @param bookid
	 */
	void updateSelection( int bookid ) {
		// Recounted from zero on each call, so repeated onResume calls do not add up.
		selectedCount = 0;
		DownloadGroup group = ac.getApiClient().getDownloadTasksByBook( bookid );
		// With a download group for the book, its chapters get state 3 and both queued and
		// in-progress tasks count; otherwise only queued tasks count and no state changes.
		if ( group != null && !group.isEmpty() ) {
			if ( chapters != null ) {
				for ( int i = 0; i < chapters.size(); i++ ) {
					CartoonBookChapterInfo chapter = chapters.get( i );
					int chapterid = chapter.getCid();
					if ( group.containsId( chapter.getCid() ) ) {
						chapter.setState( 3 );
					}
					if ( downloadManager.containsNormalTaskId( chapterid ) || downloadManager.containsDowningTask( chapterid ) ) {
						selectedCount++;
					}
				}
				// Example: 12 chapters with 12 tasks leaves nothing to pick, so select-all and
				// download are disabled and the summary bar is hidden.
				if ( selectedCount >= chapters.size() ) {
					selectAllLayout.setClickable( false );
					selectAllText.setEnabled( false );
					startDownText.setEnabled( false );
					Drawable drawable = getResources().getDrawable( R.drawable.select_all_no_select );
					drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
					selectChapterLayout.setVisibility( View.GONE );
					// 设置图片到左边
					selectAllText.setCompoundDrawables( drawable, null, null, null );
				} else if ( checkedCount == 0 && selectedCount <= chapters.size() ) {

					selectAllLayout.setClickable( true );
					selectAllText.setSelected( true );
					startDownText.setEnabled( false );
				} else {
					// Some chapters are picked: both controls become active.
					selectAllLayout.setClickable( true );
					selectAllText.setEnabled( true );
					startDownLayout.setClickable( true );
					startDownText.setEnabled( true );
				}
			}
		} else {
			if ( chapters != null ) {
				for ( int i = 0; i < chapters.size(); i++ ) {
					int chapterid = chapters.get( i ).getCid();
					if ( downloadManager.containsNormalTaskId( chapterid ) ) {
						selectedCount++;
					}
				}
				if ( selectedCount >= chapters.size() ) {
					selectAllLayout.setClickable( false );
					selectAllText.setEnabled( false );
					startDownText.setEnabled( false );
					Drawable drawable = getResources().getDrawable( R.drawable.select_all_no_select );
					drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
					// 设置图片到左边
					selectAllText.setCompoundDrawables( drawable, null, null, null );
				} else if ( checkedCount == 0 && selectedCount <= chapters.size() ) {
					selectAllLayout.setClickable( true );
					selectAllText.setSelected( true );
					startDownText.setEnabled( false );
				} else {
					selectAllLayout.setClickable( true );
					selectAllText.setEnabled( true );
					startDownLayout.setClickable( true );
					startDownText.setEnabled( true );
				}
			}
		}
	}

	/**
	 * 准备下载队列
	 */
	void prepareDownload() {
		// DownloadQueue is a shared instance; getDownData returns this book's download data, which
		// every later containment check uses.
		downloadHelper = DownloadQueue.getInstance();
		downloadManager = downloadHelper.getDownData( bookId, this );

	}

	@Override
	protected void onResume() {
		// 数据同步
		super.onResume();
		if ( adapter != null ) {
			// Re-syncs chapter states and buttons with the queue each time the screen returns.
			updateSelection( bookId );
			adapter.notifyDataSetChanged();
		}
		// Attached on every resume and removed in onDestroy.
		setDownloadListener();
		// Refreshed on each resume so coins and discounts are current when a download starts.
		loadPayInfo();
	}

	/**
	 * 下载进度接收
	 */
	private void setDownloadListener() {
		downloadManager.setListener( new DownloadProgressListener( this ) );
	}

	/**
	 * 准备下载数据
	 */

	final void prepareDownloadList() {
		if ( chapters == null || chapters.size() == 0 ) {
			return;
		}
		selectedChapters.clear();
		for ( int i = 0; i < chapters.size(); i++ ) {
			// Only picked chapters (state 1) that are not already queued; position records their
			// index in the list.
			if ( chapters.get( i ).getState() == 1 && !downloadManager.containsNormalTaskId( chapters.get( i ).getCid() ) ) {
				chapters.get( i ).setPosition( i );
				selectedChapters.add( chapters.get( i ) );
				selectedCount++;
			}
		}
		// Returns when nothing remains, for example when every pick is already queued.
		if ( selectedChapters.isEmpty() || selectedChapters.size() == 0 ) {
			return;
		}

		// On reuse the locked list, last name, price and count are reset; on first use those
		// fields still hold their initial values.
		if ( lockedChapters == null ) {
			lockedChapters = new ArrayList<CartoonBookChapterInfo>();
		} else {
			lockedChapters.clear();
			lastLockedName = "";
			resetPriceCount();
		}
		for ( int i = 0; i < selectedChapters.size(); i++ ) {
			int lockType = selectedChapters.get( i ).getLock_type();
			// Example: three picks, two paid-locked at prices 10 and 15 with payInfo loaded, give
			// totalPrice 25, lockedCount 2, and the second one's name as lastLockedName.
			if ( lockType == AppConstants.LOCK_TYPE_PAID || lockType == AppConstants.LOCK_TYPE_PAID_OTHER ) {
				lockedChapters.add( selectedChapters.get( i ) );
				lastLockedName = selectedChapters.get( i ).getName();
				if ( payInfo != null ) {
					totalPrice += selectedChapters.get( i ).getPrice();
				}
				lockedCount++;
			}
		}
		// Locked chapters are ordered by page, highest first, before the dialogs receive them.
		Collections.sort( lockedChapters, new PageDescComparator() );
		// No locked chapters starts the download at once; otherwise checkPayment runs only if
		// payInfo has arrived, and nothing happens if it has not.
		if ( lockedCount == 0 ) {
			downloadChapters();
		} else {
			if ( payInfo != null ) {
				checkPayment();
			}
		}

	}

	/**
	 * Only when isselected is true, sets select to state on every chapter not in state 2 or 3,
	 * recomputing selectedSize from zero when state is 1; the adapter refreshes only if a row
	 * changed.
	 */
	void setChaptersSelected( int state, boolean isselected ) {
		chapterTotal = getChapterList().size();
		selectedSize = 0;
		boolean updateItems = false;
		if ( null != chapters ) {
			for ( int i = 0; i < chapters.size(); i++ ) {
				CartoonBookChapterInfo chapter = chapters.get( i );
				if ( isselected && chapter.getState() != 3 && chapter.getState() != 2 ) {
					chapter.setSelect( state );
					if ( state == 1 ) {
						selectedSize += getChapterSize( chapter );
					}
					updateItems = true;
				}
			}
		}
		if ( updateItems ) {
			adapter.notifyDataSetChanged();
		}
	}

	public List<CartoonBookChapterInfo> getChapterList() {
		return bookDetail.getChapterList();
	}

	final void checkPayment() {

		// Spendable coins are regular plus limited coins.
		int currentCoin = payInfo.getCoin() + payInfo.getLimit_coin();

		// discount_sale, when positive, overrides discount.
		double discount = payInfo.getDiscount_sale() > 0 ? payInfo.getDiscount_sale() : payInfo.getDiscount();
		// Example: 100 + 20 coins is 120, and totalPrice 150 with discount_sale 0.8 is also 120,
		// so the buy path runs; without a sale, totalPrice is compared undiscounted.
		if ( payInfo.getDiscount_sale() > 0 ) {
			if ( currentCoin >= ( totalPrice * discount ) ) {
				// is_auto 1 buys straight away; 0 or any other value shows the confirmation
				// dialog.
				if ( payInfo.getIs_auto() == 0 ) {
					showBuyDialog( currentCoin );
				} else if ( payInfo.getIs_auto() == 1 ) {
					requestBuy( payInfo.getIs_auto() );
				} else {
					showBuyDialog( currentCoin );
				}
			} else {
				// Too few coins: the recharge dialog is offered instead.
				showPayDialog( currentCoin );
			}
		} else {
			if ( currentCoin >= totalPrice ) {
				if ( payInfo.getIs_auto() == 0 ) {
					showBuyDialog( currentCoin );
				} else if ( payInfo.getIs_auto() == 1 ) {
					requestBuy( payInfo.getIs_auto() );
				} else {
					showBuyDialog( currentCoin );
				}
			} else {
				showPayDialog( currentCoin );
			}
		}
	}

	/**
	 * 下载
	 */
	final void downloadChapters() {
		if ( selectedCount == 0 ) {
			return;
		}
		// Chapters are enqueued in ascending page order.
		Collections.sort( selectedChapters, new PageAscComparator() );
		// The pick is consumed: checkedCount resets and the download button stays disabled until a
		// new pick.
		checkedCount = 0;
		startDownText.setEnabled( false );
		startDownLayout.setClickable( false );

		// When the count covers the whole list, no chapter is left to pick, so select-all is
		// disabled.
		if ( selectedCount == chapters.size() ) {
			selectAllLayout.setClickable( false );
			selectAllText.setEnabled( false );
			Drawable drawable = getResources().getDrawable( R.drawable.select_all_no_select );
			drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
			// 设置图片到左边
			selectAllText.setCompoundDrawables( drawable, null, null, null );
		}

		int size = selectedChapters.size();
		for ( int i = 0; i < size; i++ ) {
			int chapterid = selectedChapters.get( i ).getCid();
			// 跳过已在下载队列中的章节，避免重复下载
			if ( !downloadManager.containsNormalTaskId( chapterid ) && !downloadManager.containsDowningTask( chapterid ) ) {
				DownloadOptions options = new DownloadOptions();
				// The chapter id goes in state and the book id in mode; path and count carry
				// sourceKey and sizeType, and totalSize is the chapter's size for that type.
				options.state = chapterid;
				options.mode = bookId;
				options.observer = downloadHelper;
				options.downloadData = downloadManager;
				options.context = this;
				options.enabled = true;
				options.path = sourceKey;
				options.count = sizeType;
				options.totalSize = getChapterSize( selectedChapters.get( i ) );
				CartoonApiUtils.enqueueChapterDownload( options, selectedChapters.get( i ), bookDetail, 1 );
			}
		}
		// The size summary restarts at zero for the next pick.
		selectedSize = 0;
	}

	private void showBuyDialog( int coin ) {

		// Created once and reused; each show rebinds the title, coins, effective discount, last
		// locked name and locked list.
		if ( coinDialog == null ) {
			coinDialog = new PayReadDialog( this, new ChapterLockCallback( this ) );
		}
		coinDialog.bindData( bookDetail.getTitle(), coin + "", ( payInfo.getDiscount_sale() > 0 ? payInfo.getDiscount_sale() : payInfo.getDiscount() ), lastLockedName, lockedChapters, payInfo );
		coinDialog.show();

	}

	private void showPayDialog( int coin ) {
		if ( payDialog == null ) {
			payDialog = new PayDialog( this, new BuyDialogCallback( this ) );
		}
		double discount = payInfo.getDiscount_sale() > 0 ? payInfo.getDiscount_sale() : payInfo.getDiscount();
		payDialog
				.bindChapters( bookDetail.getTitle(), coin + "", lastLockedName, lockedChapters, payInfo, discount );
		// Logged-in users get the charge goods list fetched first and the dialog is not shown
		// here; others see it at once.
		if ( ac.isUserLoggedInFlag() ) {
			HashMap<String,Object> params = new HashMap<String,Object>();
			params.put( "userid", ac.getUserId() );
			params.put( "ui", 0 );
			params.put( "ui_id", 0 );
			LoadingDialog2 task = new LoadingDialog2( this);
			task.setParams( params );
			task.setUrl( UrlConfig.chargeGoodsListUrl );
			GoodsLoadCallback callback = new GoodsLoadCallback( this  );
			httpClient.dispatch( task, callback );
		} else {
			payDialog.show();
		}

	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// Request 100 returns the new balance in the string extra "cur_coin", which replaces
		// payInfo's regular coins before checkPayment reruns with the same totalPrice; parseInt
		// throws on a non-numeric value, and the toast shows whenever data is present.
		if ( requestCode == 100 ) {
			if ( data != null ) {
				String curcoin = data.getStringExtra( "cur_coin" );
				if ( curcoin != null ) {
					int coin = Integer.parseInt( curcoin );
					payInfo.setCoin( coin );
				}
				Toast.makeText( this, "充值成功", Toast.LENGTH_SHORT ).show();
				checkPayment();
			}
		}
	}

	private void resetPriceCount() {
		totalPrice = 0;
		lockedCount = 0;
	}

	private void requestBuy( int auto ) {
		if ( !ac.isNetworkConnected() ) {
			Toast.makeText( this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT ).show();
		} else {
			// The user id is wrapped in SecrtInfo, turned into JSON and encrypted for en_secrt.
			SecrtInfo secrt = new SecrtInfo( ac.getUserId() );
			Gson gson = new Gson();
			String body = gson.toJson( secrt );
			EncryptMD5CustomAES encrypt = new EncryptMD5CustomAES();
			String enSecrt = encrypt.encode( body, "YOUR_AES_KEY" );
			Map<String,Object> params = new HashMap<String,Object>();
			params.put( "ident_type", 0 );
			params.put( "en_secrt", enSecrt );
			params.put( "userid", ac.getUserId() );
			params.put( "ui", 0 );
			params.put( "ui_id", 0 );
			// The sign is computed over the params already in the map, so it has to be put last.
			params.put( "sign", QuickAsy.getSign( params ) );
			Type type = new PayInfoTypeToken3( this ).getType();
			// The callback receives the same encoder and the auto flag.
			DataRequest task = new DataRequest( httpClient, this, UrlConfig.preparePayUrl, 2, params, type, false, new PayIdentCallback2( this, encrypt, auto ) );
			task.setParseMode( 1 );
			task.reload();
		}
	}

	void confirmBuy( String ident, int auto ) {
		// The ident from the prepare step is encrypted the same way as in requestBuy.
		PayIdent payIdent = new PayIdent( ident );
		Gson gson = new Gson();
		String body = gson.toJson( payIdent );
		EncryptMD5CustomAES encrypt = new EncryptMD5CustomAES();
		String enSecrt = encrypt.encode( body, "YOUR_AES_KEY" );
		if ( chapterIds == null ) {
			chapterIds = new ArrayList<Integer>();
		} else {
			chapterIds.clear();
		}
		// cid carries every locked chapter id as a JSON array, for example [12,15].
		for ( int i = 0; i < lockedChapters.size(); i++ ) {
			chapterIds.add( lockedChapters.get( i ).getCid() );
		}
		String chapters = gson.toJson( chapterIds );
		Map<String,Object> params = new HashMap<String,Object>();
		params.put( "ident_type", 0 );
		params.put( "en_secrt", enSecrt );
		params.put( "userid", ac.getUserId() );
		params.put( "cid", chapters );
		params.put( "auto", auto );
		params.put( "ui", 0 );
		params.put( "ui_id", 0 );
		// Signed with the confirm_buy_chapter action name after all other params are in.
		params.put( "sign", QuickAsy.getSign( params, "confirm_buy_chapter" ) );
		Type type = new ConfirmBuyTypeToken4( this ).getType();
		DataRequest task = new DataRequest( httpClient, this, UrlConfig.confirmBuyChapterUrl, 2, params, type, false, new ConfirmBuyCallback3( this ) );
		task.setParseMode( 1 );
		task.reload();
	}

	/**
	 * 加载书籍详细信息
	 */
	private void loadBookDetail() {
		PageUrlRequest task = new PageUrlRequest( this, 0, new TitleUpdateListener( this ) );
		task.start2();
	}

	/**
	 * 请求目录数据
	 */
	private void requestChapterList( int id ) {

		// Id 0 means no book id was passed; a toast is shown and no request is sent.
		if ( id == 0 ) {
			AppUtils.showToast( this, R.string.CartoonBookId_Error );
			return;
		}

		int userId = ac.getUserId();
		Map<String, String> params = new HashMap<String, String>();
		params.put( "id", String.valueOf( id ) );
		params.put( "userid", userId + "" );
		params.put( "view_type", "1" );
		// Tagged with this activity so that cancelTag in onDestroy drops the request if it is
		// still pending.
		OkHttpUtils.get().url( UrlConfig.chapterListUrl ).params( params ).sign( true, "get_chapter_list" ).tag( this ).build().execute( new ChapterLoadCallback( this, id ) );
	}

	final void loadPayInfo() {
		int userId = ac.getUserId();
		// Logged in: buy info is requested for this book, with the book id sent as cid, and the
		// callback handles the result.
		if ( ac.isUserLoggedInFlag() ) {
			ApiRequest task = new ApiRequest( this, PayDialogBean.class, new PayInfoCallback2( this ) );
			task.setUrl( UrlConfig.chapterBuyinfoUrl );
			task.addParam( "cid", bookId );
			task.addParam( "userid", userId );
			task.execute();
		} else {
			// Logged out: a default PayDialogBean is kept, so prepareDownloadList still sums
			// prices and calls checkPayment; a pay dialog that was already built is shown again if
			// hidden.
			if ( payInfo == null ) {
				payInfo = new PayDialogBean();
			}
			if ( payDialog != null && !payDialog.isShowing() ) {
				payDialog.show();
			}
		}

	}

	@Override
	public void onChapterClick( int position, CartoonBookChapterInfo book ) {
		// Taps are ignored once every chapter is queued.
		if ( selectedCount == chapters.size() || ( chapters == null || chapters.size() == 0 ) ) {
			return;
		}
		// State 0 becomes 1 to add a chapter and 1 becomes 0 to remove it; other states are left
		// alone. Example: picking 2 MB and 3 MB chapters gives 5 MB, and unpicking the 3 MB one
		// leaves 2 MB, still above 0, so the buttons stay on.
		if ( chapters.get( position ).getState() == 0 ) {
			chapters.get( position ).setState( 1 );
			checkedCount++;
			selectedSize += getChapterSize( book );
			updateButtons( true );
		} else if ( chapters.get( position ).getState() == 1 ) {
			chapters.get( position ).setState( 0 );
			checkedCount--;
			selectedSize -= getChapterSize( book );
			updateButtons( selectedSize > 0 );
		}
		adapter.notifyItemChanged( position );

		if ( checkedCount <= 0 ) {
			startDownText.setEnabled( false );
			startDownLayout.setClickable( false );
			startDownText.setTextColor( getResources().getColor( R.color.comment_txt_color ) );
		} else {
			startDownText.setEnabled( true );
			startDownLayout.setClickable( true );
			startDownText.setTextColor( getResources().getColor( R.color.update_txt_color ) );
		}
		// The label switches to cancel-select-all only when every chapter is picked.
		if ( checkedCount == chapters.size() ) {
			selectAll = true;
			selectAllText.setSelected( false );
			selectAllText.setText( "取消全选" );
		} else {
			selectAll = false;
			selectAllText.setSelected( true );
			selectAllText.setText( "全选" );
		}
	}

	void updateButtons( boolean enable ) {
		startDownLayout.setClickable( enable );
		startDownText.setEnabled( enable );
		// When enabled, the summary bar shows the pick count and formatted size; when disabled,
		// the bar is hidden.
		if ( enable ) {
			selectChapterLayout.setVisibility( View.VISIBLE );
			startDownText.setEnabled( true );
			startDownText.setTextColor( getResources().getColor( R.color.update_txt_color ) );
			chapterCountText.setText( checkedCount + "个章节共" );
			chapterSizeText.setText( FileUtils.formatSize( selectedSize ) );
		} else {
			selectChapterLayout.setVisibility( View.GONE );
			startDownText.setEnabled( false );
			startDownText.setTextColor( getResources().getColor( R.color.comment_txt_color ) );
		}
	}

	/**
	 * 根据章节大小类型返回章节大小
	 */
	protected long getChapterSize( CartoonBookChapterInfo chapter ) {
		// getSize is the fallback for any sizeType other than 1 or 2.
		long size = chapter.getSize();
		if ( sizeType == 1 ) {
			size = chapter.getN_size();
		} else if ( sizeType == 2 ) {
			size = chapter.getL_size();
		}
		return size;
	}

	private void dismissDialog( Dialog dialog ) {
		if ( dialog != null ) {
			// Exceptions from isShowing or dismiss are ignored; cancel still runs on every
			// non-null dialog.
			try {
				if ( dialog.isShowing() ) {
					dialog.dismiss();
				}
			} catch ( Exception e ) {
			}
			dialog.cancel();
		}

	}


	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		dismissDialog( payDialog );
		dismissDialog( coinDialog );
		if ( downloadManager != null ) {
			// Stops download progress callbacks from reaching this destroyed activity.
			downloadManager.setListener( ( CartoonDownloadData.DownloadListener ) null );
		}
		// Cancels the tagged chapter-list request.
		OkHttpUtils.getInstance().cancelTag( this );
		ActivityStackManager.getInstance().finishActivity( this );
	}

	public void openOfflineDownload() {
		AppUtils.startActivity( this, OffLineDownLoadActivity.class );
	}



	@SuppressWarnings ( "deprecation" )
	public String getFreeSpaceText() {
		StatFs fs = new StatFs( downPath );
		long blockSize = fs.getBlockSize();
		// getAvailableBlocks gives an int but blockSize is a long, so the product is a long:
		// 1,000,000 blocks times 4096 is 4,096,000,000 bytes, above int range, and is kept intact.
		long size = fs.getAvailableBlocks() * blockSize;
		long result = ( size );
		return FileUtils.formatSize( result );
	}

	@SuppressWarnings ( "deprecation" )
	public long getFreeSpace() {
		StatFs fs = new StatFs( downPath );
		long blockSize = fs.getBlockSize();
		// Same computation as getFreeSpaceText, returned as raw bytes.
		long size = fs.getAvailableBlocks() * blockSize;
		return ( size );
	}

	final void postRefreshMessage() {
		// Posts an event with code 7 and no payload on the default EventBus.
		EventBusMessage<String> message = new EventBusMessage<String>();
		message.setCode( 7 );
		EventBus.getDefault().post( message );
	}

	private class PageDescComparator implements Comparator<Object> {

		@Override
		public int compare( Object o1, Object o2 ) {
			CartoonBookChapterInfo a = ( CartoonBookChapterInfo ) o1;
			CartoonBookChapterInfo b = ( CartoonBookChapterInfo ) o2;
			// Descending by page through subtraction; used for lockedChapters.
			return b.getPage() - a.getPage();
		}

	}

	private class PageAscComparator implements Comparator<Object> {

		@Override
		public int compare( Object o1, Object o2 ) {
			CartoonBookChapterInfo a = ( CartoonBookChapterInfo ) o1;
			CartoonBookChapterInfo b = ( CartoonBookChapterInfo ) o2;
			// Ascending by page; used for selectedChapters in downloadChapters.
			return a.getPage() - b.getPage();
		}

	}
}
