/*
 * Shows an options sheet for one post (CardInfo). The post's owner sees a red delete button;
 * anyone else sees a report button. Delete first opens a confirmation dialog, whose confirm
 * listener calls deleteWorks; the signed request's response then reaches changeListener through
 * DeleteStatusCallback. Report opens a list of reasons, and the chosen index is passed to
 * reportWork; ReportStatusCallback turns the server's answer into a toast. The helper listener and
 * callback classes reach back into the package-visible fields context, cardInfo and
 * changeListener.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class CardOptionsDialog extends BaseDialog implements View.OnClickListener {

	final Context context;
	private final boolean isOwner;
	private final int userId;
	final CardInfo cardInfo;
	CardChangeListener changeListener;
	private Button deleteButton;
	private Button cancelButton;
	private String[] reportOptions;
	private PromptSelectTextDialog promptDialog;
	private PromptSelectTextDialog confirmDialog;
	public CardOptionsDialog(final CardInfo info, Context context
			, boolean isOwner) {
		super(context, R.style.Dialog_props_new);
		// The user id is read once, when the dialog is built, and is reused by both requests.
		this.userId = AppUtils.getAppContext(context).getUserId();
		this.isOwner = isOwner;
		this.context = context;
		this.cardInfo = info;
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_card_custom);

		deleteButton = (Button) findViewById(R.id.item_delete);

		cancelButton = (Button) findViewById(R.id.item_popupwindows_cancel);

		// A tap on the root layout, outside the buttons, closes the sheet like cancel does.
		findViewById(R.id.parent).setOnClickListener(this);

		if (isOwner) {// 贴子拥有者
			deleteButton.setText("删除");
			
			try {
				deleteButton.setTextColor(context.getResources().getColor(R.color.red));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {// 不是拥有者
			deleteButton.setText("举报");
			// Reasons are loaded only for non-owners, because only the report path builds the
			// selection dialog that shows them.
			reportOptions = context.getResources().getStringArray(R.array.report_comment_2);			
		}
		
		deleteButton.setOnClickListener(this);

		cancelButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.item_delete) {
			if(isOwner) {
				// The confirm dialog is independent of this sheet, so the sheet can be dismissed
				// right after the confirm dialog is shown without closing it.
				showDeleteConfirm(0,"删除帖子","确定要删除该帖子吗？");
				
				dismiss();
			} else {
				dismiss();
				
				// The reason list dialog is created on first use and reused on later taps with the
				// same ReportSelectListener; title and colour are set again on every show.
				if (promptDialog == null) {
					promptDialog= new PromptSelectTextDialog(
							context, -1, reportOptions,
							new ReportSelectListener(this));
				}
				promptDialog.setTitleTxt(R.string.report_title);
				promptDialog.setListTextColor(true, R.color.copyrights);
				promptDialog.show();
				
			}
			
		} else if(v.getId() == R.id.item_popupwindows_cancel){
			dismiss();
		} else if(v.getId() == R.id.parent) {
			dismiss();
		}
	}
	
	/**
	 * 删除确认
	 * @param type  0:删除贴子
	 * @param titleStr 标题内容
	 * @param contentStr  提示内容
	 */
	private void showDeleteConfirm(int type,String titleStr, String contentStr) {
        DeleteConfirmListener2 listener = new DeleteConfirmListener2(this);
       new ConfirmDialog(context, titleStr, contentStr, listener).show();
	}
	/**
	 * 删除帖子
	 */

	final void deleteWorks() {
		// The current time in milliseconds is sent as "time" with the userid and works_id, and the
		// request is signed before it is sent.
		final long currentStamp = System.currentTimeMillis();
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.deleteWorksStatusUrl);

		request.addParams("userid", String.valueOf(userId))
				.addParams("works_id", String.valueOf(cardInfo.getId()))
				.addParams("time", String.valueOf(currentStamp))
				.sign(true, "delete_works_status").tag(this).build()
				.execute(new DeleteStatusCallback(this, context));
	}
	   /**
     * 举报帖子
     */
	final void reportWork(int type,int targetType, int targetId,
			int reportReason) {
		// Unsigned GET to the report endpoint, carrying no time stamp. It sends the target type,
		// the target id, the reporter's id and the reason index.
		GetBuilder request = OkHttpUtils.get()
				.url(UrlConfig.addReportUrl);

		request.addParams("target_type", String.valueOf(targetType))//被举报的目标类型
				.addParams("target_id", String.valueOf(targetId))//被举报的目标id
				.addParams("userid", String.valueOf(userId))//用户id（举报者id）
				.addParams("cause_type", String.valueOf(reportReason))//举报理由
				.tag(this).build()
				.execute(new ReportStatusCallback(this, context));
	}
		
	public void setChangeListener(CardChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public interface CardChangeListener {

		void onCardChanged();
	}
	
	
}
