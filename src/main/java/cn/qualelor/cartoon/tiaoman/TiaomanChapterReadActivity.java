/*
 * Shows one chapter of a vertically scrolling comic as a list of images and gates reading behind a
 * purchase flow. onCreate reads the launch extras and builds the ChapterLoader, whose listener
 * feeds onPageLoaded, before setupPages picks a local or network load. onPageLoaded merges new
 * images by id into imageList, then either runs handlePayment or asks the server for buy info.
 * handlePayment picks the buy dialog, the confirm dialog or an encrypted purchase, and the
 * purchase requests share chapterlist and requestManager. EventBus codes 18 and 17 re-request buy
 * info or stop that automatic request.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;
import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.imagepages.BrightnessHelper;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingAnimDialog;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条漫章节阅读界面
 */
public class TiaomanChapterReadActivity extends BaseActivity {

	/**
	 * The only loadpageMode that onPageLoaded merges; pages delivered with any other mode are not
	 * added to imageList.
	 */
	private final static int DEFAULT_MODE = 0;

	ChapterLoader img_loader;
	TiaomanRecyclerView tiaomanRecyclerView;
	LinearLayoutManager linearLayoutManager;
	/**
	 * Shared with the adapter by reference and grown only by onPageLoaded, which keeps image ids
	 * unique.
	 */
	List<BookImageInfo> imageList = new ArrayList<>();
	/**
	 * Base URL handed to the adapter; it falls back to UrlConfig.cdnBaseUrl when the "images"
	 * extra is absent.
	 */
	String images;
	protected com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	ChapterPagerAdapter adapter;
	Bitmap placeholderBitmap = null;
	protected String bookName;
	protected String bookThumb;
	private String chapterName;
	protected boolean isFromDown;
	LoadingAnimDialog loadingDialog = null;
	private boolean isLastChapter = false;
	protected int page = 1;
	DisplayMetrics dm = new DisplayMetrics();
	/**
	 * These three ids stay -1 only until readExtras runs; Bundle.getInt returns 0 for a missing
	 * key.
	 */
	int tutu_id = -1;
	int tutu_chapterid = -1;
	int tutu_chapterpos = -1;
	/**
	 * Parsed as an int in openComments; empty or non-numeric text sends 0 to the comment screen.
	 */
	String commentNum = "";

	RelativeLayout title_layout;
	private TextView titleTxt;
	private RelativeLayout backLayout;
	private View titl_line;
	/**
	 * 0 gives a black title bar without the divider line; any other value gives a white bar with
	 * the line.
	 */
	private int cartoonType;

	PayDialogBean payDialog;
	private String cdn;
	ChapterLockDialog buyDialog;
	PayLockDialog2 confirmBuyDialog;
	/**
	 * Holds exactly one entry, the current chapter, rebuilt before each purchase request and sent
	 * as JSON by buyChapter.
	 */
	ArrayList<CartoonBookChapterInfo> chapterlist;
	/**
	 * Created lazily by showConfirmDialog or requestBuyInfo, and cancelled and cleared in
	 * onDestroy.
	 */
	private com.d.a.a.volley.VolleyDispatcher requestManager;
	AppContext appContext;
	boolean loaded;

