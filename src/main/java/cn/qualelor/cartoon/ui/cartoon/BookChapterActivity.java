/*
 * Shows a book's chapters in a grid, keeps each chapter's download mark in step with the shared
 * download queue, and drives the chapter purchase flow. Chapter data arrives with the launching
 * intent. When needRefresh is set, the next resume reloads it from the chapter-list endpoint, and
 * onChapterListLoaded copies the result into bookDetail. sortChapters then reorders the list by
 * page and hands it to the adapter. For a paid chapter, handlePayInfo compares coinBalance with
 * chapterPrice and opens the buy dialog, opens the recharge dialog, or buys automatically through
 * autoBuyChapter. Network callbacks and listeners are built with this activity, and handlePayInfo
 * reads currentChapter, chapterPrice, coinBalance, discountRatio and payInfo, so those need values
 * before it runs.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterListAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 章节列表
 */
public class BookChapterActivity extends BaseActivity {

    /**
     * EXTRA_ID:(漫画id).
     */
    public static final String EXTRA_ID = "id";

    /**
     * chapterGridView:(章节展示).
     */
    protected GridView chapterGridView;

    /**
     * bookDetail:(漫画信息)
     */
    protected CartoonBookDetailInfo bookDetail;

    /**
     * chapterAdapter:(章节展示适配器)
     */
    protected ChapterListAdapter chapterAdapter;

    /**
     * downloadManager:(下载队列)
     */
    protected DownloadQueue downloadManager;

    /**
     * Set in onCreate from the application context and used for the user id, network state, login
     * flag and unlock counters; onChapterClick reads a local of the same name instead.
     */
    AppContext appContext;

    /**
     * Undiscounted price that handlePayInfo compares with coinBalance; when payInfo has a discount
     * it is multiplied by discountRatio first, e.g. 50 * 0.8 = 40 coins needed.
     */
    int chapterPrice;

    /**
     * Balance shown in both pay dialogs as a string; onActivityResult replaces it with the
     * cur_coin extra after a recharge.
     */
    int coinBalance;

    /**
     * Multiplier applied to chapterPrice when payInfo.getDiscount_sale() is above zero; it is also
     * passed to both dialogs.
     */
    double discountRatio;

    int discountPrice;

    /**
     * When true, the next onResume reloads the chapter list and resets the flag, so one request
     * covers one refresh.
     */
    boolean needRefresh = false;

    /**
     * Read by handlePayInfo for discount_sale and is_auto and passed to both dialogs;
     * onActivityResult passes it back into handlePayInfo, so it needs a value before a recharge
     * result arrives.
     */
    PayDialogBean payInfo;

    /**
     * downloadRecord:(下载信息).
     */
    protected CartoonDownloadData downloadRecord;

    /**
     * Registered on downloadRecord in onCreate and cleared in onDestroy together with the record's
     * listener.
     */
    private CartoonDownloadData.DownloadListener downloadListener;

    /**
     * Chapter being paid for; every pay path puts it alone into selectedChapters, and onResume
     * reloads it together with chapterPosition.
     */
    CartoonBookChapterInfo currentChapter;

    int chapterPosition;

    int selectedCount;

    /**
     * Created on first use by showCoinDialog and reused afterwards; onDestroy dismisses and
     * cancels it.
     */
    PayDialog coinPayDialog;

    /**
     * Created on first use by showBuyDialog and reused; showAutoPayDialog only attaches a
     * listener, so the dialog must already exist.
     */
    PayReadDialog buyDialog;

    /**
     * Created lazily by loadChapterInfo and showCoinDialog; autoBuyChapter and confirmBuy pass its
     * current value to DataRequest without creating it. onDestroy stops, cancels and clears it.
     */
    com.d.a.a.volley.VolleyDispatcher requestQueue;

    /**
     * bookId:(漫画id).
     */
    protected int bookId = -1;

    /**
     * sortButton:(排序).
     */
    private TextView sortButton;

    /**
     * sortAscending:(为true时按倒序排列).
     */
    boolean sortAscending = true;

    /**
     * bookTitle:(漫画名称).
     */
    String bookTitle = "";

    /**
     * titleView:(标题栏).
     */
    protected TextView titleView;

    /**
     * Chapters in the current purchase; each pay path clears it and adds only currentChapter, and
     * confirmBuy converts it into the JSON cid list.
     */
    ArrayList<CartoonBookChapterInfo> selectedChapters = new ArrayList<>();

