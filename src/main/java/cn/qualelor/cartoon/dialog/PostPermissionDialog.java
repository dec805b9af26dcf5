/*
 * Moderation dialog for a circle post: pin or unpin it, block or unblock it from hot lists, delete
 * it, or delete it and ban its author for 1 or 15 days. The constructor builds the views. bindPost
 * supplies the post and sets the labels, and the request methods read that post. Delete choices
 * open a reason picker whose DeleteReasonListener calls deleteAndBan, and BanDeleteCallback
 * reports back through handleDeleteResult. The pin and hot callbacks write the new flags into the
 * shared postInfo, so the next toggle chooses the opposite action.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.SetCircleHotInfo;
import cn.qualelor.cartoon.stats.IntPair;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 圈子帖子权限处理
 * 
 * @ClassName: PostPermissionDialog
 * 
 */
public class PostPermissionDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Logged-in user id, read once in the constructor. It hides the ban rows on the user's own
	 * post and is sent as userid.
	 */
	private int currentUserId;
	/**
	 * Only ADMIN_TYPE (1) shows the hot row and relabels the hot button.
	 */
	private int circleType;
	/**
	 * 管理员
	 */
	private static final int ADMIN_TYPE = 1;

	/** 一天禁言 */
	private static final int BANNED_ONE_DAY = 1;

	/** 十五天禁言 */
	private static final int BANNED_FIFTY_DAY = 15;

	public PostPermissionDialog(Context context, int circleType) {
		super(context, R.style.Dialog_props);
		this.context = context;
		// Reason labels: the index picked in the reason dialog goes out as del_status, and the
		// label at that index as del_resion.
		deleteReasons = this.context.getResources().getStringArray(
				R.array.delete_card);
		this.circleType = circleType;
		AppContext instance = AppUtils.getAppContext(context);
		currentUserId = instance.getUserId();
		// circleType must be set before initViews, which uses it to decide whether the hot row is
		// visible.
		initViews();
	}

	public interface OnNoticeChangedListener {
		public void onNoticeChanged();
	}

	/**
	 * Package-private so SetNoticeCallback and CancelNoticeCallback can notify it after a pin
	 * change succeeds.
	 */
	OnNoticeChangedListener noticeListener;
	private LinearLayout bannedFiftyLayout;
	private LinearLayout bannedOneLayout;

	public void setNoticeListener(OnNoticeChangedListener listener) {
		this.noticeListener = listener;
	}

	/**
	 * Also read by the callbacks and by DeleteReasonListener for toasts and for starting
	 * activities.
	 */
	Context context;

	/**
	 * The post bound by bindPost. The callbacks write isNotice and is_circle_hot back here, and
	 * deleteAndBan reads its id.
	 */
	CircleDetailPostInfo postInfo;

	private int mark = 0;

	public void bindPost(CircleDetailPostInfo postInfo) {
		this.postInfo = postInfo;

		// The ban rows are hidden when the post is the current user's own.
		if (postInfo != null && currentUserId == postInfo.getUserid()) {
			bannedFiftyLayout.setVisibility(View.GONE);
			bannedOneLayout.setVisibility(View.GONE);
		} else {
			bannedFiftyLayout.setVisibility(View.VISIBLE);
			bannedOneLayout.setVisibility(View.VISIBLE);
		}

		// The label names the action the next tap performs: isNotice 0 offers to pin, and any
		// other value offers to unpin.
		if (postInfo != null) {
			if (postInfo.getIsNotice() == 0) {
				noticeButton.setText("设为置顶");
			} else {
				noticeButton.setText("取消置顶");
			}
		}

		if (isAdminType(circleType)) {
			if (postInfo != null) {
				// When the post cannot have its hot state set, the label shows the unblock text,
				// but toggleHot then sends no request.
				if (postInfo.isCanSetHot()) {
					if (postInfo.getIs_circle_hot() == 1) {
						hotButton.setText("解除禁止热门");
					} else {
						hotButton.setText("禁止热门");
					}
				} else {
					hotButton.setText("解除禁止热门");
				}
			}
		}
	}

	public interface OnDeleteListener {
		public void onDelete();
	}

	private PromptSelectTextDialog reasonDialog;
	/**
	 * The day the current reasonDialog's listener was built with; showDeleteReasonDialog compares
	 * it with the requested day.
	 */
	private int reasonDay;
	private final String[] deleteReasons;
	private Button hotButton;

	public void setDeleteListener(OnDeleteListener listener) {
		this.deleteListener = listener;
	}

	private OnDeleteListener deleteListener;

	private void initViews() {
		setContentView(R.layout.item_permission_pop);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		hotLayout = (LinearLayout) findViewById(R.id.ll_setHot);
		bannedFiftyLayout = (LinearLayout) findViewById(R.id.ll_banned_fifty);
		bannedOneLayout = (LinearLayout) findViewById(R.id.ll_banned_one);

		if (isAdminType(circleType)) {
			hotLayout.setVisibility(View.VISIBLE);
		} else {
			hotLayout.setVisibility(View.GONE);
		}

		noticeButton = (Button) findViewById(R.id.btn_notice);
		Button bannedFifty = (Button) findViewById(R.id.btn_banned_fifty);
		Button bannedOne = (Button) findViewById(R.id.btn_banned_one);
		Button item_delete = (Button) findViewById(R.id.item_delete);
		Button item_popupwindows_cancel = (Button) findViewById(R.id.item_popupwindows_cancel);
		hotButton = (Button) findViewById(R.id.btn_hot);

		noticeButton.setOnClickListener(this);
		bannedFifty.setOnClickListener(this);
		bannedOne.setOnClickListener(this);
		item_delete.setOnClickListener(this);
		item_popupwindows_cancel.setOnClickListener(this);
		hotButton.setOnClickListener(this);
		parent.setOnClickListener(this);
	}

	private Button noticeButton;
	private LinearLayout hotLayout;

	/**
	 * Only the value 1 counts as admin.
	 */
	public boolean isAdminType(int type) {
		return (type == ADMIN_TYPE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_banned_fifty:
			// For BANNED_FIFTY_DAY the title reads "删除并禁言15天理由"; the ban row passes its day on to
			// the reason picker.
			showDeleteDialog(BANNED_FIFTY_DAY, "删除并禁言"
					+ BANNED_FIFTY_DAY + "天理由", String.format(
					context.getString(R.string.square_banned_delete),
					BANNED_FIFTY_DAY + ""));
			// The reason picker is its own window, so it stays on screen after this dialog is
			// dismissed.
			dismiss();
			break;
		case R.id.btn_banned_one:
			showDeleteDialog(BANNED_ONE_DAY, "删除并禁言" + BANNED_ONE_DAY
					+ "天理由",
					String.format(
							context.getString(R.string.square_banned_delete),
							BANNED_ONE_DAY + ""));
			dismiss();
			break;
		case R.id.item_delete:
			// Day 0 means delete without a ban, and handleDeleteResult then reports a plain
			// deletion.
			showDeleteDialog(0, "选择删帖理由", "确定要删除该帖子吗？");
			dismiss();
			break;
		case R.id.item_popupwindows_cancel:
			dismiss();
			break;
		case R.id.parent:
			dismiss();
			break;
		case R.id.btn_notice:
			toggleNotice();

			dismiss();
			break;
		case R.id.btn_hot:
			toggleHot();
			dismiss();
			break;
		}
	}

	/**
	 * Sends a pin request when isNotice is 0 and an unpin request otherwise. Without a bound post
	 * nothing happens. The local flag changes only when a successful reply arrives.
	 */
	public void toggleNotice() {
		if (postInfo != null) {
			if (postInfo.getIsNotice() == 0) {
				setNotice();
			} else {
				cancelNotice();
			}
		}
	}

	/**
	 * Sends the opposite of the current flag: is_circle_hot 1 sends type 0 and any other value
	 * sends type 1. Nothing is sent when isCanSetHot is false.
	 */
	public void toggleHot() {
		if (postInfo != null) {
			if (postInfo.isCanSetHot()) {
				if (postInfo.getIs_circle_hot() == 1) {
					setHot(false);
				} else {
					setHot(true);
				}
			}
		}
	}

	private void setHot(boolean isHot) {
		// type 1 blocks the post from hot and 0 lifts the block, matching the toasts in
		// SetHotCallback. Unlike the pin requests, this one carries no tag.
		OkHttpUtils
				.post()
				.url(UrlConfig.setCircleHotUrl)
				.addParams("userid", String.valueOf(currentUserId))
				.addParams("thid", String.valueOf(postInfo.getThid()))
				.addParams("work_id", String.valueOf(postInfo.getId()))

				.addParams("type", isHot ? "1" : "0")
				.sign(true, null).build().execute(new SetHotCallback(PostPermissionDialog.this, context, SetCircleHotInfo.class, isHot));
	}

	private void cancelNotice() {

		// The post's thid goes out as cid and its id as tid. CancelNoticeCallback clears isNotice
		// when the reply code is 0.
		OkHttpUtils
				.post()
				.url(UrlConfig.outNoticeUrl)
				.addParams("userid", String.valueOf(currentUserId))
				.addParams("cid", String.valueOf(postInfo.getThid()))
				.addParams("tid", String.valueOf(postInfo.getId())).sign(true, null)
				.tag(context).build().execute(new CancelNoticeCallback(PostPermissionDialog.this));
	}

	private void setNotice() {
		// Same parameters as cancelNotice, sent to the pin endpoint; SetNoticeCallback sets
		// isNotice to 1 on code 0.
		OkHttpUtils
				.post()
				.url(UrlConfig.setNoticeUrl)
				.addParams("userid", String.valueOf(currentUserId))
				.addParams("cid", String.valueOf(postInfo.getThid()))
				.addParams("tid", String.valueOf(postInfo.getId())).sign(true, null)
				.tag(context).build().execute(new SetNoticeCallback(PostPermissionDialog.this));

	}

	/**
	 * The reason dialog is created again whenever the day changes, so its listener keeps the
	 * current day; otherwise only the title is refreshed on later calls.
	 */
	private void showDeleteReasonDialog(int day, String title) {
		if (reasonDialog == null || reasonDay != day) {
			reasonDay = day;
			reasonDialog = new PromptSelectTextDialog(context, -1,
					deleteReasons, new DeleteReasonListener(this, day));
		}
		reasonDialog.setTitleTxt(title);
		reasonDialog.setCancelTextColor(R.color.CL275fda);
		reasonDialog.setListTextColor(true, R.color.CL275fda);
		reasonDialog.show();
	}

	/**
	 * 删帖,禁言.
	 */

	void deleteAndBan(int reasonIndex, int day) {
		// reasonIndex is a position in the reason list and indexes deleteReasons directly. For
		// example, index 2 sends del_status 2 and del_resion deleteReasons[2]. These two values go
		// through signParams, while the others use addParams.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("del_status", String.valueOf(reasonIndex));
		params.put("del_resion", deleteReasons[reasonIndex]);
		OkHttpUtils
				.post()
				.url(UrlConfig.addProhibitAltUrl)
				.addParams("userid", String.valueOf(currentUserId))
				.addParams("target_type", "0")
				.addParams("target_id", postInfo.getId() + "")
				.addParams("day", day + "").signParams(true, params).sign(true, null)
				.build().execute(new BanDeleteCallback(PostPermissionDialog.this, day));
	}

	/**
	 * Called by BanDeleteCallback. On code 0 it builds a success text, for example day 15 gives
	 * "删除并禁言15天成功", and posts an IntPair of data.work_id and data.comment_id on the default
	 * EventBus for its subscribers. On any other code it shows the server's msg.
	 */
	void handleDeleteResult(String response, int day) {
		String str = null;
		if (JsonUtils.getJsonInt(response, "code") == 0) {
			
			// data is itself a JSON string, so the two ids are read from it in a second parse.
			String data = JsonUtils.getJsonString(response, "data");
			if (day == 0) {
				str = "删除成功";
			} else {
				str = "删除并禁言" + day + "天成功";
			}
			
			org.greenrobot.eventbus.EventBus
			.getDefault()
			.post(new IntPair(JsonUtils.getJsonInt(data, "work_id"), JsonUtils
					.getJsonInt(data, "comment_id")));
		} else {
			str = JsonUtils.getJsonString(response, "msg");
		}

		// The toast is shown on both branches, so every reply produces exactly one message.
		AppUtils.showToast(context, str);
	}

	private void showDeleteDialog(int day, String title, String message) {
		showDeleteReasonDialog(day, title);
	}

}
