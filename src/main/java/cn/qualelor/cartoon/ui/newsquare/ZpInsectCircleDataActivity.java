/*
 * Shows a circle's profile page: its name, intro, owner name and avatars, and a member list. A
 * CircleInfoLoader fills these; onCreate starts it with the cid extra and the current user id.
 * PageActionListener callbacks on this activity fill the views. onRangeChanged shows the report,
 * banned-post and application rows with counts and switches the member adapter from mode 1 to mode
 * 0, while onCount shows the report row alone. Clicks open the apply, application-list, report,
 * banned-list or personal-home screens, passing circleId. A request-1 result with requ=true
 * empties the member list and loads the circle again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MembersManagementAdapter;
import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;
import cn.qualelor.cartoon.callback.PageActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.CircleInfoLoader;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.widget.ZpLinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 圈子资料页
 */
public class ZpInsectCircleDataActivity extends BaseActivity implements
		View.OnClickListener, PageActionListener {

	private TextView circleNameView, introView, usernameView, reportCountView,
			bannedCountView, applyCountView, emptyView, gotoView;
	private SimpleDraweeView userAvatar, authorAvatar;
	RecyclerView userList;
	private LinearLayout applyLayout;
	private RelativeLayout reportLayout, bannedLayout, applyRowLayout;
	private int circleId;
	private AppContext appContext;

	private int isMaster;
	/**
	 * Empty means applying is allowed. Any text stored by onEdit is shown as a toast instead of
	 * opening the apply screen.
	 */
	private String applyForbiddenMessage = "";

	/**
	 * 0 means no user has been reported yet. onPageChanged sets it, and tapping r_user opens that
	 * user's home.
	 */
	private int selectedUserId = 0;

	/**
	 * Shared by reference with circleUserAdapter. onList appends to it, so a reload must clear it
	 * first.
	 */
	List<ZpInsectCircleDataBean.CircleUserInfo> circleUsers = null;
	private MembersManagementAdapter circleUserAdapter;
	private CircleInfoLoader circlePresenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_insect_circle_data);
		// initViews runs before readIntentExtras and before appContext is set, because it needs
		// neither.
		initViews();
		readIntentExtras();
		appContext = (AppContext) getApplicationContext();
		circlePresenter = new CircleInfoLoader(this, this, 0);
		// This is the only load at start. onActivityResult repeats the same call after a
		// successful application step.
		circlePresenter.loadCircleInfo(circleId, appContext.getUserId());
	}

	private void readIntentExtras() {
		if (getIntent() == null) {
			AppUtils.showToast(this, "请用正确的方式打开");
			finish();
		}
		// A missing cid extra gives 0, and that 0 is still sent to the loader.
		circleId = getIntent().getIntExtra("cid", 0);
		isMaster = getIntent().getIntExtra("is_master", 0);
	}

	public void initViews() {

		TextView titleView = (TextView) findViewById(R.id.title_txt);

		gotoView = (TextView) findViewById(R.id.view_gosn);
		emptyView = (TextView) findViewById(R.id.t_noview);
		circleNameView = (TextView) findViewById(R.id.t_cqname);
		introView = (TextView) findViewById(R.id.t_t_introduction);
		userAvatar = (SimpleDraweeView) findViewById(R.id.i_userimage);
		authorAvatar = (SimpleDraweeView) findViewById(R.id.author_img);
		reportLayout = (RelativeLayout) findViewById(R.id.ll_report_manager);
		bannedLayout = (RelativeLayout) findViewById(R.id.ll_banned_post);
		applyRowLayout = (RelativeLayout) findViewById(R.id.ll_apply);
		reportCountView = (TextView) findViewById(R.id.tv_report_num);
		bannedCountView = (TextView) findViewById(R.id.tv_banned_post);
		applyCountView = (TextView) findViewById(R.id.tv_apply);
		RelativeLayout userLayout = (RelativeLayout) findViewById(R.id.r_user);
		usernameView = (TextView) findViewById(R.id.t_username);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		applyLayout = (LinearLayout) findViewById(R.id.l_apply);
		userList = (RecyclerView) findViewById(R.id.recyclerview);
		userList.setLayoutManager(new ZpLinearLayoutManager(this));
		if (circleUsers == null) {
			circleUsers = new ArrayList<ZpInsectCircleDataBean.CircleUserInfo>();
		}
		circleUserAdapter = new MembersManagementAdapter(circleUsers, this,
				this);
		// The adapter starts in mode 1 and stays there unless onRangeChanged switches it to mode
		// 0.
		circleUserAdapter.setMode(1);
		userList.setAdapter(circleUserAdapter);
		circleUserAdapter.setClickListener(new InsectCircleClickListener(this));
		titleView.setText(R.string.square_insect_circle_data);
		backLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		circleNameView.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		bannedLayout.setOnClickListener(this);
		applyRowLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.r_user:
			// Nothing opens until onPageChanged has stored a non-zero id.
			if (selectedUserId != 0) {
				openPersonalHome(selectedUserId);
			}

			break;
		case R.id.l_apply: // 申请加入圈子
			if (!TextUtils.isEmpty(applyForbiddenMessage)) {
				AppUtils.showToast(this, applyForbiddenMessage);
				return;
			}
			intent = new Intent();
			intent.setClass(this, ZpApplyMainActivity.class);
			intent.putExtra("cid", circleId);
			// Request code 1 is the code onActivityResult checks before it reloads.
			startActivityForResult(intent, 1);
			break;
		case R.id.ll_apply: // 申请列表
			intent = new Intent();
			intent.setClass(this, ZpApplyListActivity.class);
			intent.putExtra("cid", circleId);
			startActivityForResult(intent, 1);
			break;
		case R.id.ll_report_manager:
			intent = new Intent(this, ZpToReportActivity.class);
			intent.putExtra("circleid", circleId);
			// The report screen is opened through AppUtils.startActivity and not for a result, so
			// closing it never triggers a reload.
			AppUtils.startActivity(this, ZpToReportActivity.class,
					intent, false);
			break;
		case R.id.ll_banned_post:
			intent = new Intent();
			intent.setClass(this, ZpBannedListActivity.class);
			intent.putExtra("cid", circleId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void openPersonalHome(int uid) {
		Intent intent = new Intent();
		intent.setClass(ZpInsectCircleDataActivity.this,
				PersonalNewHomeActivity.class);
		intent.putExtra("targetid", uid);
		AppUtils.startActivity(this, PersonalNewHomeActivity.class, intent);
	}

	@Override
	public void onTextChanged(String name) {

		circleNameView.setText(name);

	}

	@Override
	public void onTag(String intro) {

		introView.setText(StringUtils.formatText(intro));

	}

	@Override
	public void onDelete(String username) {

		usernameView.setText(username);

	}

	@Override
	public void onTitleChanged(String userImageUrl, String authorImageUrl) {

		// Each URL string goes through Uri.parse before being handed to the Fresco views.
		userAvatar.setImageURI(Uri.parse(userImageUrl));

		authorAvatar.setImageURI(Uri.parse(authorImageUrl));

	}

	@Override
	public void onClear() {
		// Hides the user avatar and shows the empty-state text in its place.
		userAvatar.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onList(List<?> list) {
		if (circleUsers == null) {
			circleUsers = new ArrayList<ZpInsectCircleDataBean.CircleUserInfo>();
		}
		// Appends without clearing, and the cast is unchecked. The incoming list must hold
		// CircleUserInfo items, or reading them later fails.
		circleUsers.addAll((Collection<? extends ZpInsectCircleDataBean.CircleUserInfo>) list);
		circleUserAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {

		// Hides the apply-to-join entry, so its toast or apply screen can no longer be reached.
		applyLayout.setVisibility(View.GONE);

	}

	@Override
	public void onText(String message) {

	}

	@Override
	public void onEdit(String message) {
		applyForbiddenMessage = message;
	}

	@Override
	public void onPageChanged(int userId) {
		selectedUserId = userId;
	}

	@Override
	public void onPageSelected(int count) {

	}

	@Override
	public void onToggle(boolean loaded) {
		// Swaps the list for the gotoView hint when there are no users. It never shows the list
		// again, and loaded is not read.
		if (circleUsers == null || circleUsers.size() == 0) {
			userList.setVisibility(View.GONE);
			gotoView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onRangeChanged(int reportCount, int bannedCount, int applyCount) {

		// All three management rows appear, and the adapter switches to mode 0.
		reportLayout.setVisibility(View.VISIBLE);
		bannedLayout.setVisibility(View.VISIBLE);
		applyRowLayout.setVisibility(View.VISIBLE);
		circleUserAdapter.setMode(0);
		// A count of 0 hides the badge. A count of 3 shows it with the text "3". The banned and
		// application badges below follow the same rule.
		if (reportCount == 0) {
			reportCountView.setVisibility(View.GONE);
		} else {
			reportCountView.setVisibility(View.VISIBLE);
			reportCountView.setText(String.valueOf(reportCount));
		}
		if (bannedCount == 0) {
			bannedCountView.setVisibility(View.GONE);
		} else {
			bannedCountView.setVisibility(View.VISIBLE);
			bannedCountView.setText(String.valueOf(bannedCount));
		}
		if (applyCount == 0) {
			applyCountView.setVisibility(View.GONE);
		} else {
			applyCountView.setVisibility(View.VISIBLE);
			applyCountView.setText(String.valueOf(applyCount));
		}

	}

	@Override
	public void onCount(int reportCount) {

		// Only the report row is shown. The banned and application rows are hidden even if
		// onRangeChanged showed them earlier.
		reportLayout.setVisibility(View.VISIBLE);
		bannedLayout.setVisibility(View.GONE);
		applyRowLayout.setVisibility(View.GONE);

		if (reportCount == 0) {
			reportCountView.setVisibility(View.GONE);
		} else {
			reportCountView.setVisibility(View.VISIBLE);
			reportCountView.setText(String.valueOf(reportCount));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without data is ignored whatever the request code.
		if (data == null) {
			return;
		}

		switch (requestCode) {
		case 1:
			boolean isres = data.getBooleanExtra("requ", false);
			if (isres) {
				// The list is cleared before reloading because onList appends. Without this step
				// every member would show twice.
				circleUsers.clear();
				circleUserAdapter.notifyDataSetChanged();
				circlePresenter.loadCircleInfo(circleId, appContext.getUserId());
			}
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (circleUsers != null) {
			// The list is emptied and dropped. Later onList calls rebuild it, and onToggle treats
			// null as empty.
			circleUsers.clear();
			circleUsers = null;
		}
		// Cancels any OkHttp requests tagged with this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}



}
