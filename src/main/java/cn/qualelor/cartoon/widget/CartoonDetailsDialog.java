/*
 * An activity laid out as a dialog that shows one book's description, title, author and labels,
 * all read from the intent extra "CartoonBookDetailInfo". onCreate reads the extras, then finds
 * the views, fills them and wires the listeners, in that order, because initData writes into the
 * views that initView finds. The "fromtype" extra chooses which pair of label getters is used.
 * Tapping a label reports an event and, when the limiter allows, opens CategorySearchActivity for
 * that label. Only the close icon ends the activity.
 */
package cn.qualelor.cartoon.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;

import java.util.HashMap;

public class CartoonDetailsDialog extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout dialog_cartoon_details_rl;
	private LinearLayout dialog_cartoon_details_label_ll;
	private ImageView dialog_close_iv;
	private TextView dialog_cartoon_details_content_tv, dialog_cartoon_details_title_tv,
			dialog_cartoon_details_author_tv;

	/**
	 * Stays null when the extra is missing. In that case initData fills nothing and every view
	 * keeps its layout content, including the label container.
	 */
	CartoonBookDetailInfo cartoonBookRankInfo;
	// 标签请求控制类
	PublishTimeLimiter mGetLoadLimit;
	/**
	 * Stays 0 when the intent lacks "fromtype", which selects the first label branch in initData.
	 */
	private int mFromType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cartoon_details);
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getSerializable("CartoonBookDetailInfo") != null) {
			cartoonBookRankInfo = (CartoonBookDetailInfo) getIntent().getExtras()
					.getSerializable("CartoonBookDetailInfo");
			mFromType = getIntent().getIntExtra("fromtype", 0);
		}
		initView();
		initData();
		initListener();
	}

	private void initView() {
		dialog_cartoon_details_rl = (LinearLayout) this
				.findViewById(R.id.dialog_cartoon_details_rl);
		dialog_cartoon_details_label_ll = (LinearLayout) this
				.findViewById(R.id.dialog_cartoon_details_label_ll);
		dialog_close_iv = (ImageView) this.findViewById(R.id.dialog_close_iv);
		dialog_cartoon_details_content_tv = (TextView) this
				.findViewById(R.id.dialog_cartoon_details_content_tv);
		dialog_cartoon_details_title_tv = (TextView) this
				.findViewById(R.id.dialog_cartoon_details_title_tv);
		dialog_cartoon_details_author_tv = (TextView) this
				.findViewById(R.id.dialog_cartoon_details_author_tv);
	}

	private void initData() {
		// 标签请求控制类初始化
		mGetLoadLimit = new PublishTimeLimiter();
		if (cartoonBookRankInfo != null) {
			// Falls back to getDecription only when getDescription is null. If both are null, the
			// text view keeps its layout text.
			if (cartoonBookRankInfo.getDescription() != null) {
				dialog_cartoon_details_content_tv.setText(cartoonBookRankInfo
						.getDescription());
			} else {
				if (cartoonBookRankInfo.getDecription() != null) {
					dialog_cartoon_details_content_tv.setText(cartoonBookRankInfo.getDecription());
				}
			}
			if (cartoonBookRankInfo.getTitle() != null) {
				dialog_cartoon_details_title_tv.setText(cartoonBookRankInfo
						.getTitle());
			}
			if (cartoonBookRankInfo.getAuthor() != null) {
				dialog_cartoon_details_author_tv.setText(cartoonBookRankInfo
						.getAuthor());
			}
			// The two branches differ only in their getters and label flag. A value of 0 uses
			// getLabelname and getLabel_id with label 0; any other value uses getmLabelName and
			// getmLabelId with label 1.
			if (mFromType == 0) {
				if (cartoonBookRankInfo.getLabel() != null
						&& cartoonBookRankInfo.getLabel().size() > 0) {
					for (final BookLabel label : cartoonBookRankInfo.getLabel()) {
						// Inflated without a parent, so the item's root layout params are dropped
						// and addView gives it the container's default params.
						TextView textView = (TextView) LayoutInflater.from(this)
								.inflate(R.layout.item_cartoon_details_label_tv, null);
						textView.setText(label.getLabelname());
						textView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								HashMap<String, String> umengHashMap = new HashMap<String, String>();
								umengHashMap
										.put("漫画主页_作品标签按钮", "漫画主页_作品标签按钮");
								// trackEvent runs on every tap, before and regardless of the
								// limiter check.
								EventSender.trackEvent(CartoonDetailsDialog.this,
										umengHashMap,
										"event_cartoon_home_label_pv",
										"event_cartoon_home_label_uv",
										211);
								// 标签请求控制
								if (mGetLoadLimit.tryPost(mThis)) {
									// 封装searchParams
									SearchResult.SearchParams mSp = new SearchResult.SearchParams();
									mSp.category = label.getLabel_id();
									mSp.keyword = label.getLabelname();
									// searchType and from are set but are not put into the intent; only
									// text, click, label and category are passed, along with the
									// book id.
									mSp.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
									mSp.from = 1;
									mSp.label = 0;
									Intent i = new Intent(CartoonDetailsDialog.this,
											CategorySearchActivity.class);
									i.putExtra("text", mSp.keyword);
									// mSp.clicked is never assigned here, so it carries whatever
									// value SearchParams starts with.
									i.putExtra("click", mSp.clicked);
									i.putExtra("label", mSp.label);
									i.putExtra("category", mSp.category);
									i.putExtra("bookId", cartoonBookRankInfo.getBookid());
									// Both branches launch the search with request code 201 and
									// the same set of extras.
									startActivityForResult(i, 201);
								}
								
							}
						});
						dialog_cartoon_details_label_ll.addView(textView);
					}
				} else {
					// With a null or empty label list, the container is removed from the layout.
					// The visibility check only skips a redundant call.
					if (dialog_cartoon_details_label_ll.getVisibility() == View.VISIBLE) {
						dialog_cartoon_details_label_ll.setVisibility(View.GONE);
					}
				}
			} else {
				if (cartoonBookRankInfo.getLabel() != null
						&& cartoonBookRankInfo.getLabel().size() > 0) {
					for (final BookLabel label : cartoonBookRankInfo.getLabel()) {
						TextView textView = (TextView) LayoutInflater.from(this)
								.inflate(R.layout.item_cartoon_details_label_tv, null);
						textView.setText(label.getmLabelName());
						textView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								HashMap<String, String> umengHashMap = new HashMap<String, String>();
								umengHashMap
										.put("漫画主页_作品标签按钮", "漫画主页_作品标签按钮");
								EventSender.trackEvent(CartoonDetailsDialog.this,
										umengHashMap,
										"event_cartoon_home_label_pv",
										"event_cartoon_home_label_uv",
										211);
								// 封装searchParams
								// 标签请求控制
								if (mGetLoadLimit.tryPost(mThis)) {
									SearchResult.SearchParams mSp = new SearchResult.SearchParams();
									mSp.category = label.getmLabelId();
									mSp.keyword = label.getmLabelName();
									mSp.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
									mSp.from = 1;
									mSp.label = 1;
									Intent i = new Intent(CartoonDetailsDialog.this,
											CategorySearchActivity.class);
									i.putExtra("text", mSp.keyword);
									i.putExtra("click", mSp.clicked);
									i.putExtra("label", mSp.label);
									i.putExtra("category", mSp.category);
									i.putExtra("bookId", cartoonBookRankInfo.getBookid());
									startActivityForResult(i, 201);
								}
								
							}
						});
						dialog_cartoon_details_label_ll.addView(textView);
					}
				} else {
					if (dialog_cartoon_details_label_ll.getVisibility() == View.VISIBLE) {
						dialog_cartoon_details_label_ll.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	private void initListener() {
		// Registering the panel and the description makes them clickable. Their taps therefore
		// arrive in onClick and fall to default with no effect, instead of passing through.
		dialog_cartoon_details_rl.setOnClickListener(this);
		dialog_close_iv.setOnClickListener(this);
		dialog_cartoon_details_content_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_close_iv:
			// Closes the dialog without setting a result.
			this.finish();
			break;
		default:
			break;
		}
	}
}
