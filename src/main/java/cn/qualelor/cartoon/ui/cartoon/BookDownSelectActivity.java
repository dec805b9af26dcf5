/*
 * Lets the user pick chapters of a comic book to download, shows their combined size at the chosen
 * picture quality, and queues them with the book's download store. The book arrives as an intent
 * extra, and loadChapterList replaces its chapters with the server's list. onResume fetches the
 * user's purchase info and syncs each chapter's state with the download store. Selection lives in
 * selectedChapters, selectedCount and selectedSize, which toggleSelectAll, recalcSelectedSize and
 * addDownTask keep in step. checkSpaceThenDownload compares the size with free storage and then
 * calls prepareDownloadList, which separates pay- or limit-locked chapters: with none locked
 * addDownTask enqueues the selection, otherwise decidePayMethod chooses an auto-purchase prompt, a
 * buy dialog or a signed auto-payment request.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StatFs;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.dialog.DeleteDialog;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadOptions;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.download.DownloadDetailsActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.download.OffLineDownLoadActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDownSelectActivity extends BaseActivity {
	protected View backLayout;
	protected View qualityLayout;
	protected TextView titleText;
	protected TextView qualityText;
	protected PopupWindow qualityPopup;
	protected String[] qualityLabels;
	/**
	 * Index into qualityLabels; getChapterSize reads n_size for 1, l_size for 2 and the plain size
	 * otherwise, and onCreate replaces this default with the saved download quality.
	 */
	protected int qualityIndex = 1;
	protected GridView chapterGrid;
	protected CartoonBookDetailInfo bookInfo;
	protected ChapterAdapter chapterAdapter;
	/**
	 * True once select-all has been applied, so the next toggleSelectAll call takes the deselect
	 * branch; addDownTask sets it to true to reuse that branch.
	 */
	protected boolean allSelected;
	protected DownloadQueue downloadManager;
	protected CartoonDownloadData downloadStore;
	/**
	 * Chosen chapters: selectChapters appends to it, prepareDownloadList rebuilds it from the
	 * select flags in chapterList, and addDownTask empties it after enqueuing.
	 */
	protected List<CartoonBookChapterInfo> selectedChapters = new ArrayList();
	/**
	 * Cached chapter count, set by updateSelectedState, selectChapters and refreshDownloadState;
	 * toggleSelectAll does nothing while it is still 0.
	 */
	protected int chapterTotal;
	private SharedPreferences prefs;
	/**
	 * Storage path measured by StatFs; read from the down_path preference, defaulting to the SD
	 * root.
	 */
	private String downPath;
	private CartoonDownloadData cacheStore;
	private TextView freeSizeText;
	private RelativeLayout selectAllLayout, startDownLayout;
	TextView selectAllText, startDownText;
	private TextView downManagerText;
	String[] qualityNames;
	TextView sortText;
	DeleteDialog spaceDialog;
	/**
	 * List the grid shows; once the server list arrives it is ordered by descending chapterIndex,
	 * and prepareDownloadList derives chapter positions from this order.
	 */
	protected List<CartoonBookChapterInfo> chapterList = new ArrayList();
	private ArrayList<DownloadTask> pendingItems;
	private TextView chapterCountText, chapterSizeText;
	private RelativeLayout selectChapterLayout;

	/**
	 * prepareDownloadList sets it to the number of chapters it just picked, and
	 * refreshDownloadState sets it to the number found in the store; addDownTask compares it with
	 * the chapter total to lock the select-all button.
	 */
	private long downloadedCount;
	protected String picBaseUrl = UrlConfig.cdnBaseUrl;
	AppContext appContext;
	VolleyDispatcher requestManager;
	PayDialogBean payBean;
	/**
	 * Sum of the prices of the locked chapters in the current selection, accumulated only while
	 * payBean exists; decidePayMethod compares it with the user's coins.
	 */
	int lockedPriceSum = 0;
	// 收费章节总数
	int lockedCount = 0;

	PayReadDialog autoBuyDialog;
	PayDialog buyDialog;
	PromptSelectTextDialog promptDialog;
	ArrayList<Integer> selectedCids;
	/**
	 * Selected chapters whose lock type is pay or limit, sorted by descending chapterIndex; it
	 * stays null until prepareDownloadList first runs.
	 */
	ArrayList<CartoonBookChapterInfo> lockedChapters = null;

	/**
	 * Name of the last locked chapter met in selection order; both pay dialogs receive it.
	 */
	String lastLockedName = "";
	boolean checkedFlag = false;
	/**
	 * onResume registers it on the download store and onDestroy removes it, so store callbacks
	 * stop reaching a destroyed activity.
	 */
	CartoonDownloadData.DownloadListener downloadListener = new ChapterDownloadListener(
			this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_down_select);
		// 统计事件
		HashMap<String, String> event2 = new HashMap<String, String>();
		String name = "进入下载选择页";
		event2.put(name, name);
		String event_pv = "event_cartoon_download_pv";
		String event_uv = "event_cartoon_download_uv";
		EventSender.trackEvent(this, event2, event_pv, event_uv, 238);
		pendingItems = new ArrayList();
		if (prefs == null) {
			prefs = AppSettings.getPreferences(this);
		}
		// getFreeSpaceText below measures this path, so it has to be read first.
		downPath = prefs.getString("down_path", AppSettings.SD_ROOT_PATH);
		setPageName("BookDownSelectActivity");
		requestManager = new VolleyDispatcher(this);
		bookInfo = (CartoonBookDetailInfo) getIntent().getSerializableExtra(
				"bookinfo");
		// The grid starts from a reversed copy of the intent's chapters; onChapterListLoaded later
		// swaps in the sorted server list.
		chapterList = getChapterListCopy();
		Collections.reverse(chapterList);
		appContext = (AppContext) getApplicationContext();
		requestBookInfo();
		backLayout = findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new FinishClickListener(
				this));
		qualityText = (TextView) findViewById(R.id.quality_txt);
		qualityNames = getResources().getStringArray(R.array.pic_quality);
		int qualityscount = qualityNames.length;
		// The label first shows the Wi-Fi quality, or index 2 when that is out of range, but
		// setQuality below overwrites it with the saved download quality.
		int qindex = appContext.getWifiQuality();
		if (qindex > -1 && qindex < qualityscount) {
			qualityText.setText(qualityNames[qindex]);
		} else {
			qualityText.setText(qualityNames[2]);
		}
		// This has to be set before setQuality, which indexes into it.
		qualityLabels = getResources().getStringArray(R.array.pic_quality);
		qualityLayout = findViewById(R.id.quality_layout);
		qualityLayout.setOnClickListener(new QualityClickListener(
				this));
		qualityIndex = AppUtils.getAppContext((Context) this).getDownQuality();
		// needCheck false skips the network prompt; nothing is selected yet, so recalcSelectedSize
		// has no effect and only the label and the saved index change.
		setQuality(qualityIndex, false);
		titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText(R.string.down_select);
		freeSizeText = (TextView) findViewById(R.id.freeSize);
		freeSizeText.setText(getFreeSpaceText());
		selectAllLayout = (RelativeLayout) findViewById(R.id.rl_select_all_chapter);
		selectAllText = (TextView) findViewById(R.id.select_all_chapter);
		startDownLayout = (RelativeLayout) findViewById(R.id.rl_start_down);
		startDownText = (TextView) findViewById(R.id.start_down);
		selectAllText.setSelected(true);
		chapterCountText = (TextView) findViewById(R.id.chapterCount);
		chapterSizeText = (TextView) findViewById(R.id.chapterSize);
		selectChapterLayout = (RelativeLayout) findViewById(R.id.rl_select_chapter);
		downManagerText = (TextView) findViewById(R.id.down_manager);
		downManagerText
				.setOnClickListener(new DownloadManageClickListener(
						this));
		sortText = (TextView) findViewById(R.id.sort_chapter);
		sortText.setOnClickListener(new SortClickListener(
				this));
		updateBottomBar(false);
		downloadManager = DownloadQueue.getInstance();
		// Without a book there is no download store, and the adapter receives null.
		if (bookInfo != null)
			downloadStore = downloadManager.getDownData(bookInfo.getId(), this);
		selectAllLayout
				.setOnClickListener(new SelectPageClickListener(
						this));
		startDownLayout
				.setOnClickListener(new StartDownloadClickListener(
						this));
		// Start stays inert until a selection exists; updateBottomBar(true) enables it.
		startDownLayout.setClickable(false);
		startDownText.setEnabled(false);
		chapterGrid = (GridView) findViewById(R.id.chapter_grid);
		chapterAdapter = new ChapterAdapter(this, this.chapterList,
				new BookDownItemClickListener(this),
				this.downloadStore);
		chapterGrid.setAdapter(chapterAdapter);
		loadChapterList();
	}





	/**
	 * Starts a page request of type 0; BookDownTitleListener handles its result.
	 */
	private void requestBookInfo() {
		new PageUrlRequest(this, 0, new BookDownTitleListener(this)).start2();

	}

	/**
	 * Flips between selecting every eligible chapter and clearing the selection, swapping the
	 * button label; it does nothing until chapterTotal has been set to a non-zero count.
	 */
	final void toggleSelectAll() {
		if (chapterTotal != 0) {
			if (this.allSelected) {
				String allSel = this.getResources().getString(R.string.bsAllSel);
				selectAllText.setText(allSel);
				// The count is zeroed before updateSelectedState so that its selectedCount <
				// chapterTotal guard passes and the start text gets the idle color.
				selectedCount = 0;
				allSelected = false;
				// 用户点击全不选时，把所有选定的状态置为否
				updateSelectedState(0);
				updateBottomBar(false);
			} else {
				// ================全选按钮添加统计=====================================================
				HashMap<String, String> event2 = new HashMap<String, String>();
				String name = "下载选择页_全选按钮";
				event2.put(name, name);
				String event_pv = "event_cartoon_download_checkall_pv";
				String event_uv = "event_cartoon_download_checkall_uv";
				EventSender.trackEvent(this, event2, event_pv, event_uv, 241);
				// =====================================================================================

				String allCancel = this.getResources().getString(
						R.string.bsAllCancel);
				selectAllText.setText(allCancel);
				allSelected = true;
				// 用户点击全选时，将未选定的章节设置为已选定状态
				selectChapters(1);
				updateBottomBar(true);
			}
		}

	}

	/**
	 * Shows the count and size summary and makes Start usable when visible is true; when false it
	 * hides the summary and disables Start.
	 */
	void updateBottomBar(boolean visible) {
		startDownLayout.setClickable(visible);
		startDownText.setEnabled(visible);
		if (visible) {
			selectChapterLayout.setVisibility(View.VISIBLE);
			startDownText.setEnabled(true);
			chapterCountText.setText(selectedCount + "个章节共");
			chapterSizeText.setText(FileUtils.formatSize(selectedSize));
		} else {
			selectChapterLayout.setVisibility(View.GONE);
		}
	}

	final List<CartoonBookChapterInfo> getChapterListCopy() {
		// Only the list is cloned, so select flags set on its elements change the chapter objects
		// the adapter displays; every call builds a fresh list, and a missing book or list gives
		// an empty one.
		return bookInfo != null && bookInfo.getChapterList() != null ? (List) bookInfo.getChapterList().clone() : new ArrayList();
	}

	protected int selectedCount;
	protected int selectedSize;

	/**
	 * 将已选定的章节设为给定的选定状态
	 *
	 * @param action
	 *            0-未选定
	 */
	private void updateSelectedState(int action) {
		chapterTotal = this.getChapterListCopy().size();
		// Resets selectedSize and selectedChapters, then applies action to each selected chapter
		// not flagged isNotSelect, so a deselect leaves the selection fully empty.
		if (selectedCount < chapterTotal) {
			boolean updateFlag = false;
			selectedSize = 0;
			selectedChapters.clear();
			// 只更新那些选定状态为true的数据
			for (int i = 0; i < chapterTotal; i++) {
				CartoonBookChapterInfo chapterInfo = this.getChapterListCopy()
						.get(i);
				if (!chapterInfo.isNotSelect() && chapterInfo.isSelect()) {
					chapterInfo.setSelect(action);
					updateFlag = true;
				}
			}
			if (selectedCount > 0) {
				startDownText.setTextColor(getResources().getColor(
						R.color.update_txt_color));
			} else {
				startDownText.setTextColor(getResources().getColor(
						R.color.comment_txt_color));
			}
			if (updateFlag)
				this.chapterAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 只处理状态不是selected的数据
	 *
	 * action:0:未选定，1：已选定
	 *
	 */
	private void selectChapters(int action) {
		chapterTotal = this.getChapterListCopy().size();
		// Skipped once every chapter is counted as selected.
		if (selectedCount < chapterTotal) {
			boolean updateFlag = false;
			for (int i = 0; i < chapterTotal; i++) {
				CartoonBookChapterInfo chapterInfo = this.getChapterListCopy()
						.get(i);
				// Chapters already selected are skipped so they are not counted or added twice,
				// and chapters flagged isNotSelect are never picked; with 10 chapters, 3 picked
				// and 2 flagged, 5 are added and selectedCount becomes 8.
				if (chapterInfo.isNotSelect() || chapterInfo.isSelect()) {
					continue;
				} else {
					chapterInfo.setSelect(action);
					if (action == 1) {
						selectedSize += getChapterSize(chapterInfo);
						selectedChapters.add(chapterInfo);
						selectedCount++;
					}
					updateFlag = true;
				}
			}
			if (selectedCount > 0) {
				startDownText.setTextColor(getResources().getColor(
						R.color.update_txt_color));
			} else {
				startDownText.setTextColor(getResources().getColor(
						R.color.comment_txt_color));
			}
			if (updateFlag)
				this.chapterAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs only with a non-zero selection size; if the size exceeds the free bytes it shows the
	 * low-space dialog, whose callback decides what follows, otherwise it goes straight to
	 * prepareDownloadList.
	 */
	final void checkSpaceThenDownload() {
		if (selectedSize != 0) {
			if (selectedSize > getFreeSpaceBytes()) {
				if (spaceDialog == null) {
					spaceDialog = new DeleteDialog(this);
				}
				spaceDialog.setFirstTitleRes(R.string.space_less_than);
				spaceDialog.setTipTextRes(R.string.downtips);
				spaceDialog.setSecondTitleRes(R.string.downcontent);
				spaceDialog.setTipVisible(true);
				spaceDialog
						.setCallback(new BookDownDialogListener(
								this));
				spaceDialog.show();
			} else {
				prepareDownloadList();
			}
		}
	}

	/**
	 * 准备下载列表。 首先剔除已点选，但处于下载队列状态中的章节。 正序已排好序的集合。
	 */
	final void prepareDownloadList() {
		int chapterIterator;

		// Rebuilds the selection from the select flags and leaves out chapters already held as
		// normal tasks in the download store.
		if (chapterList != null && chapterList.size() != 0) {
			selectedChapters.clear();
			downloadedCount = 0;
			for (int chapterNum = 0; chapterNum < chapterList.size(); chapterNum++) {
				if (chapterList.get(chapterNum).isSelect()
						&& !downloadStore.containsNormalTaskId(chapterList
								.get(chapterNum).getCid())) {

					// The position follows the displayed order: in the mode whose label matches
					// this text it is the list index, otherwise it is counted from the end, so
					// with 5 chapters index 1 gets position 1 or 3.
					if (sortText.getText().equals("倒序")) {
						chapterList.get(chapterNum).setPosition(chapterNum);
					} else {
						chapterList.get(chapterNum).setPosition(
								chapterList.size() - chapterNum - 1);
					}
					selectedChapters.add(chapterList.get(chapterNum));
					downloadedCount++;
				}
			}
		}

		int lockType;
		// The lock totals are reset here because the loop below adds to them; on the first call
		// they still hold their initial 0.
		if (lockedChapters == null) {
			lockedChapters = new ArrayList<CartoonBookChapterInfo>();
		} else {
			lockedChapters.clear();
			lastLockedName = "";
			this.resetLockedTotals();
		}
		for (chapterIterator = 0; chapterIterator < selectedChapters.size(); chapterIterator++) {
			lockType = selectedChapters.get(chapterIterator).getLock_type();
			if (lockType == AppConstants.LOCK_TYPE_PAY || lockType == AppConstants.LOCK_TYPE_LIMIT) {
				lockedChapters.add(selectedChapters.get(chapterIterator));
				lastLockedName = selectedChapters.get(chapterIterator).getName();
				// Prices are summed only when purchase info has arrived, but the locked count
				// always grows.
				if (payBean != null) {
					lockedPriceSum = selectedChapters.get(chapterIterator)
							.getPrice() + lockedPriceSum;
				}

				lockedCount += 1;
			}
		}
		// Locked chapters are sorted by descending chapterIndex; confirmBuyChapters sends their
		// ids in this order.
		Collections.sort(lockedChapters, new ChapterIndexDescComparator());

		// If locked chapters exist but payBean is still null, nothing happens here.
		if (lockedCount == 0) {
			addDownTask();
		} else if (payBean != null) {
			decidePayMethod();
		}
	}

	/**
	 * When logged in, fetches the purchase info for this book through PayInfoCallback; when logged
	 * out, creates an empty PayDialogBean and reopens an existing buy dialog if locked chapters
	 * are waiting.
	 */
	final void requestPayInfo() {
		int uid;
		uid = this.appContext.getUserId();
		if (appContext.isUserLoggedInFlag()) {
			ApiRequest payRequest = new ApiRequest(this, PayDialogBean.class,
					new PayInfoCallback(this));
			payRequest.setUrl(UrlConfig.chapterBuyinfoUrl);
			// The cid parameter carries the book id, or 0 when there is no book.
			payRequest.addParam("cid", bookInfo != null ? bookInfo.getId() : 0);
			payRequest.addParam("userid", uid);
			payRequest.execute();
		} else {
			if (payBean == null) {
				payBean = new PayDialogBean();
			}
			if (this.buyDialog != null && !this.buyDialog.isShowing()
					&& lockedChapters != null && lockedChapters.size() != 0) {
				this.buyDialog.show();
			}
		}

	}

	final void decidePayMethod() {
		int infoCoin = 0;
		// The available balance is coin plus limit_coin.
		infoCoin = payBean.getCoin() + payBean.getLimit_coin();

		double dis = 0;
		if (payBean.getDiscount_sale() > 0) {
			dis = payBean.getDiscount_sale();
		} else {
			dis = payBean.getDiscount();
		}
		// With a sale discount the discounted total is compared, e.g. balance 80+20=100 against
		// 0.8×120=96, which is affordable; without a sale the plain sum of 120 is compared and the
		// buy dialog opens. When affordable, is_auto 0 opens the auto-purchase prompt and any
		// other value requests payment directly.
		if (payBean.getDiscount_sale() > 0) {
			if (infoCoin >= dis * lockedPriceSum) {
				if (payBean.getIs_auto() == 0) {
					this.showAutoBuyDialog(infoCoin);
					return;
				}

				requestAutoPayment(payBean.getIs_auto());
			} else {
				this.showBuyDialog(infoCoin);
			}

		} else if (infoCoin >= lockedPriceSum) {
			if (payBean.getIs_auto() == 0) {
				this.showAutoBuyDialog(infoCoin);
			} else {
				requestAutoPayment(payBean.getIs_auto());
			}
			// 可购买，能否自动购买
		} else {
			// 不可购买
			this.showBuyDialog(infoCoin);
		}

	}

	/**
	 * Builds the auto-purchase dialog on first use and fills it with the balance, the effective
	 * discount, the last locked name and the locked chapters.
	 */
	private void showAutoBuyDialog(int coin) {
		if (this.autoBuyDialog == null) {
			this.autoBuyDialog = new PayReadDialog(this,
					new DownloadUnlockListener(this));
		}

		double dis = 0;
		String title = this.bookInfo.getTitle();
		String coinStr = coin + "";
		if (payBean.getDiscount_sale() > 0) {
			dis = payBean.getDiscount_sale();
		} else {
			dis = payBean.getDiscount();
		}
		this.autoBuyDialog.bindData(title, coinStr, dis, this.lastLockedName,
				this.lockedChapters, this.payBean);
		this.autoBuyDialog.show();
	}

	/**
	 * The price parameter receives the balance from decidePayMethod. The dialog is built on first
	 * use and filled; only the logged-out branch shows it here, while the logged-in branch first
	 * requests the charge goods list for ChangeGoodsCallback.
	 */
	private void showBuyDialog(int price) {
		if (this.buyDialog == null) {
			this.buyDialog = new PayDialog(this,
					new DownloadPayListener(this));
		}
		double dis;
		String title = this.bookInfo.getTitle();
		String coinStr = price + "";
		if (payBean.getDiscount_sale() > 0) {
			dis = payBean.getDiscount_sale();
		} else {
			dis = payBean.getDiscount();
		}
		this.buyDialog.bindChapters(title, coinStr, lastLockedName,
				lockedChapters, this.payBean, dis);
		AppContext hasLogin = (AppContext) this.getApplicationContext();
		if (hasLogin.isUserLoggedInFlag()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userid", hasLogin.getUserId());
			map.put("ui", 0);
			map.put("ui_id", 0);
			// The dispatcher is recreated if onDestroy has already cleared it.
			if (requestManager == null)
				requestManager = new VolleyDispatcher(this);
			LoadingDialog2 loding = new LoadingDialog2(this);
			loding.setParams(map);
			loding.setUrl(UrlConfig.chargeGoodsListUrl);
			ChangeGoodsCallback changCallback = new ChangeGoodsCallback(this);
			requestManager.dispatch(loding, changCallback);
		} else {
			this.buyDialog.show();
		}
	}

	/**
	 * 请求自动购买
	 * */
	private void requestAutoPayment(int is_auto) {
		// Without a network connection it only shows a toast.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			return;
		} else {
			SecrtInfo bean = new SecrtInfo(appContext.getUserId());
			Gson gson = new Gson();
			String json = gson.toJson(bean);
			EncryptMD5CustomAES e=new EncryptMD5CustomAES();
			String string = e.encode(json,
					"YOUR_AES_KEY");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ident_type", 0);
			map.put("en_secrt", string);
			map.put("userid", appContext.getUserId());
			map.put("ui", 0);
			map.put("ui_id", 0);
			// The sign is added last, so it is computed over all the other parameters.
			map.put("sign", QuickAsy.getSign(map));
			DataRequest identRequest = new DataRequest(
					BookDownSelectActivity.this.requestManager, this,
					UrlConfig.preparePayUrl, 2, map, new PayInfoTypeToken(
							BookDownSelectActivity.this).getType(), false,
					new PayIdentCallback2(BookDownSelectActivity.this,
							e,is_auto));
			// Parse mode 1 is set before reload sends the request; PayIdentCallback2 receives the
			// encoder and is_auto to continue the purchase.
			identRequest.setParseMode(1);
			identRequest.reload();
		}
	}

	/**
	 * 确认购买收费章节
	 */
	void confirmBuyChapters(String ident, int auto) {
		// Sends the encrypted identity and the ids of the locked chapters to the confirm-buy
		// endpoint, with the result going to BookDownloadListener; lockedChapters has to be filled
		// by prepareDownloadList first.
		PayIdent payIdent = new PayIdent(ident);
		Gson gson = new Gson();
		String json = gson.toJson(payIdent);
		String secrt = new EncryptMD5CustomAES().encode(json, "YOUR_AES_KEY");
		if (selectedCids == null) {
			selectedCids = new ArrayList<Integer>();
		} else {
			selectedCids.clear();
		}
		for (int i = 0; i < lockedChapters.size(); i++) {
			selectedCids.add(Integer.valueOf(lockedChapters.get(i).getCid()));
		}
		// Gson turns the id list into a JSON array string, e.g. [12,11] in the descending order
		// set by prepareDownloadList.
		String cids = gson.toJson(selectedCids);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ident_type", 0);
		map.put("en_secrt", secrt);
		map.put("userid", appContext.getUserId());
		map.put("cid", cids);
		map.put("auto", auto);
		map.put("ui", 0);
		map.put("ui_id", 0);
		// This sign is computed with the confirm_buy_chapter action name, unlike the one in
		// requestAutoPayment.
		map.put("sign", QuickAsy.getSign(map, "confirm_buy_chapter"));
		DataRequest buyRequest = new DataRequest(this.requestManager, this,
				UrlConfig.confirmBuyChapterUrl, 2, map,
				new ConfirmBuyTypeToken(this).getType(), false,
				new BookDownloadListener(this));
		buyRequest.setParseMode(1);
		buyRequest.reload();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 100, the returned cur_coin replaces the coin balance and the payment
		// decision runs again with it.
		if (requestCode == 100 && data != null) {
			String coins = data.getStringExtra("cur_coin");// 取出当前金币
			if (coins != null) {
				int cuCoins = Integer.parseInt(coins);
				payBean.setCoin(cuCoins);
			}

			Toast.makeText(BookDownSelectActivity.this, "充值成功",
					Toast.LENGTH_SHORT).show();
			decidePayMethod();
		}
	}

	/**
	 * Zeroes both lock totals so prepareDownloadList can accumulate them from scratch.
	 */
	private void resetLockedTotals() {
		lockedPriceSum = 0;
		lockedCount = 0;
	}

	/**
	 * Enqueues every selected chapter that the store holds neither as a normal nor a downloading
	 * task, posts a progress notification that opens the download details for this book, then
	 * clears the selection.
	 */
	final void addDownTask() {
		// 重置选定数量
		this.selectedCount = 0;
		// 将选定的章节组织成一个有序集合
		Collections.sort(selectedChapters, new ChapterIndexAscComparator());
		// Once every chapter is counted, select-all and Start are disabled.
		if (downloadedCount >= this.getChapterListCopy().size()) {
			selectAllLayout.setClickable(false);
			selectAllText.setText("全选");
			selectAllText.setEnabled(false);
			startDownText.setEnabled(false);
		} else {
			selectAllLayout.setClickable(true);
		}
		int len = selectedChapters.size();
		DownloadOptions options;
		// The text is the loading label, a space and the title, followed directly by the first
		// chapter's name and, for several chapters, a space and the etc label.
		String finalMsgStr = this.getResources().getString(
				R.string.down_loading)
				+ " " + bookInfo.getTitle();
		for (int i = 0; i < len; i++) {
			CartoonBookChapterInfo chapter = selectedChapters.get(i);
			if (i == 0) {
				finalMsgStr += chapter.getName();
				if (len > 1) {
					finalMsgStr += " "
							+ this.getResources()
									.getString(R.string.etc);
				}
			}
			int chapterId = chapter.getCid();
			if (!this.downloadStore.containsNormalTaskId(chapterId)
					&& !this.downloadStore.containsDowningTask(chapterId)) {
				options = new DownloadOptions();
				// The fields are filled as the enqueue call expects: state holds the chapter id,
				// mode the book id, count the quality index, and totalSize the size at that
				// quality.
				options.state = chapter.getCid();
				options.mode = bookInfo.getId();
				options.observer = downloadManager;
				options.downloadData = downloadStore;
				options.context = this;
				options.enabled = true;
				options.path = picBaseUrl;
				options.count = qualityIndex;
				options.totalSize = getChapterSize(chapter);
				CartoonApiUtils.enqueueChapterDownload(options, chapter,
						bookInfo, 0);

			}
		}
		this.selectedChapters.clear();
		Intent intent = new Intent(this, DownloadDetailsActivity.class);
		intent.putExtra("id", bookInfo.getId());
		intent.putExtra("author", bookInfo.getAuthor());

		NotificationHelper.showProgressNotification(this, bookInfo.getId(),
				finalMsgStr, finalMsgStr, 100, 0, false, intent);

		// Forcing allSelected to true makes toggleSelectAll take its deselect branch, which resets
		// the label, the count and the select flags and hides the summary.
		allSelected = true;
		selectedSize = 0;
		this.toggleSelectAll();
		this.chapterAdapter.notifyDataSetChanged();
		AppContext isSave = AppUtils.getAppContext((Context) this);
		isSave.setSaveDownTip(isSave.isSaveDownTip());
	}

	/**
	 * 修改状态
	 */
	public void refreshDownloadState() {
		// Recounts chapters the store already holds: downloading ones are marked as downloaded,
		// normal tasks get select state 2, and other unselected chapters are reset to 0. It then
		// sets which buttons respond: everything is locked when all chapters are counted, and with
		// nothing selected only select-all responds.
		downloadedCount = 0;
		chapterTotal = this.getChapterListCopy().size();
		if (chapterTotal == 0) {
			selectAllText.setTextColor(this.getResources().getColor(
					R.color.book_txt_color));
			startDownText.setTextColor(this.getResources().getColor(
					R.color.book_txt_color));
		} else {
			for (int i = 0; i < chapterTotal; i++) {
				CartoonBookChapterInfo chapterInfo = this.getChapterListCopy()
						.get(i);
				int cid = chapterInfo.getCid();
				if (downloadStore.containsDowningTask(cid)) {
					chapterInfo.setIsDownload(true);
					downloadedCount += 1;
				} else if (downloadStore.containsDowningTask(cid)
						|| downloadStore.containsNormalTaskId(cid)) {
					downloadedCount += 1;
					chapterInfo.setSelect(2);
				} else {
					if (!chapterInfo.isSelect()) {
						chapterInfo.setSelect(0);
					}
				}
			}
			if (downloadedCount >= chapterTotal) {
				selectAllLayout.setClickable(false);
				selectAllText.setEnabled(false);
				startDownText.setEnabled(false);
			} else if (downloadedCount == 0 && selectedCount == 0) {
				selectAllLayout.setClickable(true);
				selectAllText.setEnabled(true);
				startDownText.setEnabled(false);
			} else if (selectedCount == 0) {
				selectAllLayout.setClickable(true);
				selectAllText.setEnabled(true);
				startDownText.setEnabled(false);
			} else {
				selectAllLayout.setClickable(true);
				selectAllText.setEnabled(true);
				startDownText.setEnabled(true);
			}
		}
	}

	public void refreshAdapter() {
		if (chapterAdapter != null) {
			chapterAdapter.notifyDataSetChanged();
		}
	}

	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so a login or purchase made elsewhere updates the
		// purchase info and the download state.
		requestPayInfo();
		refreshDownloadState();
		if (downloadStore != null && downloadListener != null) {
			downloadStore.setListener(downloadListener);
		}
		refreshAdapter();
		if (qualityPopup != null) {
			qualityPopup.dismiss();
		}
	}

	/**
	 * Any exception from dismiss is swallowed, and cancel is called whether or not the dialog was
	 * showing.
	 */
	private void dismissDialog(Dialog d) {
		if (d != null) {
			try {
				if (d.isShowing()) {
					d.dismiss();
				}
			} catch (Exception e) {
			}
			d.cancel();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		dismissDialog(buyDialog);
		dismissDialog(autoBuyDialog);
		// Detaching the listener keeps the store from calling into this finished activity.
		if (downloadStore != null)
			downloadStore.setListener((CartoonDownloadData.DownloadListener) null);
		if (requestManager != null) {
			// The dispatcher is stopped, its requests cancelled, and the field cleared;
			// showBuyDialog recreates it if needed.
			requestManager.stop();
			requestManager.cancel();
			requestManager = null;
		}
	}

	/**
	 * Clears the select flag on the chapters in selectedChapters, but leaves the list, the count
	 * and the size unchanged.
	 */
	final void clearSelection() {
		int len = this.selectedChapters.size();
		for (int i = 0; i < len; i++) {
			CartoonBookChapterInfo chapter = selectedChapters.get(i);
			if (chapter.isSelect()) {
				chapter.setSelect(0);
			}
		}
	}

	protected void onBackKeyDown() {
		super.onBackKeyDown();
		clearSelection();
	}

	/**
	 * Applies the quality when no check is asked for or when checkNetworkAndAlert returns false;
	 * it then saves the index and recomputes the selected size.
	 */
	protected void setQuality(int quality, boolean needCheck) {
		if (!needCheck
				|| !AppUtils.getAppContext((Context) this).checkNetworkAndAlert()) {
			qualityIndex = quality;
			qualityText.setText(qualityLabels[qualityIndex]);
			appContext.setDownQuality(qualityIndex);
			recalcSelectedSize();
		}
	}

	/**
	 * 切换图片质量后重新计算选中总大小
	 */
	protected void recalcSelectedSize() {
		// Does nothing with an empty selection; otherwise it re-sums the sizes at the new quality
		// and refreshes the summary.
		if (selectedCount > 0) {
			selectedSize = 0;
			int chapterTotal = selectedChapters.size();
			for (int i = 0; i < chapterTotal; i++) {
				CartoonBookChapterInfo chapterInfo = selectedChapters.get(i);
				if (chapterInfo != null) {
					selectedSize += getChapterSize(chapterInfo);
				}
			}
			updateBottomBar(true);
		}
	}

	/**
	 * 返回正确的漫画大小。根据quality来判断。
	 */
	protected long getChapterSize(CartoonBookChapterInfo chapter) {
		long size;
		size = chapter.getSize();
		// Quality 0 or any index other than 1 and 2 keeps the plain size.
		if (qualityIndex == 1) {
			size = chapter.getN_size();
		} else if (qualityIndex == 2) {
			size = chapter.getL_size();
		}
		return size;
	}

	public String getFreeSpaceText() {
		// Free bytes are available blocks times block size, e.g. 1,000,000 blocks of 4096 bytes
		// give 4,096,000,000 bytes, formatted for display.
		StatFs stat = new StatFs(downPath);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long freeSpace = availableBlocks * blockSize;
		return FileUtils.formatSize(freeSpace);
	}

	/**
	 * Same computation as getFreeSpaceText, returned as raw bytes for the space check in
	 * checkSpaceThenDownload.
	 */
	public long getFreeSpaceBytes() {
		StatFs stat = new StatFs(downPath);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long freeSpace = availableBlocks * blockSize;
		return freeSpace;
	}

	public void openDownloadManager() {
		AppUtils.startActivity(this, OffLineDownLoadActivity.class);
	}

	private class ChapterIndexAscComparator implements Comparator {
		public ChapterIndexAscComparator() {
		}

		public int compare(Object o1, Object o2) {
			CartoonBookChapterInfo info1 = (CartoonBookChapterInfo) o1;
			CartoonBookChapterInfo info2 = (CartoonBookChapterInfo) o2;
			// Sorts by ascending chapterIndex; indices 3 and 7 give -4, so 3 comes first.
			return info1.getChapterIndex() - info2.getChapterIndex();
		}
	}

	private class ChapterIndexDescComparator implements Comparator {
		public ChapterIndexDescComparator() {
		}

		public int compare(Object o1, Object o2) {
			CartoonBookChapterInfo info1 = (CartoonBookChapterInfo) o1;
			CartoonBookChapterInfo info2 = (CartoonBookChapterInfo) o2;
			// Operands are swapped to sort by descending chapterIndex.
			return info2.getChapterIndex() - info1.getChapterIndex();
		}
	}






	/**
	 * Requests the signed chapter list for the book's bookid and the current user;
	 * ChapterListCallback receives the result.
	 */
	private void loadChapterList() {
		if (bookInfo != null) {
			OkHttpUtils.get()
					.url(UrlConfig.chapterListUrl)
					.addParams("id", String.valueOf(bookInfo.getBookid()))
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("view_type", "0")
					.sign(true, "get_chapter_list").build()
					.execute(new ChapterListCallback(this));
		}
	}

	void onChapterListLoaded(BaseBean<CartoonChapterObj> baseBean) {
		CartoonChapterObj dataObj;
		// Only code 0 with data and a book goes on; any other response leaves the current list in
		// place.
		if (baseBean != null && baseBean.getCode() == 0) {
			dataObj = baseBean.getData();
			if (dataObj != null && bookInfo != null) {
				bookInfo.setCdn(dataObj.getCdn());
				ArrayList<CartoonBookChapterInfo> listObj = dataObj.getData();
				int lockType = dataObj.getLock_type();
				// An empty server list returns early and keeps the chapters already shown.
				if (listObj == null || listObj.size() == 0) {
					return;
				}
				// The old list is emptied before being replaced; chapterList holds a separate
				// clone and is unaffected.
				if (bookInfo.getChapterList() != null)
					bookInfo.getChapterList().clear();
				bookInfo.setChapterList(listObj);
				bookInfo.setLock_type(lockType);

				for (int j = 0; j < listObj.size(); j++) {
					if (this.downloadStore != null) {
						if (listObj != null && listObj.get(j) != null
								&& listObj.get(j).getCid() > 0) {
							// chapterIndex is taken from page only when a download store exists
							// and the cid is positive; the comparators sort by this value.
							listObj.get(j).setChapterIndex(
									listObj.get(j).getPage());
							// Chapters already downloading are marked as downloaded and get select
							// state 2.
							if (downloadStore.containsDowningTask(listObj.get(j).getCid())) {
								ArrayList<CartoonBookChapterInfo> list = listObj;
								int i = j;
								list.get(i).setIsDownload(true);
								listObj.get(j).setSelect(2);
							}
						}
					}
				}
				// The grid gets a fresh copy sorted by descending chapterIndex, and
				// prepareDownloadList later computes positions from this order.
				chapterList = getChapterListCopy();
				Collections.sort(chapterList, new ChapterIndexDescComparator());
				chapterAdapter.setChapters(chapterList);
				refreshAdapter();
			}
		}
	}

}