    /**
     * trackCloseX:(上报关闭付费框的Event事件)
     */
    final void trackCloseX() {
        HashMap<String, String> trackInfo = new HashMap<String, String>();
        trackInfo.put("取消付费弹窗_点x或返回键",
                "取消付费弹窗_点x或返回键");
        EventSender.trackEvent(mThis, trackInfo,
                "event_pay_close_x_pv",
                "event_pay_close_x_uv",
                295);
    }

    /**
     * unlockChapter:(处理自动付费事件)
     */
    private void unlockChapter(int position) {
        // Only lock_type 1 chapters are counted. The per-cid counter is read, incremented and
        // saved, so the third tap on the same chapter stores 3 and trackRepeatPay reports the
        // three-tap event; position must be a valid index into the chapter list.
        if ((bookDetail.getChapterList().get(position).getLock_type() == 1)) {
            // 记录时间
            appContext.setLastUnlockTime(System.currentTimeMillis());
            int cid_1 = bookDetail.getChapterList().get(position)
                    .getCid();
            int start = appContext.getApiClient().getLockChapterNumber(cid_1);
            start += 1;
            appContext.getApiClient().saveLockChapter(start,
                    cid_1);
            trackRepeatPay(start);
        }
    }

    /**
     * 重复点击付费章节事件统计
     * @param start 点击次数
     */
    private void trackRepeatPay(int start) {
        // Only counts 2, 3 and 4 raise an event; a first tap (1) and any count above 4 fall to
        // default. Because unlockChapter only increments, each threshold is reported once per
        // chapter.
        switch (start) {
            case 2:
                HashMap<String,String> trackInfo = new HashMap<String, String>();
                trackInfo.put("点击付费章节重复2次", "点击付费章节重复2次");
                EventSender.trackEvent(mThis, trackInfo, "event_pay_chapter_repeat_2_pv", "event_pay_chapter_repeat_2_uv",
                        296);
                break;
            case 3:
                HashMap<String,String> trackInfo2 = new HashMap<String, String>();
                trackInfo2.put("点击付费章节重复3次", "点击付费章节重复3次");
                EventSender.trackEvent(mThis, trackInfo2, "event_pay_chapter_repeat_3_pv", "event_pay_chapter_repeat_3_uv",
                        297);
                break;
            case 4:
                HashMap<String,String> trackInfo3 = new HashMap<String, String>();
                trackInfo3.put("点击付费章节重复4次", "点击付费章节重复4次");
                EventSender.trackEvent(mThis, trackInfo3, "event_pay_chapter_repeat_4_pv", "event_pay_chapter_repeat_4_uv",
                        298);
                break;
            default:
                break;
        }

    }