	/**
	 * Slide animations for the title bar; animationListener sets the bar's visibility once each
	 * one ends.
	 */
	Animation in;
	Animation out;
	/**
	 * Cleared by EventBus code 17; while false, free chapters no longer trigger requestBuyInfo
	 * from onPageLoaded.
	 */
	private boolean autoLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chapter_read);
		// Registration is paired with the unregister in onDestroy; events reach getEventBusMessage
		// on the main thread.
		EventBus.getDefault().register(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		imageLoader = AppContext.getImageOptions(this);
		appContext = AppUtils.getAppContext(this);
		BrightnessHelper.getInstance(appContext);

		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titl_line = findViewById(R.id.title_line);

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		tiaomanRecyclerView = (TiaomanRecyclerView) findViewById(R.id.tiaomanRecyclerView);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		tiaomanRecyclerView.setLayoutManager(linearLayoutManager);

		// isFromDown is still false at this point because readExtras has not run yet; setupPages
		// and loadPages later correct the flag through setIsfromdown.
		loadingDialog = new LoadingAnimDialog(this, true, isFromDown);
		loadingDialog.setMyCallBacklistener(new LoadingDismissCallback(this));

		// The extras must be read before the title is set and before setupPages uses the chapter
		// ids and cartoonType.
		readExtras();
		chapterlist = new ArrayList<>();
		titleTxt.setText(this.chapterName);
		// img_loader must exist before setupPages, which calls loadChapter or refreshChapter on
		// it.
		initImageLoader();
		setupPages();

		tiaomanRecyclerView.addOnScrollListener(new ScrollAnimationListener(this));
	}

	private void readExtras() {
		// Extras are assumed present; launch always adds them before starting this activity.
		Bundle b = getIntent().getExtras();
		tutu_id = b.getInt("id");
		tutu_chapterid = b.getInt("cid");
		tutu_chapterpos = b.getInt("cpos");
		bookName = b.getString("bookname");
		bookThumb = b.getString("bookthumb");
		chapterName = b.getString("chaptername");
		isFromDown = b.getBoolean("isfromdown", false);
		isLastChapter = b.getBoolean("isLastChapter", false);
		images = b.getString("images", UrlConfig.cdnBaseUrl);
		cartoonType = b.getInt("cartoontype", 0);
		cdn = b.getString("cdn");

	}

	private void setupPages() {
		if (cartoonType == 0) {
			title_layout.setBackgroundResource(R.color.black);
			titleTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
			if (titl_line.getVisibility() == View.VISIBLE) {
				titl_line.setVisibility(View.GONE);
			}
		} else {
			titleTxt.setTextColor(ContextCompat.getColor(this, R.color.update_txt_color));
			title_layout.setBackgroundResource(R.color.white);
			if (titl_line.getVisibility() == View.GONE) {
				titl_line.setVisibility(View.VISIBLE);
			}
		}

		adapter = new ChapterPagerAdapter(this, imageList, images, page, isLastChapter, tutu_id, new AdImageLoadListener(this));

		tiaomanRecyclerView.setAdapter(adapter);

		// Status 0 means the chapter is not downloaded and R.string.DOWN_LOADING means a download
		// is in progress; any other value is treated as a finished download and read locally.
		int status = CartoonApiUtils.getDownloadStatus(tutu_id, tutu_chapterid, this);
		if (status != 0 && status != R.string.DOWN_LOADING) {
			img_loader.loadChapter(tutu_id, tutu_chapterid, tutu_chapterpos, 0, true, false);
			loadingDialog.setIsfromdown(true);
		} else {
			// With no network and status 0, no load is started and the list stays empty.
			if (appContext.isNetworkConnected()) {
				img_loader.refreshChapter(tutu_id, tutu_chapterid, tutu_chapterpos, 0, true, false);
				loadingDialog.setIsfromdown(false);
			} else if (!appContext.isNetworkConnected() && status == R.string.DOWN_LOADING) {
				img_loader.loadChapter(tutu_id, tutu_chapterid, tutu_chapterpos, 0, true, false);
			}
		}
		in = AnimationUtils.loadAnimation(appContext, R.anim.tiaoman_top_in);
		// One listener serves both animations and tells them apart by object identity.
		in.setAnimationListener(animationListener);
		out = AnimationUtils.loadAnimation(appContext, R.anim.tiaoman_top_out);
		out.setAnimationListener(animationListener);

	}

	private void initImageLoader() {
		img_loader = new ChapterLoader(appContext);
		img_loader.setListener(new ChapterDataListener(this));
	}

	/**
	 * When payment is true, scrolling is locked so the reader cannot move past the pages shown
	 * while the purchase is pending.
	 */
	final void onPageLoaded(boolean payment, List<BookImageInfo> images, PayDialogBean payDialog, int loadpageMode, boolean fromCache) {
		if (payment) {
			if (tiaomanRecyclerView != null) {
				tiaomanRecyclerView.setNoScroll(true);
			}
		} else {
			if (tiaomanRecyclerView != null) {
				tiaomanRecyclerView.setNoScroll(false);
			}
		}

		switch (loadpageMode) {
			case DEFAULT_MODE:
				// Duplicates are skipped by id against everything already listed. Example:
				// imageList holds ids 1 and 2 and images brings 1, 2 and 3, so only 3 is appended.
				// A repeat inside images is also dropped, because each kept item joins imageList
				// before the next one is checked.
				int sizeSize = images.size();
				for (int i = 0; i < sizeSize; i++) {
					BookImageInfo bookImageInfo = images.get(i);
					boolean noSame = true;
					for (BookImageInfo bookImageInfoL : imageList) {
						if (bookImageInfoL.getId() == bookImageInfo.getId()) {
							noSame = false;
							break;
						}
					}
					if (noSame) {
						imageList.add(bookImageInfo);
					}
				}

				adapter.notifyDataSetChanged();
				break;
		}

		// The purchase path runs after the merge, so any free preview pages are already visible
		// behind the dialog.
		if (payment) {
			handlePayment(payDialog, fromCache);

		} else {
			if (autoLoad) {
				requestBuyInfo();
			}
		}
	}

	/**
	 * The balance is coin plus limit_coin. With discount_sale > 0 it is compared to price × sale:
	 * price 50 and sale 0.8 need 40, so a balance of 45 is enough. When it is enough, is_auto 0
	 * shows the buy dialog and any other value buys at once. When it is short, a logged-in user
	 * gets the confirm dialog and a guest gets the buy dialog. Without a sale the full price is
	 * compared and discount is passed on to the dialogs.
	 */
	private void handlePayment(PayDialogBean payDialog1, boolean fromCache) {
		int first_price = payDialog1.getPrice();
		int remain = payDialog1.getCoin() + payDialog1.getLimit_coin();
		if (payDialog1.getDiscount_sale() > 0) {
			double sale = payDialog1.getDiscount_sale();
			if (remain >= first_price * sale) {
				if (payDialog1.getIs_auto() == 0) {
					showBuyDialog(remain, sale, fromCache);
				} else {
					buyChapterEncrypted(payDialog1.getIs_auto());
				}
			} else {
				if (appContext.isUserLoggedInFlag()) {
					showConfirmDialog(remain, fromCache, sale);
				} else {
					showBuyDialog(remain, sale, fromCache);
				}
			}
		} else {
			double discount = payDialog1.getDiscount();
			if (remain >= first_price) {
				if (payDialog1.getIs_auto() == 0) {
					showBuyDialog(remain, discount, fromCache);
				} else {
					buyChapterEncrypted(payDialog1.getIs_auto());
				}
			} else {
				if (appContext.isUserLoggedInFlag()) {
					showConfirmDialog(remain, fromCache, discount);
				} else {
					showBuyDialog(remain, discount, fromCache);
				}
			}
		}
	}

	/**
	 * The dialog is created once and reused. Pressing back closes it and finishes the activity,
	 * and returning false leaves the key event unconsumed.
	 */
	private void showBuyDialog(int remain, double discount, boolean fromCache) {
		if (buyDialog == null) {
			buyDialog = new ChapterLockDialog(this);
			buyDialog.setListener(new PayDialogListener(this));
			buyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
						finish();
					}
					return false;
				}
			});
		}
		// The dialog is shown after a 200 ms delay with the balance, the discount and payDialog.
		new Handler().postDelayed(new ShowPayDialogRunnable(this, remain, discount), 200);
	}

	/**
	 * Requests the charge goods list from chargeGoodsListUrl; PayListCallback receives the balance
	 * and discount to fill the confirm dialog.
	 */
	private void showConfirmDialog(int remain, boolean fromCache, double discount) {
		if (confirmBuyDialog == null) {
			confirmBuyDialog = new PayLockDialog2(this);
			confirmBuyDialog.setPayListener(new PayDialogCallback2(this));
			confirmBuyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
						finish();
					}
					return false;
				}
			});
		}
		// Rebuilt so the list only ever describes the chapter currently open.
		chapterlist.clear();
		CartoonBookChapterInfo info = new CartoonBookChapterInfo();
		info.setBid(tutu_id);
		info.setCid(tutu_chapterid);
		info.setPrice(payDialog.getPrice());
		info.setName(chapterName);
		chapterlist.add(info);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getUserId());
		params.put("ui", 0);
		params.put("ui_id", 0);
		if (requestManager == null) {
			requestManager = new com.d.a.a.volley.VolleyDispatcher(this);
		}
		com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
		request.setParams(params);
		request.setUrl(UrlConfig.chargeGoodsListUrl);
		PayListCallback callback = new PayListCallback(this, remain, discount);
		requestManager.dispatch(request, callback);
	}

	/**
	 * Offline, only a toast is shown and no request is sent. Otherwise the user id is wrapped in
	 * SecrtInfo, serialized with Gson and encoded with EncryptMD5CustomAES. The encoded text goes
	 * out as en_secrt, signed, to preparePayUrl. PayInfoCallback gets the same encoder and
	 * is_auto.
	 */
	private void buyChapterEncrypted(int is_auto) {
		if (appContext.isNetworkConnected() == false) {
			Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			return;
		}
		chapterlist.clear();
		CartoonBookChapterInfo info = new CartoonBookChapterInfo();
		info.setBid(tutu_id);
		info.setCid(tutu_chapterid);
		info.setPrice(payDialog.getPrice());
		info.setName(chapterName);
		chapterlist.add(info);

		SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
		Gson gson = new Gson();
		String ident = gson.toJson(secrtInfo);
		EncryptMD5CustomAES md5CustomAES = new EncryptMD5CustomAES();
		ident = md5CustomAES.encode(ident, "YOUR_AES_KEY_16B");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ident_type", 0);
		params.put("en_secrt", ident);
		params.put("userid", appContext.getUserId());
		params.put("ui", 0);
		params.put("ui_id", 0);
		// The sign is computed over every other parameter and then added, so it never covers
		// itself.
		String sign = QuickAsy.getSign(params);
		params.put("sign", sign);

		DataRequest request = new DataRequest(requestManager, this, UrlConfig.preparePayUrl, 2,
				params, new PayInfoTypeToken2(this).getType(), false, new PayInfoCallback(this, md5CustomAES, is_auto));
		request.setParseMode(1);

		request.reload();
	}

	/**
	 * Encodes the client token the same way as buyChapterEncrypted and sends chapterlist as JSON
	 * under "cid". The sign uses the extra "confirm_buy_chapter" argument. ConfirmBuyCallback2
	 * handles the reply.
	 */
	void buyChapter(String client_token, int is_auto) {

		PayIdent payIdent = new PayIdent(client_token);
		Gson gson = new Gson();
		String ident = gson.toJson(payIdent);
		EncryptMD5CustomAES md5CustomAES = new EncryptMD5CustomAES();
		ident = md5CustomAES.encode(ident, "YOUR_AES_KEY_16B");
		String chaptersJson = gson.toJson(chapterlist);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ident_type", 0);
		params.put("en_secrt", ident);
		params.put("userid", appContext.getUserId());
		params.put("cid", chaptersJson);
		params.put("auto", is_auto);
		params.put("ui", 0);
		params.put("ui_id", 0);

		String sign = QuickAsy.getSign(params, "confirm_buy_chapter");
		params.put("sign", sign);

		DataRequest dataRequest = new DataRequest(requestManager, this, UrlConfig.confirmBuyChapterUrl,
				2, params, new ConfirmBuyTypeToken2(this).getType(), false, new ConfirmBuyCallback2(this));
		dataRequest.setParseMode(1);
		dataRequest.reload();

	}

	/**
	 * Runs the comment-count request again on every resume. If the user is now logged in while a
	 * pay dialog is open, the dialog is closed and the chapter reloaded in mode 0. The confirm
	 * dialog is checked first, and only one dialog is handled per resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		recordReadHistory();
		// Re-reads the application singleton so the login check below sees the current state.
		appContext = AppContext.getInstance();

		if (appContext.isUserLoggedInFlag()) {
			if (confirmBuyDialog != null && confirmBuyDialog.isShowing()) {
				dismissDialog(confirmBuyDialog);
				loadPages(0);
			} else if (buyDialog != null && buyDialog.isShowing()) {
				dismissDialog(buyDialog);
				loadPages(0);
			}
		}

	}

	/**
	 * Despite its name, this queries chapterCommentNumUrl with the user, book and chapter ids. The
	 * result goes to CommentCountCallback2, and errors go to EmptyErrorCallback.
	 */
	final void recordReadHistory() {
		int userId = AppUtils.getAppContext(this).getUserId();
		ApiRequest apiRequest = new ApiRequest(this, null, new CommentCountCallback2(this));
		apiRequest.setErrorListener(new EmptyErrorCallback(this));
		apiRequest.setUrl(UrlConfig.chapterCommentNumUrl);
		apiRequest.addParam("userid", userId);
		apiRequest.addParam("bookid", tutu_id);
		apiRequest.addParam("chapterid", tutu_chapterid);
		apiRequest.execute();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled and open dialogs closed so nothing outlives the window.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (requestManager != null) {
			requestManager.cancel();
			requestManager = null;
		}
		dismissDialog(buyDialog);
		dismissDialog(confirmBuyDialog);
		dismissDialog(loadingDialog);
	}

	/**
	 * Null-safe. Any exception from dismiss is swallowed, and cancel still runs afterwards.
	 */
	private void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
			}
			dialog.cancel();
		}
	}

	/**
	 * Follows the same local-or-network choice as setupPages but always passes chapter position 0
	 * and the given mode. It resets setIsfromdown(false) on every non-local path and always
	 * returns false.
	 */
	protected boolean loadPages(int mode) {

		int status = CartoonApiUtils.getDownloadStatus(tutu_id, tutu_chapterid, this);
		if (status != 0 && status != R.string.DOWN_LOADING) {
			img_loader.loadChapter(tutu_id, tutu_chapterid, 0, mode, true, false);
			loadingDialog.setIsfromdown(true);
		} else {
			if (appContext.isNetworkConnected()) {
				img_loader.refreshChapter(tutu_id, tutu_chapterid, 0, mode, true, false);
			} else if (!appContext.isNetworkConnected() && status == R.string.DOWN_LOADING) {
				img_loader.loadChapter(tutu_id, tutu_chapterid, 0, mode, true, false);
			}
			loadingDialog.setIsfromdown(false);
		}
		return false;
	}

	/**
	 * Does nothing for guests. For a logged-in user it posts a signed multipart request to
	 * viewBookUrl, with ui taken from mPageName. The reply goes to GetScoreCallback.
	 */
	public void requestBuyInfo() {
		if (appContext.isUserLoggedInFlag()) {
			int userId = appContext.getUserId();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ui_id", 0);
			params.put("ui", mPageName);
			params.put("bid", tutu_id);
			params.put("userid", userId);
			String sign = QuickAsy.getSign(params);
			params.put("sign", sign);
			com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
			request.setMultipart(true);
			request.setUrl(UrlConfig.viewBookUrl);
			request.setParams(params);
			GetScoreCallback callback = new GetScoreCallback(this);

			if (requestManager == null) {
				requestManager = new com.d.a.a.volley.VolleyDispatcher(this);
			}
			requestManager.dispatch(request, callback);
		}
	}

	public static void downloadChapter(int cartoonId, int chapterid, int chapterPos, boolean isLastChapter, Context context,
			String cartoon_name, String bookThumb, String chapter_name, String author, boolean isFromDown, int cartoonType, String cdn) {

		// The reader is launched with the page URL the request answers, or with the CDN base URL
		// when it fails.
		PageUrlRequest request = new PageUrlRequest(context, 0, new ChapterLaunchCallback(cartoonId, chapterid, chapterPos,
				isLastChapter, context, cartoon_name, bookThumb, chapter_name, author, isFromDown, cartoonType, cdn));
		// start2 begins the request; the activity itself is opened later through launch.
		request.start2();

	}

	/**
	 * context must be an Activity because of the cast below. The result is requested with code 10.
	 * The author extra is added only when non-null.
	 */
	public static void launch(int cartoonId, int cid, int cpos, boolean isLastChapter, Context context,
			String images, String cartoon_name, String bookThumb, String chapter_name, String author,
			boolean isFromDown, int cartoonType, String cdn) {
		Intent i = new Intent(context, TiaomanChapterReadActivity.class);
		i.putExtra("id", cartoonId);
		i.putExtra("cpos", cpos);
		i.putExtra("cid", cid);
		i.putExtra("isLastChapter", isLastChapter);
		i.putExtra("images", images);
		i.putExtra("bookname", cartoon_name);
		i.putExtra("bookthumb", bookThumb);
		if (author != null) {
			i.putExtra("author", author);
		}
		i.putExtra("isfromdown", isFromDown);
		i.putExtra("cartoontype", cartoonType);
		i.putExtra("cdn", cdn);
		i.putExtra("chaptername", chapter_name);
		((Activity) context).startActivityForResult(i, 10);
	}

	/**
	 * Opens the chapter's comment screen with request code 12. It passes the parsed comment count
	 * and adds the chapter name only when it is set.
	 */
	final void openComments() {
		Intent i = new Intent(TiaomanChapterReadActivity.this, TiaomanCommentActivity.class);
		i.putExtra("bookid", tutu_id);
		i.putExtra("bookname", bookName);
		i.putExtra("chapterid", tutu_chapterid);
		i.putExtra("isFromChapter", true);
		if (this.chapterName != null) {
			i.putExtra("chapter_name", this.chapterName);
		}
		int num = 0;
		try {
			num = Integer.parseInt(commentNum);
		} catch (Exception e) {

		}
		i.putExtra("chapter_comment_num", num);
		i.putExtra("thumb", bookThumb);
		i.putExtra("cdn", cdn);
		startActivityForResult(i, 12);
	}

	/**
	 * The title bar becomes visible only after the in animation finishes and is hidden only after
	 * the out animation finishes.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (in == animation) {
				title_layout.setVisibility(View.VISIBLE);
			} else if (out == animation) {
				title_layout.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * A null event or any code other than 17 or 18 is ignored. Code 18 asks for buy info again
	 * even when autoLoad is false. Code 17 only turns off the automatic request after free pages
	 * load.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEventBusMessage(EventBusMessage<String> event) {
		if (event != null) {
			int code = event.getCode();
			switch (code) {
				case 18:
					requestBuyInfo();
					break;
				case 17:
					autoLoad = false;
					break;

			}
		}
	}
}
