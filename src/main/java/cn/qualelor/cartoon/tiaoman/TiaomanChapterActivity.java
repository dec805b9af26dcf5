/*
 * Chapter list screen for one comic: initView builds the list from the book passed in the intent,
 * then loadChapterList replaces it from the local cache and requests a fresh list from the server,
 * and the view scrolls near the last chapter the user read. A tapped chapter can be fetched
 * through requestChapter or opened in TiaomanReadActivity through startReader or
 * startReaderWithChapter. Buying goes through checkPayment, which shows one of two dialogs or
 * calls autoBuy; autoBuy asks the server for a payment ident, and confirmBuyChapters sends the
 * chosen chapter ids with an encrypted ident. EventBus is registered in onCreate and unregistered
 * in onDestroy; an event with code 7 sets needsRefresh, and onResume then reloads the list once.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookDetailAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiaomanChapterActivity extends BaseActivity {

	private int balance;// 金币余额
	private ListView chapterListView;
	private int price;// 本章价格
	/**
	 * Chapter id from the saved read state; it stays 0 when no read state exists, and
	 * scrollToCurrent searches the list for it.
	 */
	private int lastReadCid;

	private double discount;// 折扣率
	/**
	 * Set by a code 7 EventBus message and cleared in onResume after the list is reloaded, so one
	 * message causes one reload.
	 */
	private boolean needsRefresh;
	BookDetailAdapter2 chapterAdapter;
	CartoonBookChapterInfo currentChapter;
	/**
	 * Backing list for the adapter; it is reversed in place whenever toRead is set, so its order
	 * follows the intent flag.
	 */
	ArrayList<CartoonBookChapterInfo> chapterList = new ArrayList<CartoonBookChapterInfo>();
	/**
	 * Buy flows clear this list and put only currentChapter in it, so it holds exactly one chapter
	 * when a dialog or confirm request uses it.
	 */
	ArrayList<CartoonBookChapterInfo> selectedChapters = new ArrayList<CartoonBookChapterInfo>();
	CartoonBookDetailInfo bookDetail;
	private String cdnUrl = "";
	/**
	 * Value in dp, 261 in total; scrollToCurrent converts it to pixels as the top offset of the
	 * selected row.
	 */
	private int scrollOffset = 174 + 87;
	int bookId;
	VolleyDispatcher requestManager;
	PayDialog chapterBuyDialog;
	PayReadDialog autoBuyDialog;
	/**
	 * Reused between confirm requests and cleared before each use, so ids from an earlier purchase
	 * never carry over.
	 */
	ArrayList<Integer> cidList;
	AppContext appContext;
	PayDialogBean payDialogBean;
	/**
	 * Read from the isToRead extra; when true the chapter list is reversed and starting the reader
	 * finishes this screen.
	 */
	boolean toRead;
	/**
	 * Its text is checked in startReader, and the start value "倒序" set in initView matters for
	 * that check.
	 */
	TextView sortButton;
	PublishTimeLimiter debouncer;
	int spareCounter;
	int spareIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiaoman_chapter);
		EventBus.getDefault().register(this);

		initView();
	}

	/**
	 * 初始化界面
	 * */
	private void initView() {

		// appContext is assigned first because the read-state lookup, the cache and every request
		// below use it.
		appContext = AppUtils.getAppContext(this);
		
		debouncer = new PublishTimeLimiter();
		// Sets the debouncer interval to 2000 ms.
		debouncer.setIntervalMillis(2000L);
		// 获取详细内容
		bookDetail = (CartoonBookDetailInfo) getIntent().getSerializableExtra("cartoonbookdetailinfo");
		bookId = getIntent().getIntExtra("bookid", 0);
		cdnUrl = getIntent().getStringExtra("cdn");
		
		toRead = getIntent().getBooleanExtra("isToRead", false);
		
		
		if (requestManager == null) {
			requestManager = new VolleyDispatcher(this);
		}
		// 设置标题
		((TextView) findViewById(R.id.title_txt)).setText("全部章节");

		chapterListView = (ListView) findViewById(R.id.lv_chapter);
		
		// Display or change order
		sortButton =  (TextView) findViewById(R.id.go_home_page_tv);
		// 返回
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new BackClickListener(this));

		if (bookDetail != null)
			chapterList = bookDetail.getChapterList();
		
		if (toRead) {
			Collections.reverse(chapterList);
		}
		
		chapterAdapter = new BookDetailAdapter2(this, bookId, chapterList);

		chapterAdapter.setDisplayMode(1);
		chapterAdapter.setImageBaseUrl(cdnUrl);
		// 设置adapter
		chapterListView.setAdapter(chapterAdapter);
		
		// Runs after the adapter exists, because a cached chapter CDN is written into the adapter.
		loadChapterList();
		
		sortButton.setText("倒序");	
		
		// Set and display last viewed chapter
		CartoonBookReadStateInfo readStateInfo = appContext.getApiClient().findReadState(appContext.getUserId(), bookId);
		if (readStateInfo != null)
			lastReadCid = readStateInfo.getCid();

		// Default displayed position
		scrollToCurrent();	
		Drawable drawable = getResources().getDrawable( R.drawable.strip_chapter_sort_positive);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		sortButton.setCompoundDrawables(null, null, drawable, null);
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setOnClickListener(new ChapterSortClickListener(this));		
		
		chapterAdapter.setItemClickListener(new ChapterItemClickListener(this));
	}

	/**
	 * 根据折扣与余额决定购买流程
	 * 余额足够（有折扣时按折扣价计算）：未开启自动购买则弹出自动阅读选择dialog，否则直接购买
	 * 余额不足：弹出选择dialog，让用户手动选择是否购买该章
	 * 
	 * @param payDialogBean
	 * */
	private void checkPayment(PayDialogBean payDialogBean) {
		// With a discount the cost is price * discount, e.g. price 100 and discount 0.8 need a
		// balance of at least 80. Enough coins with is_auto 0 opens the auto-read choice; any
		// other is_auto value buys at once, passing that value on.
		if (payDialogBean.getDiscount_sale() > 0) {
			if (balance >= (price * discount)) {
				if (payDialogBean.getIs_auto() == 0) {
					showAutoBuyDialog();
				} else {
					autoBuy(payDialogBean.getIs_auto());
				}
			} else {
				showBuyDialog();
			}
		} else {
			if (balance >= price) {
				if (payDialogBean.getIs_auto() == 0) {
					showAutoBuyDialog();
				} else {
					autoBuy(payDialogBean.getIs_auto());
				}
			} else {
				showBuyDialog();
			}
		}
	}

	/**
	 * 出现选择dialog
	 * */
	private void showBuyDialog() {
		// 出现dialog，让用户手动选择是否购买章节
		if (chapterBuyDialog == null) {
			// The dialog is built once and reused, and its contents are rebound on every call.
			chapterBuyDialog = new PayDialog(mThis,new PayDialogCallback(this));
		}
		selectedChapters.clear();
		selectedChapters.add(currentChapter);

		// Needs bookDetail and currentChapter to be non-null, because their names are read here.
		chapterBuyDialog.bindChapters(bookDetail.getTitle(), balance + "", currentChapter.getName(), selectedChapters,
				payDialogBean, discount);
		// A logged-in user first triggers the charge-goods request, handled by PayGoodsCallback,
		// and this method does not show the dialog on that branch; a guest sees the dialog right
		// away.
		if (appContext.isUserLoggedInFlag()) {
			HashMap<String, Object> postParameter = new HashMap<String, Object>();
			postParameter.put("userid", appContext.getUserId());
			postParameter.put("ui", 0);
			postParameter.put("ui_id", 0);
			if (requestManager == null)
				requestManager = new VolleyDispatcher(mThis);

			LoadingDialog2 loaddialog = new LoadingDialog2(mThis);
			loaddialog.setParams(postParameter);
			loaddialog.setUrl(UrlConfig.chargeGoodsListUrl);
			PayGoodsCallback callback = new PayGoodsCallback(this);
			requestManager.dispatch(loaddialog, callback);
		} else {
			chapterBuyDialog.show();
		}
	}

	/**
	 * 先请求预支付接口获取ident，再由回调封装请求confirm_buy_chapter
	 * */
	private void autoBuy(int autoState) {
		// Without a network connection the purchase stops here, before any request is built.
		if (!appContext.isNetworkConnected()) {
			// 提示网络连接失败
			Toast.makeText(mThis, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			return;
		}

		// 选中的单章，拿来后面循环
		selectedChapters.clear();
		selectedChapters.add(currentChapter);

		SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
		Gson gson = new Gson();
		String secrt = gson.toJson(secrtInfo);
		final EncryptMD5CustomAES encryptMD5CustomAES = new EncryptMD5CustomAES();
		// The user id is wrapped in SecrtInfo, turned into JSON and encrypted; the same encryptor
		// object is handed to PayIdentCallback.
		String encryptSecret = encryptMD5CustomAES.encode(secrt, "AES_KEY_16_CHARS");

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ident_type", 0);
		parameters.put("en_secrt", encryptSecret);
		parameters.put("userid", appContext.getUserId());
		parameters.put("ui", 0);
		parameters.put("ui_id", 0);
		// The sign is computed over the map as it stands, so every parameter has to be put before
		// this line.
		parameters.put("sign", QuickAsy.getSign(parameters));
		DataRequest request = new DataRequest(requestManager, mThis, UrlConfig.preparePayUrl, 2, parameters, new PayInfoTypeToken(this).getType(), false,
				new PayIdentCallback(this,encryptMD5CustomAES,autoState) );
		request.setParseMode(1);
		// reload() sends the request; setParseMode(1) must be set first so the reply is parsed in
		// that mode.
		request.reload();
	}

	/**
	 * 处理解析后的ident
	 * 加密ident，循环所有选中的章节，组装给服务器
	 * 
	 * @param ident
	 * */
	void confirmBuyChapters(String ident, int auto) {
		// The ident is wrapped in PayIdent, serialized to JSON and encrypted with the same key as
		// in autoBuy before it is sent as en_secrt.
		PayIdent identIdent = new PayIdent(ident);
		// 将pay_ident包装成json字符串，然后再加密
		Gson gsonIdent = new Gson();
		String idIdent = gsonIdent.toJson(identIdent);
		final EncryptMD5CustomAES encryptMD5CustomAESIdent = new EncryptMD5CustomAES();
		String encryptIdent = encryptMD5CustomAESIdent.encode(idIdent, "AES_KEY_16_CHARS");

		// 循环出所有的章节ID，拿着去请求
		if (cidList == null)
			cidList = new ArrayList<Integer>();
		else {
			cidList.clear();
		}
		for (int i = 0; i < selectedChapters.size(); i++) {
			cidList.add(selectedChapters.get(i).getCid());
		}
		// 封装请求数据
		String value = gsonIdent.toJson(cidList);
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ident_type", 0);
		parameters.put("en_secrt", encryptIdent);
		parameters.put("userid", appContext.getUserId());
		parameters.put("cid", value);
		parameters.put("auto", auto);
		parameters.put("ui", 0);
		parameters.put("ui_id", 0);
		// Signed with the "confirm_buy_chapter" name after all other parameters are in place; the
		// reply goes to ConfirmBuyCallback.
		parameters.put("sign", QuickAsy.getSign(parameters, "confirm_buy_chapter"));
		DataRequest confirmBuyChapter = new DataRequest(requestManager, mThis, UrlConfig.confirmBuyChapterUrl, 2, parameters,
				new ConfirmBuyTypeToken(this).getType(), false, new ConfirmBuyCallback(this));
		confirmBuyChapter.setParseMode(1);
		confirmBuyChapter.reload();
	}

	/**
	 * 显示自动阅读选择Dialog
	 * */
	private void showAutoBuyDialog() {
		if (autoBuyDialog == null)
			autoBuyDialog = new PayReadDialog(mThis, new UnlockSuccessCallback(this));

		selectedChapters.clear();
		selectedChapters.add(currentChapter);

		autoBuyDialog.bindData(bookDetail.getTitle(), balance + "", discount, currentChapter.getName(), selectedChapters, payDialogBean);
		autoBuyDialog.show();
	}

	void requestChapter(CartoonBookChapterInfo chapter, int position) {

		if (requestManager == null)
			requestManager = new VolleyDispatcher(this);

		int userId = appContext.getUserId();
		HashMap<String, Object> postParameter = new HashMap<String, Object>();
		postParameter.put("userid", userId);
		postParameter.put("cid", chapter.getCid());
		// Unlike the buy requests, ui carries the page name from the base activity.
		postParameter.put("ui", mPageName);
		postParameter.put("ui_id", 0);
		postParameter.put("sign", QuickAsy.getSign(postParameter,"get_chapter_240"));

		LoadingDialog2 loaddialog = new LoadingDialog2(this);
		loaddialog.setParams(postParameter);
		loaddialog.setUrl(UrlConfig.chapterAltUrl);
		ChapterUnlockCallback callback = new ChapterUnlockCallback(this, chapter, position);
		// ChapterUnlockCallback gets the chapter and its list position, so the reply can be
		// matched to the tapped row.
		requestManager.dispatch(loaddialog, callback);
	}

	protected void startReader(final int bookId, final int cid, int position) {
		
		boolean isLast = false;
		// isLast becomes true only for position 0 while the sort button reads "正序".
		if (position == 0 && sortButton.getText().toString().equals("正序")) {
			isLast = true;
		} else if (position == chapterList.size() - 1 && sortButton.getText().toString().equals("倒序")) {
		}
		
		if (toRead) {
			// In toRead mode a code 16 message is posted and this screen is finished before the
			// reader starts.
			EventBus.getDefault().post(new EventBusMessage<String>(16, ""));
			
			ActivityStackManager.getInstance().finishActivity(this);
		} 
		String title = "", thumb = "";
		if (bookDetail != null) {
			title = bookDetail.getTitle();
			thumb = bookDetail.getThumb();
		}
		
		TiaomanReadActivity.start(bookId, cid, position, isLast, this, title, thumb, null,false);	
	}
	
	protected void startReaderWithChapter(final int bookId, final CartoonBookChapterInfo chapterInfo, int position) {
		boolean isLast = false;
		if (position == 0 && sortButton.getText().toString().equals("正序")) {
			isLast = true;
		} else if (position == chapterList.size() - 1 && sortButton.getText().toString().equals("倒序")) {
		}
		
		if (toRead) {
			ActivityStackManager.getInstance().finishActivity(this);
		} 
		
		String title = "", thumb = "";
		if (bookDetail != null) {
			title = bookDetail.getTitle();
			thumb = bookDetail.getThumb();
		}
		
		// A null chapter opens nothing; otherwise a code 15 message with the chapter name is
		// posted before the reader starts.
		if (chapterInfo != null) {
			EventBusMessage<String> eventBusMessage = new EventBusMessage<String>();
			eventBusMessage.setCode(15);
			eventBusMessage.setMessage(chapterInfo.getName());
			EventBus.getDefault().post(eventBusMessage);
			
			TiaomanReadActivity.start(bookId, chapterInfo.getCid(), position, isLast, this, title, thumb, null,false);
		}
	}

	private void loadChapterList() {
		// A book id of -1 shows an error toast and stops; the default from the intent is 0, which
		// does not hit this check.
		if (bookId == -1) {
			AppUtils.showToast(this, R.string.CartoonBookId_Error);
			return;
		}
		
		// Cached JSON for this book, read with cache type 2; an empty string skips parsing and
		// only the network request follows.
		String chapterString = appContext.getDataManager().getCache(bookId, 2);
		
		Gson t = new Gson();
		if (!TextUtils.isEmpty(chapterString)) {
			CartoonChapterObj obj = t.fromJson(chapterString, CartoonChapterObj.class);
			
			if (obj != null) {
		 		if (obj.getCdn() != null)
		 			chapterAdapter.setImageBaseUrl(obj.getCdn());
		 		// The field now points to the cached list, and in toRead mode it is reversed like
		 		// the intent list.
		 		chapterList = obj.getData();
		 		
		 		if (toRead && chapterList != null) {
		 			Collections.reverse(chapterList);
		 		}
			}
	 	}
		
		int userId = appContext.getUserId();
		
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("id", "" + bookId);
		urlParams.put("userid", "" + userId);
		urlParams.put("view_type", "" + "1");	

		GetBuilder ex = OkHttpUtils.get().url(UrlConfig.chapterListUrl);

		// The GET is signed with the "get_chapter_list" name, and ChapterListCallback handles the
		// reply.
		ex.params(urlParams).sign(true, "get_chapter_list").build().execute(new ChapterListCallback(this));
		
	}
	
	private void dismissSafely(Dialog dialog) {
		if (dialog != null) {
			try {
				// dismiss is called only while the dialog is showing, and any exception from it is
				// ignored; cancel is called in every case for a non-null dialog.
				if (dialog.isShowing())
					dialog.dismiss();
			}
			catch (Exception e) {	
			}
			dialog.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {// 需要刷新界面
			loadChapterList();// 加载章节列表数据
			needsRefresh = false;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// 销毁请求
		if (requestManager != null) {
			requestManager.stop();
			requestManager.cancel();
			requestManager = null;
		}
		
		dismissSafely(chapterBuyDialog);
		dismissSafely(autoBuyDialog);
	}
	
	private int findChapterIndex(int cid) {
		int idx = 0;

		int size = chapterList.size();
		for (int i = 0; i < size; i++) {
			// Returns the index after the last match, or 0 when nothing matches or the list is
			// empty. Example: cids [10, 20, 30] and cid 20 give 2; if a cid appears twice, the
			// later match wins.
			idx = (i < chapterList.size() && cid == chapterList.get(i).getCid()) ? i + 1
					: idx;
		}

		return idx;
	}
	
	final void scrollToCurrent() {
		// Jump to current chapter
		int position = findChapterIndex(lastReadCid);
		// Scroll to it
		chapterListView.setSelectionFromTop(position, (int) DensityUtils.dpToPx(this, scrollOffset));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshChapter(EventBusMessage<String> message) {
		// The method runs on the main thread; only code 7 does something, and all other codes are
		// ignored.
		if (message != null) {
			switch (message.getCode()) {
				case 7:	
					needsRefresh = true;
					break;	
			}
		}
	}
}