    /**
     * 直接操作adapter 刷新 ItemView
     */
    public void refreshChapters() {

        // The adapter is created in onCreate, so a call before then does nothing.
        if (this.chapterAdapter != null) {
            this.chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击章节后,获取章节的json
     */
    void loadChapterInfo(CartoonBookChapterInfo chapter,int postion) {
        // The dispatcher is built on first use and shared with later requests.
        if (requestQueue == null) {
            requestQueue = new com.d.a.a.volley.VolleyDispatcher(this);
        }

        int userId = appContext.getUserId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("cid", chapter.getCid());
        params.put("ui", mPageName);
        params.put("ui_id", 0);
        // The sign is computed from the map as it stands here, so any new parameter belongs above
        // this line.
        params.put("sign", QuickAsy.getSign(params,"get_chapter_240"));
        com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(AppUtils.getAppContext((Context) this));
        request.setParams(params);
        request.setUrl(UrlConfig.chapterAltUrl);
        // The loading dialog is shown before dispatch; UnlockChapterCallback gets the chapter and
        // its position to act on the response.
        loadingDialog.show();
        UnlockChapterCallback callback = new UnlockChapterCallback(this, chapter, postion);
        requestQueue.dispatch(request, callback);
    }

    /**
     * ident_type == 0
     * identValue 是支付凭证
     * @param identValue
     */
    void confirmBuy(String identValue,int auto) {
        // The pay credential is wrapped in PayIdent, serialized with Gson and encrypted into
        // en_secrt.
        PayIdent ident = new PayIdent(identValue);
        Gson gson = new Gson();

        String content = gson.toJson(ident);
        EncryptMD5CustomAES encry = new EncryptMD5CustomAES();

        String en_secrt = encry.encode(content, "REPLACE_WITH_KEY");

        // chapterIds is reused between calls and cleared here, so cids from an earlier purchase
        // are never sent again.
        if (chapterIds == null) {
            chapterIds = new ArrayList<Integer>();
        } else {
            chapterIds.clear();
        }

        for (int i = 0; i < selectedChapters.size(); i++) {
            chapterIds.add( selectedChapters.get(i).getCid());

        }

        // Serialized as a JSON array, e.g. chapters with cid 12 and 15 become "[12,15]".
        String cids = gson.toJson(chapterIds);


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ident_type", 0);
        params.put("en_secrt", en_secrt);
        params.put("userid", appContext.getUserId());
        params.put("cid", cids);
        // auto is forwarded unchanged from the caller and is part of the signed parameters.
        params.put("auto", auto);

        params.put("ui", 0);
        params.put("ui_id", 0);
        params.put("sign", QuickAsy.getSign(params,"confirm_buy_chapter"));


        // The response goes to ChapterBuyCallback, typed by ConfirmBuyChapterType.
        DataRequest buyRequest = new DataRequest(
                requestQueue, this, UrlConfig.confirmBuyChapterUrl, 2, params,
                new ConfirmBuyChapterType(this).getType(), false,
                new ChapterBuyCallback(this));
        buyRequest.setParseMode(1);
        buyRequest.reload();


    }

    /**
     * showAutoPayDialog:(为购买弹窗设置回调).
     */
    private void showAutoPayDialog() {
        if (buyDialog != null) {
            buyDialog.setListener(new ChapterReloadListener(BookChapterActivity.this));
        }
    }

    /**
     * bindCoinDialogListener:(为充值弹窗设置回调)
     */
    private void bindCoinDialogListener() {
        if (coinPayDialog != null) {
            coinPayDialog.setCloseListener(new ChapterRetryListener(BookChapterActivity.this));
        }
    }

    /**
     * trackChapterPay:(上报付费事件).
     */
	private void trackChapterPay() {
		HashMap<String, String> payInfo = new HashMap<String, String>();
		payInfo.put("点击付费章节",
				"点击付费章节");
		EventSender.trackEvent(mThis, payInfo,
				"event_pay_chapter_pv",
				"event_pay_chapter_uv",
				294);
	}

    /**
     * showBuyDialog:(显示购买付费弹窗).
     */
    private void showBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new PayReadDialog(this, new ChapterUnlockListener(this));
        }
        selectedChapters.clear();
        selectedChapters.add(currentChapter);
        // bindData receives the balance as a string and the single-chapter list built just above.
        buyDialog.bindData(bookTitle, "" + coinBalance, discountRatio,
                currentChapter.getName(),
                selectedChapters, payInfo);
        buyDialog.show();
    }

