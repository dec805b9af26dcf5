/*
 * Shows a circle's members-management page: name, intro, owner name and avatars, a count badge and
 * a member list. These are filled through PageActionListener callbacks from a CircleInfoLoader
 * that onCreate builds with 1 and starts with the cid extra. onList replaces the list contents,
 * and onToggle, also reached through onText, switches between the list and the empty hint. Taps
 * open the application list, the banned list or the selected user's personal home. A result with
 * code 1 and reuqer=true loads the circle again.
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
 * 成员管理
 */
public class ZpMembersManagementActivity extends BaseActivity implements
		View.OnClickListener, PageActionListener {

	/**
	 * Shared by reference with memberAdapter. onList clears it and refills it in place.
	 */
	List<ZpInsectCircleDataBean.CircleUserInfo> members = null;
	private MembersManagementAdapter memberAdapter;
	private TextView gotoView, nameView, introView, usernameView, numberBadge;
	RecyclerView memberList;
	private SimpleDraweeView userAvatar, authorAvatar;
	private CircleInfoLoader memberPresenter = null;
	private int circleId = 0;
	/**
	 * -1 means no user has been chosen yet. onPageChanged sets it, and tapping l_user opens that
	 * user's home.
	 */
	private int selectedUserId = -1;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_members_management);
		initViews();
		readIntentExtras();
		appContext = (AppContext) getApplicationContext();
		memberPresenter = new CircleInfoLoader(this, this, 1);
		// Started once here; onActivityResult repeats the same call to reload.
		memberPresenter.loadCircleInfo(circleId, appContext.getUserId());
	}

	private void readIntentExtras() {
		if (getIntent() == null) {
			AppUtils.showToast(this, "请用正确的方式打开");
			finish();
		}
		// A missing cid extra gives 0, and that 0 is still sent to the loader.
		circleId = getIntent().getIntExtra("cid", 0);
	}

	public void initViews() {

		TextView titleView = (TextView) findViewById(R.id.title_txt);

		gotoView = (TextView) findViewById(R.id.view_gosn);
		LinearLayout userLayout = (LinearLayout) findViewById(R.id.l_user);
		nameView = (TextView) findViewById(R.id.t_name);
		introView = (TextView) findViewById(R.id.t_introduction);
		usernameView = (TextView) findViewById(R.id.t_username);
		numberBadge = (TextView) findViewById(R.id.t_number);
		userAvatar = (SimpleDraweeView) findViewById(R.id.i_usetimage);
		authorAvatar = (SimpleDraweeView) findViewById(R.id.author_img);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		TextView bannedUsername = (TextView) findViewById(R.id.t_banned_username);
		RelativeLayout circleMainLayout = (RelativeLayout) findViewById(R.id.r_circle_main);
		memberList = (RecyclerView) findViewById(R.id.recyclerview);
		memberList.setLayoutManager(new ZpLinearLayoutManager(this));
		if (members == null) {
			members = new ArrayList<ZpInsectCircleDataBean.CircleUserInfo>();
		}
		memberAdapter = new MembersManagementAdapter(members, this, this);
		memberList.setAdapter(memberAdapter);
		memberAdapter.setClickListener(new MembersManagementClickListener(this));
		titleView.setText(R.string.square_members_management);
		backLayout.setOnClickListener(this);
		bannedUsername.setOnClickListener(this);
		circleMainLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built on each click, including clicks that only finish the activity or
		// match no case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.l_user:
			if (selectedUserId != -1) {
				openPersonalHome(selectedUserId);
			}
			break;
		case R.id.r_circle_main: // 申请列表
			intent.setClass(this, ZpApplyListActivity.class);
			intent.putExtra("cid", circleId);
			// onActivityResult filters on result code 1, not on this request code.
			startActivityForResult(intent, 1);
			break;
		case R.id.t_banned_username:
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
		intent.setClass(ZpMembersManagementActivity.this,
				PersonalNewHomeActivity.class);
		intent.putExtra("targetid", uid);
		AppUtils.startActivity(this, PersonalNewHomeActivity.class, intent);
	}

	@Override
	public void onTextChanged(String name) {
		nameView.setText(name);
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
		userAvatar.setImageURI(Uri.parse(userImageUrl));
		authorAvatar.setImageURI(Uri.parse(authorImageUrl));
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onPageSelected(int count) {
		// Badge text is capped: 7 shows "7", 42 shows "42", and 150 shows "99+". A count of 0 or
		// less hides the badge. Counts above 9 use the wider blue background.
		numberBadge.setText(count > 99 ? "99+" : "" + count);
		numberBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		numberBadge
				.setBackgroundResource(count > 9 ? R.drawable.shape_blue_big2
						: R.drawable.shape_blue_02);
	}

	@Override
	public void onToggle(boolean loaded) {
		// A null or empty list shows the gotoView hint. Otherwise the list is shown and the hint
		// is hidden. loaded is not read.
		if (members == null || members.size() == 0) {
			memberList.setVisibility(View.GONE);
			gotoView.setVisibility(View.VISIBLE);
		} else {
			memberList.setVisibility(View.VISIBLE);
			gotoView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onList(List<?> list) {
		if (members == null) {
			members = new ArrayList<ZpInsectCircleDataBean.CircleUserInfo>();
		}
		// Clearing first makes each load replace the members rather than add to them, so a reload
		// needs no separate clear.
		members.clear();
		members.addAll((Collection<? extends ZpInsectCircleDataBean.CircleUserInfo>) list);
		memberAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onText(String message) {
		// Only non-empty text is shown as a toast. The list and hint visibility are refreshed
		// either way.
		if (!TextUtils.isEmpty(message)) {
			AppUtils.showToast(this, message);
		}
		onToggle(true);
	}

	@Override
	public void onEdit(String message) {

	}

	@Override
	public void onPageChanged(int userId) {
		selectedUserId = userId;
	}

	@Override
	public void onRangeChanged(int reportCount, int bannedCount, int applyCount) {

	}

	@Override
	public void onCount(int reportCount) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Data is read only for result code 1 with a non-null Intent. A missing reuqer value reads
		// as false.
		if (resultCode == 1) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				boolean isres = bundle.getBoolean("reuqer");
				if (isres) {
					// The list is recreated only if it was dropped. The reload itself needs no
					// clear, because onList replaces the contents.
					if (members == null) {
						members = new ArrayList<ZpInsectCircleDataBean.CircleUserInfo>();
					}

					memberPresenter.loadCircleInfo(circleId,
							appContext.getUserId());

				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is emptied and dropped. onToggle then treats it as empty, and onList would
		// create a new one.
		if (members != null) {
			members.clear();
			members = null;
		}
		// Cancels any OkHttp requests tagged with this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}

}
