/*
 * Full-width dialog for moderating a square comment: delete it, or delete it and ban its author
 * for 1 or 15 days. The ban rows are hidden when the comment is the viewer's own. Each choice
 * opens a ConfirmDialog. On confirm, its DeleteConfirmListener calls banCommentUser, which posts
 * to the prohibit endpoint. DeleteCommentCallback then calls actionListener when the reply code is
 * 0 or 50.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 广场评论举报处理
 * 
 * @ClassName: CommentPermissionDialog
 * 
 */
public class CommentPermissionDialog extends BaseDialog implements
		View.OnClickListener {

	/** 一天禁言 */
	private static final int BANNED_ONE_DAY = 1;
	/** 十五天禁言 */
	private static final int BANNED_FIFTY_DAY = 15;

	/** 广场评论 */
	private SquareComment.SquareCommentInfo comment;

	/** 禁言,删除对话框 */
	private ConfirmDialog deleteDialog;

	/** 删除原因 */
	private PromptSelectTextDialog reasonDialog;
	private int bannedFiftyDay;
	private int bannedOneDay;
	/**
	 * Id of the logged-in viewer. It is compared with comment.userid to hide the ban rows and is
	 * sent as userid in the request.
	 */
	private int currentUserId;

	public interface OnActionListener {
		public void onAction();
	}

	/**
	 * Package-private so DeleteCommentCallback can call it after a successful request; it is set
	 * through setListener.
	 */
	OnActionListener actionListener;
	Context context;

	public void setListener(OnActionListener listener) {
		this.actionListener = listener;
	}

	public CommentPermissionDialog(Context context, SquareComment.SquareCommentInfo comment) {
		super(context, R.style.Dialog2);
		// Must be assigned before createContentView, which inflates the layout with this field.
		this.context = context;
		AppContext instance = AppUtils.getAppContext(context);
		// Read before createContentView because the view setup compares it with the comment's
		// author.
		currentUserId = instance.getUserId();
		this.comment = comment;
		View layout = createContentView();
		int ScreenW = ScreenUtils.getScreenWidth(this.getContext());
		// The explicit screen width makes the dialog span the full width instead of the theme's
		// default dialog width.
		setContentView(layout, new ViewGroup.LayoutParams(ScreenW, ViewGroup.LayoutParams.MATCH_PARENT));

	}

	private View createContentView() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.item_permission_comment, null);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		// mutate() gives this view its own copy of the drawable, so the alpha of 150 does not
		// change other views that share the same background resource.
		parent.getBackground().mutate().setAlpha(150);
		LinearLayout llBannedFifty = (LinearLayout) view
				.findViewById(R.id.ll_banned_fifty);

		LinearLayout llBannedOne = (LinearLayout) view
				.findViewById(R.id.ll_banned_one);

		// A viewer cannot ban themselves, so both ban rows are removed when the ids match.
		if (currentUserId == comment.userid) {
			llBannedFifty.setVisibility(View.GONE);
			llBannedOne.setVisibility(View.GONE);
		} else {
			llBannedFifty.setVisibility(View.VISIBLE);
			llBannedOne.setVisibility(View.VISIBLE);
		}

		Button bannedFifty = (Button) view.findViewById(R.id.btn_banned_fifty);
		Button bannedOne = (Button) view.findViewById(R.id.btn_banned_one);
		Button item_delete = (Button) view.findViewById(R.id.item_delete);
		Button item_popupwindows_cancel = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		bannedFifty.setOnClickListener(this);
		bannedOne.setOnClickListener(this);
		item_delete.setOnClickListener(this);
		item_popupwindows_cancel.setOnClickListener(this);
		parent.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_banned_fifty:
			// The confirm dialog is a separate window, so it stays open after this menu is
			// dismissed.
			showDeleteConfirm(BANNED_FIFTY_DAY);
			dismiss();
			break;
		case R.id.btn_banned_one:
			showDeleteConfirm(BANNED_ONE_DAY);
			dismiss();
			break;
		case R.id.item_delete:
			showDeleteConfirm(0);
			dismiss();
			break;
		case R.id.item_popupwindows_cancel:
			dismiss();
			break;
		case R.id.parent:
			dismiss();
			break;
		}
	}

	/**
	 * 禁言,删除 确认框
	 * 
	 * @param day
	 *            禁言天数 为0时不禁言.只删除
	 */
	public void showDeleteConfirm(int day) {
		// The ConfirmDialog is created on the first call and the same instance is shown on later
		// calls.
		if (deleteDialog == null) {
			deleteDialog = new ConfirmDialog(context, "删除评论",
					"确认要删除该评论吗?", new DeleteConfirmListener(this, day));
		}
		deleteDialog.show();
	}

	/**
	 * 删除评论,禁言.
	 */

	void banCommentUser(int day) {
		// Comments are sent with target_type 1 and the comment id, whereas the post dialog sends 0
		// with a post id. day 0 deletes without a ban. tag(context) groups the request under that
		// context so it can be cancelled by tag.
		OkHttpUtils.post().url(UrlConfig.addProhibitUrl)
				.addParams("userid", String.valueOf(currentUserId))
				.addParams("target_type", String.valueOf(1))
				.addParams("target_id", String.valueOf(comment.id))
				.addParams("day", String.valueOf(day)).sign(true, null)
				.tag(context).build()
				.execute(new DeleteCommentCallback(CommentPermissionDialog.this));
	}

}