    /**
     * showCoinDialog:(显示充值弹窗).
     */
    private void showCoinDialog() {
        if (coinPayDialog == null) {
            coinPayDialog = new PayDialog(this, new ChapterPayListener(this));
        }
        selectedChapters.clear();
        selectedChapters.add(currentChapter);
        coinPayDialog.bindChapters(bookTitle, "" + coinBalance,
                currentChapter.getName(),
                selectedChapters, payInfo, discountRatio);
        // A logged-in user triggers a charge-goods request whose result goes to
        // ChapterPayCallback; this method does not show the dialog on that branch.
        if (appContext.isUserLoggedInFlag()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", appContext.getUserId());
            // 触发页面
            params.put("ui", 0);
            params.put("ui_id", 0);
            if (requestQueue == null) {
                requestQueue = new com.d.a.a.volley.VolleyDispatcher(this);
            }
            com.d.http.client.LoadingDialog2 baseRequest = new com.d.http.client.LoadingDialog2(this);
            baseRequest.setParams(params);
            baseRequest.setUrl(UrlConfig.chargeGoodsListUrl);
            ChapterPayCallback callBack = new ChapterPayCallback(this);
            requestQueue.dispatch(baseRequest, callBack);
        } else {
            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped then.
            if (!isFinishing()) {
                coinPayDialog.show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only request code 100 with result data is handled. cur_coin, when present, replaces
	// coinBalance through Integer.parseInt, which throws on a non-numeric value. handlePayInfo
	// then runs again, so a balance that is now enough leads to the buy dialog or an automatic
	// purchase.
	if (requestCode == 100 && data != null) {
	    String newBalance = data.getStringExtra("cur_coin");
	    if (newBalance != null) {
		coinBalance = Integer.parseInt(newBalance);
	    }
	    Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT)
		.show();
	    handlePayInfo(payInfo);
	}
    }

    /**
     * autoBuyChapter:(自动付费).
     */
    private void autoBuyChapter(int auto) {
        // The network check runs before selectedChapters is touched, so an offline call leaves the
        // previous selection in place.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(BookChapterActivity.this, "网络连接失败，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 生成付款列表
        selectedChapters.clear();
        selectedChapters.add(currentChapter);
        // The user id is wrapped in SecrtInfo, serialized and encrypted the same way confirmBuy
        // encrypts its credential.
        SecrtInfo secrtInfo = new SecrtInfo(appContext.getUserId());
        Gson gson = new Gson();
        String info = gson.toJson(secrtInfo);
        EncryptMD5CustomAES encry = new EncryptMD5CustomAES();
        String en_secrt = encry.encode(info, "REPLACE_WITH_KEY");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ident_type", 0);
        params.put("en_secrt", en_secrt);
        params.put("userid", appContext.getUserId());
        // 触发页面
        params.put("ui", 0);
        params.put("ui_id", 0);
        // Unlike the other requests, getSign is called here with only the parameter map.
        params.put("sign", QuickAsy.getSign(params));

        // PayIdentCallback receives the same encoder and the auto flag together with the response.
        DataRequest payTypeRequest = new DataRequest(
                requestQueue, this, UrlConfig.preparePayUrl, 2, params,
                new BookChapterPayTypeToken(this).getType(), false,
                new PayIdentCallback(this, encry,auto));
        payTypeRequest.setParseMode(1);
        payTypeRequest.reload();
    }


    /**
     * 根据书币余额和价格决定显示购买弹窗、充值弹窗或自动付费
     */
    private void handlePayInfo(PayDialogBean payInfo) {
        // 有折扣
        if (payInfo.getDiscount_sale() > 0) {
            // The comparison is done in double. With price 60, ratio 0.5 and balance 30, 30 >=
            // 30.0 passes; a balance of 29 opens the recharge dialog. In each branch the show
            // method runs before the listener is bound, because it creates the dialog the listener
            // needs.
            if (coinBalance >= (chapterPrice * discountRatio)) {
                if (payInfo.getIs_auto() == 0) {
                    showBuyDialog();
                    trackChapterPay();
                    showAutoPayDialog();
                } else {
                    autoBuyChapter(payInfo.getIs_auto());
                }
            } else {
                showCoinDialog();
                trackChapterPay();
                bindCoinDialogListener();
            }
        } else {
            // Without a discount the full price is the threshold, e.g. balance 59 against price 60
            // opens the recharge dialog. is_auto 0 shows the buy dialog, and any other value buys
            // directly.
            if (coinBalance >= chapterPrice) {
                if (payInfo.getIs_auto() == 0) {
                    showBuyDialog();
                    trackChapterPay();
                    showAutoPayDialog();
                } else {
                    autoBuyChapter(payInfo.getIs_auto());
                }
            } else {
                showCoinDialog();
                trackChapterPay();
                bindCoinDialogListener();
            }
        }
    }

	/**
	 * cmDownLoad ends false only when mobile download is off and wifi-only is on. In that case the
	 * reader opens only for chapters the download record holds, and never for a cid that
	 * bookDetail lacks.
	 */
	protected void onChapterClick(int position,int id,int absoluteIndex) {

	    boolean cmDownLoad = true;
	    AppContext appContext = AppUtils.getAppContext((Context) this);
	    boolean sz = appContext.isMobileDownloadAllowed();
	    if (sz) {
	        cmDownLoad = appContext.isMobileDownloadAllowed();
	    } else {
	        boolean wifiDownLoad = appContext.isWifiOnlyDownload();
	        if (!wifiDownLoad) {
	            cmDownLoad = true;
	        } else {
	            cmDownLoad = false;
	        }
	    }
	    // 满足阅读条件或章节已下载时打开阅读页
	    if (cmDownLoad || downloadRecord.containsDowningTask(id)) {
	        if (bookDetail.getChapterById(id) != null) {
	            openImagePager(bookDetail, id, absoluteIndex);
	        }
	    }
	}

    @Override
    protected void onResume() {
        super.onResume();
        // For a logged-in user, an open pay dialog is dismissed and the chapter is requested
        // again. Because of the else-if, at most one dialog is handled per resume.
        if (appContext.isUserLoggedInFlag()) {
            if (coinPayDialog != null && coinPayDialog.isShowing()) {
        	coinPayDialog.dismiss();
        	loadChapterInfo(currentChapter, chapterPosition);
            } else if(buyDialog != null && buyDialog.isShowing()) {
        	buyDialog.dismiss();
        	loadChapterInfo(currentChapter, chapterPosition);
            }
        }

        if (needRefresh) {
            // 重新加载
            loadChapterList();
            needRefresh = false;
        }
    }

    /**
     * openImagePager:(打开阅读页).
     * @param detail
     * @param cid
     * @param position
     */
    private void openImagePager(CartoonBookDetailInfo detail, int cid, int position) {

	// Passes the book id, the chapter cid, the list index and the book's title, thumb and author
	// to the reader.
	ImagePagerActivity.startFromIds(detail.getBookid(), cid, position,
		BookChapterActivity.this, detail.getTitle(), detail.getThumb(),
		detail.getAuthor(),false);

    }

    /**
     * refreshSelectState:(刷新章节的下载状态).
     */
    public void refreshSelectState() {
        // Chapters in the download record get select 2 and all others 0. The loop ends at once
        // when getChapterList returns its empty fallback.
        int cartoonListTemp = getChapterList().size();
        for (int i = 0; i < cartoonListTemp; i++) {
            CartoonBookChapterInfo currentData = getChapterList().get(i);
            int cid = currentData.getCid();
            if (downloadRecord.containsDowningTask(cid)) {
                currentData.setSelect(2);
            } else {
                currentData.setSelect(0);
            }
        }
        // Re-sorting also pushes the list to the adapter, so the new marks become visible.
        sortChapters();
    }

    /**
     * getChapterList:(返回章节列表，没有时返回空列表).
     * @return
     */
    final List<CartoonBookChapterInfo> getChapterList() {
	// The empty fallback is a new list on each call, so sorting or changing it has no lasting
	// effect.
	return bookDetail != null
		&& bookDetail.getChapterList() != null ? bookDetail
		.getChapterList() : new ArrayList<CartoonBookChapterInfo>();
    }

    /**
     * DescendingPageComparator:(倒序).
     */
    public class DescendingPageComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            CartoonBookChapterInfo upiFirst = (CartoonBookChapterInfo) lhs;
            CartoonBookChapterInfo upiNext = (CartoonBookChapterInfo) rhs;
            // A positive result puts rhs first: pages 3 and 7 give 7 - 3 = 4, so page 7 comes
            // before page 3.
            return upiNext.getPage() - upiFirst.getPage();
        }

    }

    /**
     * AscendingPageComparator:(正序).
     */
    public class AscendingPageComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            CartoonBookChapterInfo upiFirst = (CartoonBookChapterInfo) lhs;
            CartoonBookChapterInfo upiNext = (CartoonBookChapterInfo) rhs;
            // Pages 3 and 7 give 3 - 7 = -4, so page 3 comes first.
            return upiFirst.getPage() - upiNext.getPage();
        }

    }

    /**
     * 按当前排序方式排列章节并刷新列表
     */
    public void sortChapters() {
        // True selects the descending comparator and labels the button 倒序 unselected; false sorts
        // ascending and selects it. The sort works in place on bookDetail's list.
        if (this.sortAscending) {
            Collections.sort(getChapterList(), new DescendingPageComparator());
            sortButton.setSelected(false);
            sortButton.setText("倒序");
        } else {
            Collections.sort(getChapterList(), new AscendingPageComparator());
            sortButton.setText("正序");
            sortButton.setSelected(true);
        }
        // The sorted list from bookDetail is handed to the adapter to replace its rows.
        chapterAdapter.replaceChapters(getChapterList());
    }

    /**
     * dismissDialog:(销毁dialog).
     *
     * @param dialog
     */
    private void dismissDialog(Dialog dialog) {
	// An exception from dismiss is swallowed, and cancel runs in every case where the dialog is
	// not null.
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

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_chapter_content);
        setPageName("BookChapterActivity");
        appContext = (AppContext) getApplicationContext();
        findViewById(R.id.back_layout).setOnClickListener(new ChapterBackClickListener(this));
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText(R.string.all_chapter);
        // The loading dialog is created before any request, since loadChapterInfo shows it.
        loadingDialog = new LoadingDialog(this);
        bookId = getIntent().getIntExtra(EXTRA_ID, -1);
        Intent intent = getIntent();
        if (intent.hasExtra("author")) {
            author = intent.getStringExtra("author");
        }
        // Without this extra bookDetail stays null, bookTitle stays empty and getChapterList
        // yields an empty list.
        if (intent.hasExtra("CartoonBookDetailInfo")) {
            bookDetail = (CartoonBookDetailInfo) intent
                    .getSerializableExtra("CartoonBookDetailInfo");
            bookTitle = bookDetail.getTitle();
        }

        downloadManager = DownloadQueue.getInstance();
        // The record is looked up by bookId, which is -1 when the id extra is missing.
        downloadRecord = downloadManager.getDownData(bookId, this);
        downloadListener = new BookChapterCallback(this);
        downloadRecord.setListener(downloadListener);

        chapterGridView = (GridView) findViewById(R.id.chapterItem_GridView);
	chapterAdapter = new ChapterListAdapter(this, bookId, new ChapterItemClickListener(this));

        // With no bookDetail the NullPointerException is caught and the adapter keeps its default
        // display mode.
        try {
            chapterAdapter.setDisplayMode(bookDetail.getLock_type());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        chapterGridView.setAdapter(chapterAdapter);
        // The initial list is shown in the order it arrived; sortChapters is not called here.
        chapterAdapter.replaceChapters(getChapterList());

        sortButton = (TextView) findViewById(R.id.sort_chapter);
        sortButton.setOnClickListener(new ReverseOrderListener(this));
        // True makes the first sortChapters call order the chapters descending.
        sortAscending = true;
        if (bookId != -1) {
        }
    }
    String author;

    private void loadChapterList() {
	// Dereferences bookDetail, so it needs the detail extra. The response is handed to
	// ChapterResponseCallback.
	OkHttpUtils.get().url(UrlConfig.chapterListUrl)
	.addParams("id", String.valueOf(bookDetail.getBookid()))
	 .addParams("userid", String.valueOf(appContext.getUserId()))
	 .addParams("view_type", "0")
	 .sign(true, "get_chapter_list")
	 .build()
	 .execute(new ChapterResponseCallback(this));

    }

    /**
     * A null bean, a non-zero code, missing data, a missing bookDetail or an empty list all return
     * early and keep the current list.
     */
    void onChapterListLoaded(BaseBean<CartoonChapterObj> baseBean) {
	if (baseBean == null) {
	    return;
	}
	if (baseBean.getCode() == 0) {
	    CartoonChapterObj chapterObj = baseBean.getData();
	    if (chapterObj == null) {
		return ;
	    }
	    if (bookDetail == null) {
		return ;
	    }
	    bookDetail.setCdn(chapterObj.getCdn());
	    ArrayList<CartoonBookChapterInfo> list = chapterObj.getData();
	    int type = chapterObj.getLock_type();
	    if (list == null || list.size() == 0) {
		return ;
	    }
	    // The old list is cleared and then replaced by the server list together with its lock
	    // type.
	    bookDetail.getChapterList().clear();
	    bookDetail.setChapterList(list);
	    bookDetail.setLock_type(type);

	    // Each chapter with a positive cid gets chapterIndex set to its page and is marked 2 when
	    // the download record holds it; other chapters keep the select value they arrived with.
	    for (int i = 0; i < list.size(); i++) {
	        if (downloadRecord == null || list == null || list.get(i) == null) {
	            continue;
	        }
	        if (list.get(i).getCid() > 0) {
                    list.get(i).setChapterIndex(list.get(i).getPage());
	            if (downloadRecord.containsDowningTask(list.get(i).getCid())) {
                        list.get(i).setSelect(2);
                    }
	        }
	    }
	    // Applies the current sort order and refreshes the adapter.
	    sortChapters();

	}

    }
    /**
     * Reused buffer of cids for confirmBuy, created on first use.
     */
    ArrayList<Integer> chapterIds;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog(coinPayDialog);
        dismissDialog(buyDialog);
        if (downloadRecord != null) {
            // The download record comes from the shared DownloadQueue, so its listener is cleared
            // to stop calls into this finished activity.
            downloadRecord.setListener((CartoonDownloadData.DownloadListener) null);
            downloadRecord = null;
        }
        if (downloadListener != null) {
            downloadListener = null;
        }

        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue.cancel();
            requestQueue = null;
        }
    }

    /**
     * Posts a message with code 7 on the default EventBus.
     */
    final void postRefreshEvent() {
        EventBusMessage message = new EventBusMessage();
        message.setCode(7);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }

}
