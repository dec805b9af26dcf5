/*
 * Fragment that shows a swipe-refreshable strip-comic list and runs the purchase of one chosen
 * chapter. Lists load through ApiRequest, with the callback classes in this package each holding
 * the fragment. Chapter detail and payment requests go through the shared requestManager.
 * handlePurchase reads coin, chapterPrice, discount, chapterInfo and payDialogInfo, so these must
 * be set before it runs. It then chooses the batch dialog, an automatic buy or the single pay
 * dialog. Each of those paths rebuilds chapterInfoList to hold only the current chapter, and
 * confirmBuyChapters later reads it back.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.StripAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.qcbean.StripManObj;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadChapterFragment extends BaseFragment {
    private RecyclerView recyclerView;
    StripAdapter adapter;
    LinearLayoutManager layoutManager;
    int currentPage;
    int pageCount;
    /**
     * Holds only the chapter being bought. Every dialog or buy path clears and refills it, and
     * confirmBuyChapters turns its cids into the request list.
     */
    ArrayList<CartoonBookChapterInfo> chapterInfoList = new ArrayList<CartoonBookChapterInfo>();
    SwipeRefreshLayout swipeRefreshLayout;
    AppContext appContext;
    PayDialogBean payDialogInfo;
    /**
     * Created lazily by loadChapterDetail or showSinglePayDialog and reused by every later
     * request. onDestroy stops, cancels and nulls it, so the next use builds a fresh one.
     */
    com.d.a.a.volley.VolleyDispatcher requestManager;
    StripManInfo chapterInfo;
    /**
     * Coin balance that handlePurchase compares against the price. It is replaced by the cur_coin
     * extra after a recharge returns.
     */
    int coin;
    int chapterPrice;
    /**
     * Price multiplier used only when payDialogInfo reports a positive discount sale. For example,
     * price 100 with discount 0.8 needs 80 coins.
     */
    double discount;
    /**
     * Pay dialog shown when the balance is too low. It is built once and rebound on each use.
     */
    PayDialog singlePayDialog;
    /**
     * Set from the chosen chapter's car number at the start of loadChapterDetail.
     */
    int chapterCarNumber;
    /**
     * Cid list sent by confirmBuyChapters. Later calls clear it rather than allocate a new one.
     */
    ArrayList<Integer> selectedChapterIds;
    String pageName;
    /**
     * Batch purchase dialog shown when the balance covers the price and auto buy is off. Its
     * result goes to UnlockResultCallback.
     */
    PayReadDialog batchPayDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to AppContext once here; later code uses it for login,
        // network and user id checks.
        appContext = (AppContext) getContext().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_strip_cartoon, container, false);
        this.initViews(view);
        this.refreshChapters();
        return view;
    }

    /**
     * Reloads the list from offset 0 in refresh mode.
     */
    public void refreshChapters() {
        loadChapterList(true, 0);
    }

    public View createEmptyView() {
        return null;
    }

    private void initViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(
                android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.ks_yellow);
        // The refresh spinner starts 100 px above the top and rests 80 dp down; the 80 dp is
        // converted to pixels with the screen's display metrics.
        swipeRefreshLayout.setProgressViewOffset(
                false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        80, getResources().getDisplayMetrics()));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StripAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Refresh, item click and scroll listeners each receive this fragment; pull-to-refresh
        // calls loadChapterList(true, 0).
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener2(this));
        adapter.setOnItemClickListener(new StripManItemClickListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        refreshChapters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null result intent is handled, whatever resultCode is.
        // payDialogInfo must already be set, because the balance is written into it.
        if (requestCode == 100) {
            if (data != null) {
                String curCoin = data.getStringExtra("cur_coin");
                if (curCoin != null) {
                    // parseInt throws on a non-numeric extra. If the extra is missing, the old
                    // balance stays but handlePurchase still reruns with it.
                    coin = Integer.parseInt(curCoin);
                    payDialogInfo.setCoin(coin);
                }
                Toast.makeText(getActivity(), "充值成功", Toast.LENGTH_SHORT).show();
                handlePurchase();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the user is logged in on return and either pay dialog is still open, that dialog is
        // closed and the detail for the same chapterInfo and pageName is requested again, so the
        // purchase restarts on fresh data.
        if (appContext.isUserLoggedInFlag()) {
            if (singlePayDialog != null && singlePayDialog.isShowing()) {
                singlePayDialog.dismiss();
                loadChapterDetail(chapterInfo, pageName);
            } else if (batchPayDialog != null && batchPayDialog.isShowing()) {
                batchPayDialog.dismiss();
                loadChapterDetail(chapterInfo, pageName);
            }
        }
    }

    /**
     * Fills the adapter from the JSON cached under 35. An empty cache, a null parse result or an
     * empty list leaves the adapter as it was.
     */
    private void loadCachedChapters() {
        String cache = DataCache.getCache(
                AppUtils.getAppContext(getActivity())
                        .getApiClient(),
                35);
        if (!StringUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            StripManObj data = gson.fromJson(cache, StripManObj.class);
            if (data != null) {
                String cdn = data.getCdn();
                adapter.setCdnUrl(cdn);
                List<StripManInfo> adv = data.getData();
                if (adv != null && adv.size() != 0) {
                    adapter.setData(adv);
                }
            }
        }
    }

    /**
     * Loads the recommended strip list starting at the page offset. With no network it shows a
     * toast, sets the adapter load state to 2 and stops the spinner, so pull-to-refresh does not
     * stay busy.
     */
    void loadChapterList(boolean refresh, int page) {
        if (!AppUtils.getAppContext(getActivity())
                .isNetworkConnected()) {
            Toast.makeText(
                    getActivity(),
                    "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
            adapter.setLoadState(2);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            int userid = AppUtils.getAppContext(getActivity())
                    .getUserId();
            ApiRequest request = new
                    ApiRequest(getActivity(),
                    StripManObj.class,
                    new StripManLoadCallback(this, refresh));
            // Success, raw and finish listeners are separate objects, so each part of the response
            // is handled by its own class.
            request.setRawListener(new ErrorMessageCallback(this));
            request.setFinishListener(new RefreshStopCallback(this));
            request.setUrl(UrlConfig.tiaomanRecommendUrl);
            request.addParam("start", page);
            request.addParam("userid", userid);
            request.execute();
        }
    }

    protected void saveReadProgress(int position, String sid) {
        DataCache.saveCache(AppUtils.getAppContext(getActivity())
                .getApiClient(), position, sid);
    }

    /**
     * Fetches one chapter's detail with a signed request. No network means only a toast, and
     * chapterCarNumber is left unchanged.
     */
    void loadChapterDetail(StripManInfo chapterInfo, String pageName) {
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置");
        } else {

            if (requestManager == null) {
                requestManager = new com.d.a.a.volley.VolleyDispatcher(getActivity());
            }
            this.chapterCarNumber = chapterInfo.getCar_number();
            int userid = appContext.getUserId();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("userid", userid);
            params.put("cid", chapterInfo.getCar_number());
            params.put("ui", mPageName);
            params.put("ui_id", 0);
            // The sign is computed over the map as it stands, so it covers userid, cid, ui and
            // ui_id and has to be added after them.
            params.put("sign", QuickAsy.getSign(params, "get_chapter_240"));
            com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(getActivity());
            request.setParams(params);
            request.setUrl(UrlConfig.chapterAltUrl);
            // UnlockChapterRequest receives the chapter and page name passed in here, so it acts
            // on the same chapter the request was built for.
            UnlockChapterRequest action = new UnlockChapterRequest(this, chapterInfo, pageName);
            requestManager.dispatch(request, action);
        }
    }


    /**
     * With a positive discount sale the needed coins are chapterPrice times discount; otherwise
     * they are the full price. For example, with price 100, discount 0.8 and 85 coins, 85 >= 80
     * holds. Then is_auto 0 opens the batch dialog, and any other is_auto value buys automatically
     * with that value. With 70 coins the single pay dialog opens instead.
     */
    final void handlePurchase() {
        if (payDialogInfo.getDiscount_sale() > 0.0) {
            if (this.coin >= chapterPrice * discount) {
                if (payDialogInfo.getIs_auto() == 0) {
                    showBatchPayDialog();
                } else {
                    autoBuyChapters(payDialogInfo.getIs_auto());
                }
            } else {
                showSinglePayDialog();
            }
        } else {
            if (this.coin >= chapterPrice) {
                if (payDialogInfo.getIs_auto() == 0) {
                    showBatchPayDialog();
                } else {
                    autoBuyChapters(payDialogInfo.getIs_auto());
                }
            } else {
                showSinglePayDialog();
            }
        }
    }

    private void showBatchPayDialog() {
        // The dialog is created on first use only, then rebound each time with the current
        // chapter, coin text and discount.
        if (batchPayDialog == null) {
			/* 批量购买对话框 */
            batchPayDialog = new PayReadDialog(getContext(), new UnlockResultCallback(this));
        }
        chapterInfoList.clear();
        CartoonBookChapterInfo info = new CartoonBookChapterInfo();
        info.setCid(chapterInfo.getCar_number());
        info.setBid(chapterInfo.getBookid());
        info.setPrice(this.chapterPrice);
        chapterInfoList.add(info);
        batchPayDialog.bindData(chapterInfo.getTitle(), "" + coin, discount, chapterInfo.getUpdate_chapter_name(),
                chapterInfoList, payDialogInfo);
        batchPayDialog.show();
    }

    /**
     * Shows the single pay dialog for the current chapter.
     */
    private void showSinglePayDialog() {
        if (singlePayDialog == null) {
            singlePayDialog = new PayDialog(getActivity(), new PayDialogListener3(this));
        }
        chapterInfoList.clear();
        CartoonBookChapterInfo info = new CartoonBookChapterInfo();
        info.setCid(chapterInfo.getCar_number());
        info.setBid(chapterInfo.getBookid());
        info.setPrice(this.chapterPrice);
        chapterInfoList.add(info);
        singlePayDialog.bindChapters(chapterInfo.getTitle(), "" + coin, chapterInfo.getUpdate_chapter_name(),
                chapterInfoList, payDialogInfo, discount);
        // For a logged-in user the recharge goods list is fetched first, and SinglePayCallback
        // fills and shows the dialog when that reply is parsed. A logged-out user sees the dialog
        // at once, with no goods list.
        if (appContext.isUserLoggedInFlag()) {
            Map<String, Object> loadPayParams = new HashMap<String, Object>();
            loadPayParams.put("userid", appContext.getUserId());
            loadPayParams.put("ui", 0);
            loadPayParams.put("ui_id", 0);
            if (requestManager == null) {
                requestManager = new com.d.a.a.volley.VolleyDispatcher(getActivity());
            }
            com.d.http.client.LoadingDialog2 request2 = new com.d.http.client.LoadingDialog2(
                    getActivity());
            request2.setParams(loadPayParams);
            request2.setUrl(UrlConfig.chargeGoodsListUrl);
            SinglePayCallback callback = new SinglePayCallback(this
            );
            requestManager.dispatch(request2, callback);
        } else {
            singlePayDialog.show();
        }
    }

    /**
     * Starts an automatic purchase. With no network it only shows a toast. Otherwise it rebuilds
     * chapterInfoList, encrypts a SecrtInfo for the user and sends it to the prepare-pay URL.
     * PayDecodeCallback receives the same encoder and autoType to carry on from the reply.
     */
    private void autoBuyChapters(int autoType) {
        if (!appContext
                .isNetworkConnected()) {
            Toast.makeText(getActivity(),
                    "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
        } else {
            chapterInfoList.clear();
            CartoonBookChapterInfo info = new CartoonBookChapterInfo();
            info.setCid(chapterInfo.getCar_number());
            info.setBid(chapterInfo.getBookid());
            info.setPrice(chapterPrice);
            chapterInfoList.add(info);
            SecrtInfo secrt = new SecrtInfo(appContext.getUserId());
            Gson gson1 = new Gson();
            String secrtJson = gson1.toJson(secrt);
            EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
            String key = aes.encode(secrtJson,
                    "AES_KEY_PLACEHOLDER");
            Map<String, Object> preparePayParmas = new HashMap<String, Object>();
            preparePayParmas.put("ident_type", 0);
            preparePayParmas.put("en_secrt", key);
            preparePayParmas.put("userid", appContext.getUserId());
            preparePayParmas.put("ui", 0);
            preparePayParmas.put("ui_id", 0);
            // The sign is computed last, so it covers en_secrt and every other parameter already
            // in the map.
            preparePayParmas.put("sign", QuickAsy.getSign(preparePayParmas));
            DataRequest request = new DataRequest(
                    requestManager,
                    getActivity(),
                    UrlConfig.preparePayUrl,
                    2,
                    preparePayParmas,
                    new PayinfoTypeToken2(this).getType(),
                    false,
                    new PayDecodeCallback(this, aes, autoType)
            );
            request.setParseMode(1);
            request.reload();
        }
    }

    /**
     * Confirms a purchase of every chapter in chapterInfoList. The serials are encrypted into
     * en_secrt, and the cids are sent as a JSON array string, for example [123] for a single
     * chapter. ConfirmBuyCallback4 handles the reply.
     */
    void confirmBuyChapters(String serials, int autoType) {
        PayIdent pi = new PayIdent(serials);
        Gson gson = new Gson();
        String json = gson
                .toJson(pi);
        String des = new EncryptMD5CustomAES().encode(
                json,
                "AES_KEY_PLACEHOLDER");
        if (selectedChapterIds == null) {
            selectedChapterIds = new ArrayList<Integer>();
        } else {
            selectedChapterIds.clear();
        }

        // The order of the cids follows chapterInfoList, which the buy paths fill with one
        // chapter, so the list normally has one entry.
        for (int i = 0; i < chapterInfoList.size(); i++) {
            CartoonBookChapterInfo t = chapterInfoList.get(i);
            selectedChapterIds.add(t.getCid());
        }
        String cids = gson.toJson(selectedChapterIds);
        Map<String, Object> confirmChargparams = new HashMap<String, Object>();
        confirmChargparams.put("ident_type", 0);
        confirmChargparams.put("en_secrt", des);
        confirmChargparams.put("userid", appContext.getUserId());
        confirmChargparams.put("cid", cids);
        confirmChargparams.put("auto", autoType);
        confirmChargparams.put("ui", 0);
        confirmChargparams.put("ui_id", 0);
        // The sign takes the action name confirm_buy_chapter and is computed after all other
        // parameters have been put in the map.
        confirmChargparams.put("sign",
                QuickAsy.getSign(confirmChargparams,
                        "confirm_buy_chapter"));
        DataRequest confirmReuest = new DataRequest(
                requestManager,
                getActivity(),
                UrlConfig.confirmBuyChapterUrl,
                2,
                confirmChargparams,
                new ConfirmBuyChapterTypeToken(this).getType(),
                false,
                new ConfirmBuyCallback4(this)
        );
        confirmReuest.setParseMode(1);
        confirmReuest.reload();
    }

    /**
     * Any exception from isShowing or dismiss is swallowed, so cancel is still reached. A null
     * dialog is skipped.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped and cancelled before the dispatcher is dropped, and then
        // both dialogs are closed.
        if (requestManager != null) {
            requestManager.stop();
            requestManager.cancel();
            requestManager = null;
        }
        dismissDialog(singlePayDialog);
        dismissDialog(batchPayDialog);
    }
}
