/*
 * Shows a moderation menu for one comment in an author's comment list: pin or unpin, report,
 * delete and cancel. The caller passes the comment as either a Comment or a
 * ZpComicCommentsRequerBead. That sets the pin button's label and hides the report row when the
 * viewer wrote the comment. Pinning is handled here by posting a toggle request. Report and delete
 * go to the AuthorActionListener as option codes. Each button, and a click on the parent layout,
 * dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class AuthorManagerDialog extends BaseDialog implements View.OnClickListener {
	Context context;
	private LinearLayout topLayout;
	private LinearLayout reportLayout;
	private Button topButton;
	private Button reportButton;
	private Button deleteButton;
	private Button cancelButton;
	private RelativeLayout parentLayout;
	Comment comment;
	ZpComicCommentsRequerBead commentBean;
	private AuthorActionListener listener;
	int optionTop = 0;
	int optionReport = 1;
	private int optionDelete = 2;
	/**
	 * Codes passed to AuthorActionListener.onOptionSelected: 0 for report, 1 for delete.
	 */
	private int reportAction = 0;
	private int deleteAction = 1;
	public AuthorManagerDialog(Context context) {
		super(context, R.style.Dialog_props);
		this.context = context;
		initView(this.context);
	}

	public AuthorManagerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView(this.context);
	}

	protected AuthorManagerDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView(this.context);
	}

	public void setListener(AuthorActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Runs from every constructor, so the views exist as soon as the dialog is built and
	 * setComment or setCommentBean can be called before show().
	 */
	private void initView(Context context) {
		setContentView(R.layout.author_manager_dialog);
		parentLayout = (RelativeLayout)findViewById(R.id.parent);
		topLayout = (LinearLayout)findViewById(R.id.ll_top);
		reportLayout = (LinearLayout)findViewById(R.id.ll_report);
		topButton = (Button)findViewById(R.id.btn_top);
		reportButton = (Button)findViewById(R.id.btn_report);
		deleteButton = (Button)findViewById(R.id.item_delete);
		cancelButton = (Button)findViewById(R.id.item_dialog_cancel);
		bindClicks();
	}

	private void bindClicks() {
		topButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Registering the root layout lets a click that lands on it, rather than on a button,
		// close the dialog.
		parentLayout.setOnClickListener(this);

	}

	//标记是否是置顶  是否是评论是自己显示pupop
	
	public void setComment(Comment comment) {
		this.comment = comment;
		updateMenu(comment);
	}
	
	/**
	 * Variant for grouped lists: groupPosition 1 hides the pin row and any other value shows it
	 * again. The one-argument setComment leaves that row's visibility as it was.
	 */
	public void setComment(Comment comment,int groupPosition){
		this.comment = comment;
		updateMenu(comment,groupPosition);
	}

	private void updateMenu(Comment comment) {
	    if (comment != null) {
			// A top index of 0 means not pinned, so the button offers to pin; any other value
			// offers to unpin.
			if (comment.getTopIndex()==0) {
				topButton.setText(R.string.set_top);
			} else {
				topButton.setText(R.string.cancel_top);
			}
			// The report row is hidden when the signed-in user wrote the comment.
			if (AppContext.getInstance().getUserId()==comment.getUserId()) {
				reportLayout.setVisibility(View.GONE);
			}else{
				reportLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Stores the bean only when it is non-null; a null argument leaves the previous bean and the
	 * menu unchanged. The comment field is not cleared here, and requestTop uses comment first
	 * when both are set.
	 */
	public  void setCommentBean(ZpComicCommentsRequerBead commentBean ){
		if(commentBean !=null){
			this.commentBean = commentBean ;
			if (commentBean.getTop_index()==0) {
				topButton.setText(R.string.set_top);
			} else {
				topButton.setText(R.string.cancel_top);
			}
			if (AppContext.getInstance().getUserId() == commentBean.getUserid()) {
				reportLayout.setVisibility(View.GONE);
			} else {
				reportLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}

	private void updateMenu(Comment comment,int groupPosition) {
		if (comment != null) {
			if (comment.getTopIndex() == 0) {
				topButton.setText(R.string.set_top);
			} else {
				topButton.setText(R.string.cancel_top);
			}
			//为1时隐藏置顶选项
			if(groupPosition==1){
				topLayout.setVisibility(View.GONE);
			}else {
				topLayout.setVisibility(View.VISIBLE);
			}
			if (AppContext.getInstance().getUserId()==comment.getUserId()) {
				reportLayout.setVisibility(View.GONE);
			}else{
				reportLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.parent:
				dismiss();
				break;
			case R.id.btn_top:
				// The request is only started: the dialog closes at once without waiting for the
				// reply, which goes to TopIndexCallback.
				requestTop();
				dismiss();
				break;
			case R.id.btn_report:
				if (listener != null) {
					listener.onOptionSelected(reportAction);
				}
				dismiss();
				break;
			case R.id.item_delete:
				if (listener != null) {
					listener.onOptionSelected(deleteAction);
				}
				dismiss();
				break;
			case R.id.item_dialog_cancel:
				dismiss();
				break;
			default:
				break;
		}
	}


	/**
	 * Reads the id, pin state and book id from comment if it is set, else from commentBean; with
	 * neither set it sends nothing.
	 */
	private void requestTop() {
		int commentId;
		int bookId;
		int topIndex;
		if (comment!=null) {
			commentId = comment.getCommentId();
			topIndex = comment.getTopIndex();
			bookId = comment.getBookId();
		} else {
			if (commentBean==null) {
				return;
			}
			commentId = commentBean.getId();
			topIndex = commentBean.getTop_index();
			bookId = commentBean.getBookid();
		}

		// Sends the opposite of the current state, e.g. a top index of 2 becomes 0 (unpin) and 0
		// becomes 1 (pin).
		topIndex = topIndex > 0 ? 0 : 1;
		int userId = AppContext.getInstance().getUserId();

		// Signed form POST tagged with this dialog, so it can be cancelled through OkHttpUtils by
		// that tag.
		OkHttpUtils.post()
			.url(UrlConfig.commentTopUrl)
			.addParams("userid", String.valueOf(userId))
			.addParams("commentid", String.valueOf(commentId))
			.addParams("top_index", String.valueOf(topIndex))
			.addParams("bookid", String.valueOf(bookId))
			.sign(true, null).tag(this)
			.build().execute(new TopIndexCallback(this));
	}

	/**作者评论列表选项*/
 	public interface AuthorActionListener {
		/**
		 * Called just before the dialog dismisses; pinning never reaches this listener.
		 */
		void onOptionSelected(int position);
	}
}
