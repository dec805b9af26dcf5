/*
 * Builds the body of a vertical-strip comic's detail page. It shows a header with the author,
 * popularity, score, labels, description and reward sections, and a chapter list cut to four
 * entries, plus buy flows for locked chapters. The host must implement DataCallback, and
 * onActivityCreated runs setupViews, which wires the adapter over displayChapters, binds the book
 * detail, attaches the download listener and asks for author data; the coin rank and contribution
 * requests follow only when the book accepts coins. Buying goes from checkBuyState to
 * showBuyDialog, showPayDialog or requestAutoPay, each of which resets selectedChapters to the
 * single current chapterInfo before requestConfirmBuy sends those ids. Network results come back
 * through callback objects built with this fragment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.adapter.BookDetailAdapter2;
import cn.qualelor.cartoon.adapter.CoinRankAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.widget.CartoonDetailsDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class TiaomanDetailFragment extends BaseFragment implements OnClickListener {
	private TextView clickNumText;
	private TextView stripPopText;
	private TextView dashangNumberText;
	private LoadingDialog loadingDialog;
	private RatingBar ratingBar;
	private TextView starText;
	private LinearLayout limitLayout;
	private TextView limitDetailsText;
	private TextView label1Text;
	private TextView label2Text;
	private TextView label3Text;
	private TextView updateTimeText;
	private TextView updateTypeText;
	private TextView authorNameText;
	private TextView dsButton;
	TextView descText;
	private int balance;// 余额
	private int price;// 当前章节价格
	/**
	 * Multiplier applied to price in checkBuyState, used only when the pay bean reports a discount
	 * sale above zero.
	 */
	private double discount;
	private int chapterCount;

	private RelativeLayout dashangLayout;

	TextView noDashangText;
	TextView contributionPowerText;
	private LinearLayout contributionPowerLayout;
	private View paddingLine;

	private TextView sortText;
	RecyclerView contributionRecycler;
	LinearLayout dashangNumberLayout;
	RecyclerView authorRecycler;

	/**
	 * Position paired with chapterInfo; onResume passes both to requestChapterContent when a pay
	 * dialog is still open after the page resumes.
	 */
	int chapterPos;
	int selectedCount;
	/**
	 * Passed to the adapter in applyChapters, before each refresh of the chapter rows.
	 */
	int lockMode;
	PayDialogBean payBean;
	AppContext appContext;
	private List<BookLabel> labelList = null;
	CartoonBookChapterInfo chapterInfo;
	protected DownloadQueue downloadQueue;

	protected int pageSize = 5;

	/**
	 * Filled from the cached chapter JSON in loadChapterList, then the handler is asked to redraw
	 * with message 0.
	 */
	ArrayList<CartoonBookChapterInfo> chapterList;
	CartoonBookDetailInfo bookDetail;
	BookDetailAdapter2 detailAdapter;
	int bookId;
	com.d.a.a.volley.VolleyDispatcher dispatcher;
	boolean readStarted;// 标记启动了漫画阅读器
	PayDialog payDialog;
	PayReadDialog payReadDialog;
	ListView listView;
	private DataCallback dataCallback;
	protected CartoonDownloadData downloadData;
	private CartoonDownloadData.DownloadListener downloadListener;

	/**
	 * The same list object is handed to BookDetailAdapter2, so any change to it, including the
	 * in-place reversals in onClick, shows only after notifyDataSetChanged.
	 */
	List<CartoonBookChapterInfo> displayChapters = new ArrayList<>();

	PublishTimeLimiter publishLimiter;
	private com.d.a.a.volley.VolleyDispatcher volleyDispatcher;
	/**
	 * Purchase set shared by the pay dialogs and requestConfirmBuy; the three buy paths each clear
	 * it and add only chapterInfo.
	 */
	ArrayList<CartoonBookChapterInfo> selectedChapters = new ArrayList<>();
	/**
	 * Reused across purchases and rebuilt from selectedChapters on each requestConfirmBuy call.
	 */
	ArrayList<Integer> chapterIds;
	private View rootView;
	/**
	 * Checked in openReader together with the sort label to decide whether the host activity is
	 * finished before the reader opens.
	 */
	private boolean showEndPrompt;

	// 界面刷新
	Handler uiHandler = new UiHandler(this);
	AuthorAdapter authorAdapter;
	ChapterSelectListener chapterListener;
	CoinRankAdapter coinRankAdapter;
	int loadCount = 0;
	String description, extraText;
	CacheManager cacheManager;
	/**
	 * Holds at most four chapters from the reversed list built in applyChapters; displayChapters
	 * is filled from it.
	 */
	ArrayList<CartoonBookChapterInfo> topChapters = new ArrayList<>();
	boolean flag;

	public TiaomanDetailFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast during attach, so a host activity that does not implement DataCallback
		// crashes at once rather than later on a null callback.
		if (context instanceof DataCallback) {
			dataCallback = (DataCallback) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	/**
	 * Stores the book id and detail, also in the arguments, from which onCreateView takes them
	 * back when the system recreates the fragment with its empty constructor; a copy of the label
	 * list is kept only when the detail has at least one label, so labelList stays null for a
	 * missing or empty list.
	 */
	public TiaomanDetailFragment(int id, CartoonBookDetailInfo bookDetail, TiaomanNewDetailActivity activity) {
		Bundle args = new Bundle();
		args.putInt("bookid", id);
		args.putSerializable("bookDetail", bookDetail);
		setArguments(args);
		bookId = id;
		this.bookDetail = bookDetail;
		if (this.bookDetail != null && this.bookDetail.getLabel() != null && this.bookDetail.getLabel().size() > 0) {
			labelList = new ArrayList<BookLabel>(this.bookDetail.getLabel());
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views are inflated with no parent, and the list header and footer are attached later in
		// setupViews, after the activity exists.
		rootView = inflater.inflate(R.layout.tiaoman_content_fragment, null);
		// After the system recreates the fragment through the empty constructor, bookDetail is
		// null, so the id, the detail and a copy of a non-empty label list are read back from the
		// arguments.
		if (bookDetail == null && getArguments() != null) {
			bookId = getArguments().getInt("bookid");
			bookDetail = (CartoonBookDetailInfo) getArguments().getSerializable("bookDetail");
			if (bookDetail != null && bookDetail.getLabel() != null && bookDetail.getLabel().size() > 0) {
				labelList = new ArrayList<BookLabel>(bookDetail.getLabel());
			}
		}
		cacheManager = CacheManager.getInstance(getActivity());
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// setupViews uses getActivity() for inflation and dialogs, so it runs here, when the host
		// activity is created, and not in onCreateView.
		setupViews(rootView);
		super.onActivityCreated(savedInstanceState);
	}

	private void setupViews(View rootView) {
		appContext = AppContext.getInstance();
		listView = (ListView) rootView.findViewById(R.id.chapter_listview);
		View middleView = LayoutInflater.from(getActivity()).inflate(R.layout.tiaoman_detail_middle, null);
		View moreChapterView = LayoutInflater.from(getActivity()).inflate(R.layout.more_chapter_layout, null);
		authorNameText = (TextView) middleView.findViewById(R.id.author_name);
		stripPopText = (TextView) middleView.findViewById(R.id.strip_pop);
		clickNumText = (TextView) middleView.findViewById(R.id.click_num);
		contributionRecycler = (RecyclerView) middleView.findViewById(R.id.rv_contribution_top);
		authorRecycler = (RecyclerView) middleView.findViewById(R.id.cartoon_author_rv);
		contributionRecycler.setOnClickListener(new ContributionTopClickListener(this));
		descText = (TextView) middleView.findViewById(R.id.tv_des);
		dsButton = (TextView) middleView.findViewById(R.id.ds_btn);
		dashangNumberText = (TextView) middleView.findViewById(R.id.tv_dashang_number);
		dashangLayout = (RelativeLayout) middleView.findViewById(R.id.rl_dashang_layout);
		contributionPowerLayout = (LinearLayout) middleView.findViewById(R.id.ll_contribution_power_count);
		noDashangText = (TextView) middleView.findViewById(R.id.tv_no_dashang);
		contributionPowerText = (TextView) middleView.findViewById(R.id.tv_contribution_power_count);
		paddingLine = middleView.findViewById(R.id.padding_line);
		sortText = (TextView) middleView.findViewById(R.id.sort_txt);
		ratingBar = (RatingBar) middleView.findViewById(R.id.ratingbar);
		starText = (TextView) middleView.findViewById(R.id.star_txt);
		updateTimeText = (TextView) middleView.findViewById(R.id.tv_gx_time);
		updateTypeText = (TextView) middleView.findViewById(R.id.tv_gx_type);
		label1Text = (TextView) middleView.findViewById(R.id.tv_label_1);
		label2Text = (TextView) middleView.findViewById(R.id.tv_label_2);
		label3Text = (TextView) middleView.findViewById(R.id.tv_label_3);
		dashangNumberLayout = (LinearLayout) middleView.findViewById(R.id.ll_dashang_number);
		fansButton = (ImageButton) middleView.findViewById(R.id.ibtn_fans);
		limitLayout = (LinearLayout) middleView.findViewById(R.id.limit_ll);
		limitDetailsText = (TextView) middleView.findViewById(R.id.limit_details_tv);
		dsButton.setOnClickListener(this);
		sortText.setOnClickListener(this);
		descText.setOnClickListener(this);
		// The book info block is the list header and the "more chapters" view is the footer, so
		// the chapter rows scroll together with the details.
		listView.addHeaderView(middleView);
		listView.addFooterView(moreChapterView);

		// The adapter keeps a reference to displayChapters rather than a copy; later list changes
		// only need a notify call.
		detailAdapter = new BookDetailAdapter2(getActivity(), bookId, displayChapters);
		detailAdapter.setDisplayMode(1);
		listView.setAdapter(detailAdapter);
		detailAdapter.setItemClickListener(new ChapterClickListener(this));
		dashangNumberLayout.setOnClickListener(this);
		publishLimiter = new PublishTimeLimiter();
		// Sets a 2000 ms interval on the limiter.
		publishLimiter.setIntervalMillis(2000L);
		volleyDispatcher = new com.d.a.a.volley.VolleyDispatcher(appContext);
		loadingDialog = new LoadingDialog(getActivity());
		downloadListener = new ChapterEventListener(this);
		moreChapterView.setOnClickListener(new ChapterListClickListener(this));
		// bindBookInfo needs the views found above, and initDownload must run before
		// refreshChapterSelect, which reads downloadData for every displayed chapter.
		bindBookInfo();
		initDownload();
		loadBookAuthorInfo();
	}

	/********************************************* 重新加载章节内容 *********************************************/

	/**
	 * 重新请求漫画章节内容
	 * 
	 * @param chapterInfo
	 * @param pos
	 */
	void requestChapterContent(CartoonBookChapterInfo chapterInfo, int pos) {
		if (chapterInfo == null) {
			return;
		}
		// The dispatcher is created lazily and shared by the chapter and goods requests; onDestroy
		// cancels it and sets it back to null.
		if (dispatcher == null) {
			dispatcher = new com.d.a.a.volley.VolleyDispatcher(appContext);
		}
		int userId = appContext.getUserId();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("cid", chapterInfo.getCid());
		params.put("ui", mPageName);
		params.put("ui_id", 0);
		// The sign is computed from the params before "sign" itself is added, so it covers only
		// userid, cid, ui and ui_id.
		String sign = QuickAsy.getSign(params, "get_chapter_240");
		params.put("sign", sign);
		com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(getActivity());
		request.setParams(params);
		request.setUrl(UrlConfig.chapterAltUrl);
		// The callback keeps the chapter and its list position so the result can be matched to the
		// right row.
		UnlockChapterCallback callback = new UnlockChapterCallback(this, chapterInfo, pos);
		dispatcher.dispatch(request, callback);
	}

	/********************************************* 购买章节 *********************************************/

	/**
	 * 检测余额, 不足则弹充值框,自动购买或弹出付款框
	 * 
	 * @param bean
	 */
	private void checkBuyState(PayDialogBean bean) {
		// Picks the threshold by discount: with price 10 and discount 0.8 the balance must be at
		// least 8 (int times double gives 8.0), otherwise it must be at least 10. Enough balance
		// leads to the confirm dialog when is_auto is 0, or to auto payment with that is_auto
		// value; too little balance opens the pay dialog.
		if (bean.getDiscount_sale() > 0) {
			if (balance >= price * discount) {
				if (bean.getIs_auto() == 0) {
					showBuyDialog();
				} else {
					requestAutoPay(bean.getIs_auto());
				}
			} else {
				showPayDialog();
			}
		} else {
			if (balance >= price) {
				// 余额足够
				if (bean.getIs_auto() == 0) {
					showBuyDialog();
				} else {
					requestAutoPay(bean.getIs_auto());
				}
			} else {
				showPayDialog();
			}
		}
	}

	private void showPayDialog() {
		if (payDialog == null) {
			payDialog = new PayDialog(getActivity(), new PayDialogListener2(this));
		}
		// The pay dialog always gets a one-item list holding the chapter being opened, together
		// with the balance as text and the current discount.
		selectedChapters.clear();
		selectedChapters.add(chapterInfo);
		payDialog.bindChapters(bookDetail.getTitle(), balance + "", chapterInfo.getName(), selectedChapters, payBean,
				discount);
		// For a logged-in user the charge goods list is fetched first and GoodsCallback handles
		// the reply; otherwise the dialog is shown at once.
		if (appContext.isUserLoggedInFlag()) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("userid", appContext.getUserId());
			params.put("ui", 0);
			params.put("ui_id", 0);
			if (dispatcher == null) {
				dispatcher = new com.d.a.a.volley.VolleyDispatcher(appContext);
			}
			com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(getActivity());
			request.setParams(params);
			request.setUrl(UrlConfig.chargeGoodsListUrl);
			GoodsCallback goodsCallback = new GoodsCallback(this);
			dispatcher.dispatch(request, goodsCallback);
		} else {
			payDialog.show();
		}
	}

	void requestConfirmBuy(String secrtInfo, int auto) {
		// The server secret is wrapped in PayIdent, serialized to JSON and encoded with
		// EncryptMD5CustomAES before it is sent as en_secrt.
		PayIdent identObj = new PayIdent(secrtInfo);
		Gson gson = new Gson();
		String ident = gson.toJson(identObj);
		// 加密代码
		EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
		String en_secrt = aes.encode(ident, "YOUR_AES_KEY");
		if (chapterIds == null) {
			chapterIds = new ArrayList<Integer>();
		} else {
			chapterIds.clear();
		}
		for (int i = 0; i < selectedChapters.size(); i++) {
			chapterIds.add(selectedChapters.get(i).getCid());
		}
		// The cid parameter is a JSON array of chapter ids; one selected chapter with cid 101
		// gives "[101]".
		String cartoon_cids = gson.toJson(chapterIds);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ident_type", 0);
		params.put("en_secrt", en_secrt);
		params.put("userid", appContext.getUserId());
		params.put("cid", cartoon_cids);
		params.put("auto", auto);
		params.put("ui", 0);
		params.put("ui_id", 0);
		// The request is signed with the "confirm_buy_chapter" action over all params except the
		// sign, and sent through DataRequest with parse mode 1.
		String sign = QuickAsy.getSign(params, "confirm_buy_chapter");
		params.put("sign", sign);
		DataRequest rq = new DataRequest(dispatcher, appContext, UrlConfig.confirmBuyChapterUrl, 2,
				params, new ConfirmBuyTypeToken3(this).getType(), false, new BuyChapterCallback(this));
		rq.setParseMode(1);
		rq.reload();
	}

	private void requestAutoPay(int auto) {
		// Without a network connection the user gets a toast and no request is made.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			return;
		}
		selectedChapters.clear();
		selectedChapters.add(chapterInfo);
		// 构造预支付的secrtInfo信息
		SecrtInfo info = new SecrtInfo(appContext.getUserId());
		Gson gson = new Gson();
		String secrtInfo = gson.toJson(info);
		// 加密代码
		EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
		String en_secrt = aes.encode(secrtInfo, "YOUR_AES_KEY");
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("ident_type", 0);
		params.put("en_secrt", en_secrt);
		params.put("userid", appContext.getUserId());
		params.put("ui", 0);
		params.put("ui_id", 0);
		// This sign uses the one-argument getSign, with no action name, unlike the chapter and
		// confirm-buy requests.
		String sign = QuickAsy.getSign(params);
		params.put("sign", sign);
		DataRequest request = new DataRequest(dispatcher, appContext, UrlConfig.preparePayUrl, 2,
				params, new PayinfoTypeToken(this).getType(), false, new PayDecryptCallback(this, aes, auto));
		request.setParseMode(1);
		request.reload();
	}

	private void showBuyDialog() {
		// The dialog is built once, and only while the fragment is attached to an activity; later
		// calls reuse it and just rebind the data.
		if (payReadDialog == null) {
			if (getActivity() != null) {
				payReadDialog = new PayReadDialog(getActivity(), new UnlockDialogCallback(this));
			}

		}
		selectedChapters.clear();
		selectedChapters.add(chapterInfo);
		payReadDialog.bindData(bookDetail.getTitle(), balance + "", discount, chapterInfo.getName(), selectedChapters,
				payBean);
		payReadDialog.show();
	}

	/**
	 * Marks that the reader has been launched and decides whether the reader may return here.
	 */
	protected void openReader(int currentResId, int chapter, int position) {
		readStarted = true;
		boolean returnBack = true;
		// returnBack stays true only for position 0 while the sort label reads "正序". Any other
		// position or label clears it, and the host activity is finished first when the last
		// displayed chapter is opened under "倒序" with showEndPrompt set; with four displayed
		// chapters that is position 3.
		if (position != 0 || !sortText.getText().toString().equals("正序")) {
			if (position == displayChapters.size() - 1 && sortText.getText().toString().equals("倒序") && showEndPrompt) {
				ActivityStackManager.getInstance().finishActivity(getActivity());
			}
			returnBack = false;
		}
		TiaomanReadActivity.start(currentResId, chapter, position, returnBack, getActivity(),
				bookDetail.getTitle(), bookDetail.getThumb(), null, false);
	}

	/********************************************* 初始化详情数据 *********************************************/

	// 加载作者信息
	private void loadBookAuthorInfo() {
		// Author data is requested only when the app context exists and a network connection is
		// available; otherwise the author list is left unchanged.
		if (appContext == null || !appContext.isNetworkConnected()) {
			return;
		}

		OkHttpUtils.get().url(UrlConfig.bookAuthorInfoUrl)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("bookid", String.valueOf(bookId))
				.sign(true, "").build()
				.execute(new AuthorListCallback(this));
	}

	// 绑定详情数据,更新显示区域
	private void bindBookInfo() {
		if (bookDetail == null) {
			return;
		}
		if (bookDetail.getAuthor() != null) {
			authorNameText.setText(bookDetail.getAuthor());
		}
		// The limit banner is shown only when the sale description is non-empty, and hidden again
		// when it becomes empty.
		if (!TextUtils.isEmpty(bookDetail.getSale_des())) {
			if (limitLayout.getVisibility() == View.GONE) {
				limitLayout.setVisibility(View.VISIBLE);
			}
			limitDetailsText.setText(bookDetail.getSale_des());
		} else {
			if (limitLayout.getVisibility() == View.VISIBLE) {
				limitLayout.setVisibility(View.GONE);
			}
		}
		authorNameText.setOnClickListener(new AuthorClickListener2(this));
		stripPopText.setText("人气：" + AppUtils.formatCount(bookDetail.getHit()));
		clickNumText.setText("点击：" + AppUtils.formatCount(bookDetail.getHit_num()));
		dashangNumberText.setText(bookDetail.getTotal_give_num());
		// A reward total that is missing or not a number is read as 0 and hides the reward views,
		// but the get_coin check further down runs last and can show them again.
		if (StringUtils.toInt(bookDetail.getTotal_give_num(), 0) == 0) {
			dashangLayout.setVisibility(View.GONE);
			contributionPowerLayout.setVisibility(View.GONE);
			paddingLine.setVisibility(View.GONE);
		}

		SpannableString aScore = new SpannableString(bookDetail.getScoreStr() + "");
		// The spans cover characters 0 to 2 and 2 to 3, so the score string needs at least three
		// characters; "8.5" styles "8." with one style and "5" with the other.
		aScore.setSpan(new TextAppearanceSpan(getActivity(), R.style.scoreTextstyle1), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		aScore.setSpan(new TextAppearanceSpan(getActivity(), R.style.scoreTextstyle2), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		List<BookLabel> label = bookDetail.getLabel();
		if (label != null) {
			showLabels(label);
		}
		// Float.parseFloat throws on a score string that is not numeric, and the same string is
		// shown next to the stars.
		ratingBar.setRating(Float.parseFloat(bookDetail.getScoreStr()));
		starText.setText(bookDetail.getScoreStr());

		// 详情介绍
		Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_select_square_already);
		ImageSpan imgSpan = new ImageSpan(getContext(), bm);
		SpannableString sp = new SpannableString("icon");
		sp.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		description = bookDetail.getDecription();
		descText.setText(description);
		// The layout listener fires after descText is measured, which is when line count and
		// ellipsis state are known.
		descText.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeLayoutListener(TiaomanDetailFragment.this));

		// The update time is in seconds and is multiplied by the long 1000L, so a value such as
		// 1,500,000,000 becomes milliseconds without int overflow.
		updateTimeText.setText(StringUtils.formatDate(bookDetail.getUpdatetime() * 1000L));
		updateTypeText.setText(bookDetail.getGx_TypeText());
		/*头像*/
		Uri author_head = Uri.parse(bookDetail.getAuthor_head() == null ? "" : bookDetail.getAuthor_head());
		/*界面隐藏、显示*/
		if (bookDetail.getGet_coin() == 1) {
			dsButton.setVisibility(View.VISIBLE);
		} else {
			dsButton.setVisibility(View.GONE);
		}

		if (bookDetail.getGet_coin() == 1) {
			dashangLayout.setVisibility(View.VISIBLE);
			contributionPowerLayout.setVisibility(View.VISIBLE);
			contributionPowerText.setVisibility(View.VISIBLE);
			paddingLine.setVisibility(View.VISIBLE);
			loadCoinRank();
			loadCoinGive();
		} else {
			dashangLayout.setVisibility(View.GONE);
			contributionPowerLayout.setVisibility(View.GONE);
			contributionPowerText.setVisibility(View.GONE);
			paddingLine.setVisibility(View.GONE);
		}
	}



	/**
	 * Shows at most three labels; a list of five fills the three texts with the first three, and
	 * an empty list leaves the texts unchanged.
	 */
	private void showLabels(List<BookLabel> label) {
		switch (label.size()) {
		case 0:
			break;
		case 1:
			label1Text.setText(label.get(0).getmLabelName());
			break;
		case 2:
			label1Text.setText(label.get(0).getmLabelName());
			label2Text.setText(label.get(1).getmLabelName());
			break;
		case 3:
			label1Text.setText(label.get(0).getmLabelName());
			label2Text.setText(label.get(1).getmLabelName());
			label3Text.setText(label.get(2).getmLabelName());
			break;
		default:
			label1Text.setText(label.get(0).getmLabelName());
			label2Text.setText(label.get(1).getmLabelName());
			label3Text.setText(label.get(2).getmLabelName());
			break;
		}

	}



	// 加载作品的打赏排行
	private void loadCoinRank() {
		// Requests the first page (start 0) of the book's coin rank; CoinRankCallback receives the
		// parsed CoinRank.
		int userId = AppUtils.getAppContext(getContext()).getUserId();
		ApiRequest request = new ApiRequest(getContext(), CoinRank.class, new CoinRankCallback(this));
		request.setUrl(UrlConfig.bookCoinRankUrl);
		request.addParam("book_id", bookId);
		request.addParam("userid", userId);
		request.addParam("start", 0);
		request.execute();
	}

	// 加载贡献值排行
	private void loadCoinGive() {
		// Requests the first page of contribution data with book_type 0 and home 1, parsed into
		// CoinGiveInfo.
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest request = new ApiRequest(getActivity(), CoinGiveInfo.class,
				new ContributionPowerCallback(this));
		request.setUrl(UrlConfig.cartoonGiveAltUrl);
		request.addParam("bookid", bookId);
		request.addParam("userid", userId);
		request.addParam("book_type", 0);
		request.addParam("start", 0);
		request.addParam("home", 1);
		request.execute();
	}


	// 请求章节列表, 先读取本地缓存再从服务端更新
	private void loadChapterList() {
		// A book id of -1 means no valid book, so only an error toast is shown.
		if (bookId == -1) {
			AppUtils.showToast(getActivity(), R.string.CartoonBookId_Error);
			return;
		}
		// The cached chapter JSON (cache type 2) is applied first, which sets the image CDN base,
		// counts the load and posts message 0 to the handler; the network request below is sent
		// either way.
		String chapterCache = appContext.getDataManager().getCache(bookId, 2);
		final Gson gson = new Gson();
		if (!TextUtils.isEmpty(chapterCache)) {
			CartoonChapterObj cartoonChapterObj = gson.fromJson(chapterCache, CartoonChapterObj.class);
			if(cartoonChapterObj != null) {
				detailAdapter.setImageBaseUrl(cartoonChapterObj.getCdn());
				loadCount++;
				chapterList = cartoonChapterObj.getData();
				uiHandler.sendEmptyMessage(0);
			}
		}
		// 从服务端获取
		int userId = appContext.getUserId();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", bookId + "");
		params.put("userid", userId + "");
		params.put("view_type", "1");
		// The server request always follows the cache read, and ChapterListCallback3 receives its
		// response.
		OkHttpUtils.get().url(UrlConfig.chapterListUrl).params(params)
				.sign(true, "get_chapter_list").build()
				.execute(new ChapterListCallback3(TiaomanDetailFragment.this));
	}

	/********************************************* 其他操作 *********************************************/
	/**
	 * 选择章节监听
	 */
	public interface ChapterSelectListener {

		public void onChaptersSelected(ArrayList<CartoonBookChapterInfo> selectedChapters);

	}

	public void setChapterListener(ChapterSelectListener listener) {
		chapterListener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume redraws rows whose download or purchase state may have changed
		// while another screen was on top.
		if (detailAdapter != null) {
			detailAdapter.notifyDataSetChanged();
		}
		// Coming back logged in with a pay dialog still open closes it and reloads the chapter's
		// content, so the unlock state matches the account.
		if (appContext.isUserLoggedInFlag()) {
			if (payDialog != null && payDialog.isShowing()) {
				// 活动恢复, 关闭支付窗口
				payDialog.dismiss();
				requestChapterContent(chapterInfo, chapterPos);
			} else if (payReadDialog != null && payReadDialog.isShowing()) {
				payReadDialog.dismiss();
				requestChapterContent(chapterInfo, chapterPos);
			}
		}
	}

	void applyChapters(ArrayList<CartoonBookChapterInfo> chapters) {
		// The full list is stored on the detail and posted on the EventBus before it is reversed
		// in place.
		bookDetail.setChapterList(chapters);
		org.greenrobot.eventbus.EventBus.getDefault().post(chapters);
		Collections.reverse(chapters);
		displayChapters.clear();
		topChapters.clear();
		// After reversal only the first four entries are kept for display; from ten chapters
		// numbered 1 to 10 this gives 10, 9, 8 and 7, and with four or fewer all of them are kept.
		if (chapters.size() > 4) {
			for (int i = 0; i < 4; i++) {
				topChapters.add(chapters.get(i));
			}
		} else {
			topChapters.addAll(chapters);
		}
		displayChapters.addAll(topChapters);
		// Download marks must be set before the adapter redraws, and the lock mode is applied in
		// the same pass.
		refreshChapterSelect();
		detailAdapter.setLockMode(lockMode);
		detailAdapter.notifyDataSetChanged();
	}

	int scrollPos = 0;

	/**
	 * 更新选中章节
	 */
	public void refreshChapterSelect() {
		CartoonBookChapterInfo info;
		int size = displayChapters.size();
		for (int i = 0; i < size; i++) {
			info = displayChapters.get(i);
			int downCid = info.getCid();
			// A chapter already in the download queue gets select state 2; every other displayed
			// chapter is reset to 0, so no earlier selection survives a refresh.
			if (downloadData.containsDowningTask(downCid)) {
				info.setSelect(2);// 加入下载管理队列
			} else {
				info.setSelect(0);// 解除选择状态
			}
		}
	}


	private void initDownload() {
		downloadQueue = DownloadQueue.getInstance();
		// 获取CartoonBookId对应的下载对象
		downloadData = downloadQueue.getDownData(bookId, null);
		downloadData.setListener(downloadListener);
	}

	public void refreshAdapter() {
		if (detailAdapter != null) {
			detailAdapter.notifyDataSetChanged();
		}
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			// Exceptions from dismiss are ignored, and cancel is still called on every non-null
			// dialog.
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {

			}
			dialog.cancel();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending requests on both dispatchers are cancelled and the references dropped, so late
		// replies are not dispatched through them.
		if (dispatcher != null) {
			dispatcher.cancel();
			dispatcher = null;
		}
		dismissDialog(payDialog);
		dismissDialog(payReadDialog);
		if (volleyDispatcher != null) {
			volleyDispatcher.stop();
			volleyDispatcher.cancel();
			volleyDispatcher = null;
		}
		// Detaching the listener from downloadData stops download progress from reaching this
		// destroyed fragment.
		if (downloadData != null) {
			downloadData.clearListener();
		}
		if (downloadListener != null) {
			downloadListener = null;
		}
	}
	ImageButton fansButton;// 粉丝按钮

	private void openRewardPage() {
		// 打赏按钮统计,事件id
		HashMap<String, String> argValue = new HashMap<String, String>();
		// Sends the reward-button analytics event before the network check, so the tap is tracked
		// even when offline.
		argValue.put("条漫主页_打赏按钮", "条漫主页_打赏按钮");
		EventSender.trackEvent(getActivity(), argValue, "event_verticalcomic_home_reward_pv",
				"event_verticalcomic_home_reward_uv", 230);

		// 打赏 基于可靠网络
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		} else if (appContext.isUserLoggedInFlag()) {
			Intent intent=new Intent(getActivity(), NewPropsRewardActivity.class);
			intent.putExtra("bookid",bookId);
			if (bookDetail != null) {
				intent.putExtra("author",bookDetail.getAuthor());
			}
			intent.putExtra("from","TiaomanNewDetailActivity");
			AppUtils.startActivity(getActivity(), NewPropsRewardActivity.class, intent);
			getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);

		} else {
			startActivity(new Intent(getActivity(), LoginUI.class));
		}
	}

	void followAuthor(AuthorInfo authorInfo, final int position) {
		AppContext appContext = AppUtils.getAppContext(getActivity());
		if (appContext == null) {
			return;
		}
		int userId = appContext.getUserId();
		// An author id that is missing or not a number stays 0 and is still sent in the follow
		// request, with type 1.
		int toFollowId = 0;
		if (authorInfo != null) {
			try {
				toFollowId = Integer.parseInt(authorInfo.getAuthor_id());
			} catch (Exception e) {

			}
		}
		PostFollowRequest followRequest = new PostFollowRequest(getActivity(), userId, toFollowId, 1);
		// The callback keeps the author and list position so the matching row can be updated when
		// the reply comes.
		followRequest.setCallback(new AuthorFollowCallback(this, authorInfo, position));
		followRequest.start2();
	}

	final void unfollowAuthor(AuthorInfo info, final int position) {
		if (appContext == null) {
			return;
		}
		int userId = appContext.getUserId();
		// As in followAuthor, an id that cannot be parsed stays 0; ItemStatusTask sends the
		// unfollow with type 1.
		int tofollowId = 0;
		if (info != null) {
			try {
				tofollowId = Integer.parseInt(info.getAuthor_id());
			} catch (Exception e) {

			}
		}
		ItemStatusTask authorUnfollow = new ItemStatusTask(getActivity(), userId, tofollowId, 1);
		authorUnfollow.setCallback(new AuthorUnfollowCallback(this, info, position));
		authorUnfollow.start2();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sort_txt:
			// Each tap swaps the label and its arrow icon and reverses displayChapters in place,
			// so the same four chapters flip order without a new request.
			if (sortText.getText().equals("倒序")) {
				sortText.setText("正序");
				Drawable drawable = getActivity().getResources().getDrawable(R.drawable.strip_chapter_sort_positive);
				// 必须设置图片大小，否则不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// 设置在右边
				sortText.setCompoundDrawables(null, null, drawable, null);
				Collections.reverse(displayChapters);// 把chapter列表倒序
				detailAdapter.notifyDataSetChanged();
			} else if (sortText.getText().equals("正序")) {
				sortText.setText("倒序");
				Drawable drawable = getActivity().getResources().getDrawable(R.drawable.strip_chapter_sort_inverted);
				// 必须设置图片大小，否则不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// 设置在右边
				sortText.setCompoundDrawables(null, null, drawable, null);
				Collections.reverse(displayChapters);// 把chapter列表倒序
				detailAdapter.notifyDataSetChanged();
			}

			break;
		case R.id.ds_btn:
			openRewardPage();
			break;
		case R.id.tv_des:
			Intent descIntent = new Intent(getActivity(), CartoonDetailsDialog.class);
			// The saved label copy is put back on the detail before it is passed to the
			// description screen with fromtype 1.
			if (labelList != null && labelList.size() > 0) {
				bookDetail.setLabel(labelList);
			}
			descIntent.putExtra("CartoonBookDetailInfo", bookDetail);
			descIntent.putExtra("fromtype", 1);
			startActivity(descIntent);
			break;
		case R.id.ll_dashang_number:
			// The contribution rank screen opens only when the book detail is loaded, keyed by its
			// book id.
			if (bookDetail != null) {
				Intent contributionrank = new Intent(getActivity(), ContributionRankActivity.class);
				contributionrank.putExtra("id", bookDetail.getBookid());
				startActivity(contributionrank);
			}
			break;
		default:
			break;
		}
	}
	final void loadReadState() {
		// The read history is fetched only when there is a network connection, a loaded book with
		// a positive id and a logged-in user with a positive id; ReadStateCallback handles the
		// reply.
		if (!appContext.isNetworkConnected() || bookDetail == null || bookDetail.getBookid() <= 0) {
			return;
		}
		if (appContext.getUserId() <= 0 || appContext.getUserId() <= 0) {
			// 用户未登录
			return;
		}
		OkHttpUtils.post().url(UrlConfig.historyByBookUrl)
				.addParams("userid", String.valueOf(appContext.getUserId()))
				.addParams("bid", String.valueOf(bookDetail.getBookid()))
				.sign(true, "history").build()
				.execute(new ReadStateCallback(this));
	}

}
