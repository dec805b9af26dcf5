/*
 * Shows the chapter catalog of one book and opens chapters for reading. The book detail arrives
 * through the arguments set by newInstance6. onActivityCreated runs initData, which builds
 * ChapterAdapter2 over the book's download state, and loadChapters, which shows any cached chapter
 * list before requesting a fresh one. ChapterListCallback2 caches that response, applies it
 * through onChapterListLoaded and calls loadReadState. Chapter taps go through
 * ChapterClickListener to openChapter, and onResume either refetches the list or refreshes
 * download states.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterAdapter2;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.download.DownloadQueue;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 漫画详情阅读 目录fragement
 */
public class CatalogFragment extends BaseFragment implements View.OnClickListener{
    
	/**
	 * When true, the next onResume fetches the chapter list again instead of only refreshing the
	 * adapter; ChapterListCallback2 resets it to false on both success and error.
	 */
	public boolean needsReload;

	/**
	 * 章节分析
	 */
	protected CartoonDownloadData chapterStates;
	
	/**
	 * Download queue obtained through getInstance in initData and asked for this book's download
	 * state.
	 */
	protected DownloadQueue downloadManager;
	
	/** 漫画数据 */
	CartoonBookDetailInfo bookDetail;

	AppContext appContext;
	
	/** 升降序 */
	private TextView sortView;
	private TextView timeView;
	private TextView typeView;
	private LinearLayout limitLayout;
	private TextView limitDetailsView;
	/** 目录列表 */
	private RecyclerView catalogView;
	/**
	 * Created only when bookDetail is present, so it can stay null; initListeners and onResume
	 * check it before use.
	 */
	ChapterAdapter2 chapterAdapter;
	/**
	 * Created together with the adapter; ChapterClickListener reports chapter taps through it only
	 * when it is not null.
	 */
	HomeEventReporter eventTracker;
	private DataCallback listener;
	private CartoonDownloadData.DownloadListener downloadListener;
	public static CatalogFragment newInstance6(CartoonBookDetailInfo param1) {
	    CatalogFragment fragment = new CatalogFragment();
	    Bundle args = new Bundle();
	    args.putSerializable("cartoonBookDetailInfo", param1);
	    fragment.setArguments(args);
	    return fragment;
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments bookDetail stays null, and initData then only shows an error toast.
		if(getArguments() != null){
			bookDetail = (CartoonBookDetailInfo)getArguments().getSerializable("cartoonBookDetailInfo");
		}
	}
	/**
	 * 添加对宿主Activity的检测
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement DataCallback; any other host fails at attach time with
		// a RuntimeException.
		if(context instanceof DataCallback){
			this.listener = (DataCallback) context;
		}else{
			throw new RuntimeException(context.toString()   
                    + " must implement OnFragmentInteractionListener"); 
		}
	}



	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_catalog, null);
		initViews(view);
		return view; 
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData must run before initListeners, because the listeners are attached to the
		// adapter that initData creates.
		initData();
		initListeners();
	}
	
	private void initViews(View view){
		typeView = (TextView) view.findViewById(R.id.tv_gx_type);
		timeView = (TextView) view.findViewById(R.id.tv_gx_time);
		
		sortView = (TextView) view.findViewById(R.id.sort_txt);
		catalogView = (RecyclerView) view.findViewById(R.id.catalog_rv);
		limitLayout = (LinearLayout) view.findViewById(R.id.limit_ll);
		limitDetailsView = (TextView) view.findViewById(R.id.limit_details_tv);
	}
	
	private void initData(){
		appContext = AppContext.getInstance();
		downloadManager = DownloadQueue.getInstance();
		// A missing book detail leaves the adapter, tracker and download state unset, so no
		// chapter list is loaded.
		if(bookDetail == null){
			AppUtils.showToast(appContext, "获取漫画信息出错，请重新打开本页面", Toast.LENGTH_SHORT);
		}else{
			eventTracker = new HomeEventReporter(getContext());
			typeView.setText(bookDetail.getGx_TypeTextTow());
			timeView.setText(CartoonApiUtils.formatRelativeTime(bookDetail.getUpdatetime()));
			
			// Download state for this book, shared with the adapter and used by openChapter to let
			// chapters with a download task open without network.
			chapterStates = downloadManager.getDownData(bookDetail.getBookid(), null);
			chapterAdapter = new ChapterAdapter2(getContext(), bookDetail.getBookid(), chapterStates);
			catalogView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
			catalogView.setAdapter(chapterAdapter);
			
			loadChapters();
		}
	}
	
	private void initListeners(){
		// 漫画数据缺失时没有创建适配器
		if(chapterAdapter == null){
			return;
		}
		chapterAdapter.setListener(new ChapterClickListener(this));
		sortView.setOnClickListener(this);
	}
	
	/**
	 * 从网络加载章节列表.
	 */
	private void loadChapters() {
		if (appContext == null || bookDetail == null) {
			return;
		}

		int bookId = bookDetail.getBookid();
		// A book id of -1 marks an invalid book, so no request is made.
		if (bookId == -1) {
			AppUtils.showToast(appContext, R.string.CartoonBookId_Error);
			return;
		}

		// check network and tip alert
		if (!appContext.isNetworkConnected()) {
			// Being offline only triggers a toast; the cache is still read and the request is
			// still sent.
			AppUtils.showToast(appContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
		}
		// The cached list in slot 2, the slot ChapterListCallback2 writes, is shown first so the
		// list appears before the network answers; a parse failure here is logged and ignored.
		String cacheData = appContext.getDataManager().getCache(bookDetail.getBookid(), 2);
		if(!TextUtils.isEmpty(cacheData)){
			try {
				BaseBean beanCache = JsonParser2.parseBaseBeanQuietly(cacheData, CartoonChapterObj.class);
				onChapterListLoaded(beanCache);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		OkHttpUtils.get()
				.url(UrlConfig.chapterListUrl)
				.addParams("id", String.valueOf(bookDetail.getBookid()))
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("view_type", "0")
				.sign(true, "get_chapter_list")
				.build()
				.execute(new ChapterListCallback2(this));
	}

	/**
	 * 继续阅读, 获取该用户上次阅读的章节信息
	 */
	final void loadReadState() {
		// Runs only when online, with a book id above zero and a logged-in user whose id is above
		// zero; otherwise no read position is fetched.
		if (!appContext.isNetworkConnected()) {
			return;
		}
		if (appContext == null || bookDetail == null || bookDetail.getBookid() <= 0 || appContext.getUserId() <= 0) {
			return;
		}
		if (appContext.getUserId() <= 0) {
			// 用户未登录
			return;
		}

		OkHttpUtils.post()
				.url(UrlConfig.historyByBookUrl)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("bid", String.valueOf(bookDetail.getBookid()))
				.sign(true, "history")
				.build()
				.execute(new ReadStateCallback(this));
	}

	/**
	 * 开始读取章节,先判断是否下载完成用本地解析,否则用网络在线阅读
	 * 
	 * @param cid
	 * @param position 点击position
	 */
	protected void openChapter( int cid, int position) {
		// With the save-traffic tip enabled, online reading needs Wi-Fi; otherwise it is allowed
		// when checkNetworkAndAlert returns false.
		boolean netReadAllowed = appContext.isSaveNetTip() ? appContext.isWifiConnected() : !appContext.checkNetworkAndAlert();
		// A chapter with a task in the download state can open without network, but only if its id
		// is found in the book's chapter list.
		if ((netReadAllowed || chapterStates.containsDowningTask(cid)) && bookDetail.getChapterById(cid) != null) {
			openReader(cid, position);
		}
	}

	/**
	 * 打开章节
	 * 
	 * @param cid
	 * @param position
	 */
	private void openReader( int cid, int position) {
		ImagePagerActivity.startFromIds(bookDetail.getBookid(),cid,position,getActivity(),bookDetail.getTitle(),bookDetail.getThumb(),bookDetail.getAuthor(),false);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sort_txt:
			// Each tap flips the order, and the label is set to the opposite order, which is the
			// one the next tap will apply.
			if(chapterAdapter.isAscending()){
				chapterAdapter.sortDescending();
				sortView.setText("正序");
			}else{
				chapterAdapter.sortAscending();
				sortView.setText("倒序");
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//刷新章节列表
		if(needsReload){
			
			loadChapters();
		}else if(chapterAdapter != null){
			//刷新下载状态
			chapterAdapter.refresh();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 加载完成的章节列表
	 * @param beanData
	 */
	void onChapterListLoaded(BaseBean<CartoonChapterObj> beanData) {
		// Called twice on a normal load, once with the cached list and once with the network
		// result; a null bean, non-zero code, missing data or missing book detail leaves the
		// current list as it is.
		if ( beanData == null) {
			return;
		}
		if (beanData.getCode() != 0 ) {
			return;
		}
		CartoonChapterObj data = beanData.getData();
		if(data == null){
			return ;
		}
		CartoonBookDetailInfo detailInfo = this.bookDetail;
		if(detailInfo == null){
			return;
		}
		// The CDN prefix is stored before the empty-list check, so an empty chapter list still
		// updates it.
		detailInfo.setCdn(data.getCdn());
		ArrayList<CartoonBookChapterInfo> list = data.getData();
		int locktype = data.getLock_type();
		if (list == null || list.size() == 0) {
			return;
		}
			
		// 保存章节列表
		detailInfo.getChapterList().clear();
		// The detail keeps a shallow copy, so adding to or removing from one list does not affect
		// the other, while the chapter objects are shared.
		detailInfo.setChapterList((ArrayList<CartoonBookChapterInfo>) list.clone());

		// 同时设置bookDetail的锁状态
		detailInfo.setLock_type(locktype);

		// 章节列表
		chapterAdapter.setUrlPrefix(data.getCdn());
		chapterAdapter.setChapters(list);
		chapterAdapter.setLockMode(detailInfo.getLock_type());
		chapterAdapter.setPraisedIds(data.getPraise_info());
		if(!TextUtils.isEmpty(data.getChapter_de_cover())){
			chapterAdapter.setDefaultThumb(data.getChapter_de_cover());
		}
		
		// The sale banner is shown with its text only when the book has a sale description, and
		// hidden otherwise.
		if (!TextUtils.isEmpty(bookDetail.getSale_des())) {
			// 有销售信息，要显示
			if (limitLayout.getVisibility() == View.GONE) {
				limitLayout.setVisibility(View.VISIBLE);
			}
			limitDetailsView.setText(bookDetail.getSale_des());

		} else {
			// 没有销售信息，不显示
			if (limitLayout.getVisibility() == View.VISIBLE) {
				limitLayout.setVisibility(View.GONE);
			}
		}
		
		// Posts an EventBus message with code 6 carrying the adapter's item count after every
		// applied list.
		EventBusMessage eventBusMessage=new EventBusMessage();
    	eventBusMessage.setCode(6);
    	eventBusMessage.setData(chapterAdapter.getItemCount());
    	EventBus.getDefault().post(eventBusMessage);
	}

	
	
}
