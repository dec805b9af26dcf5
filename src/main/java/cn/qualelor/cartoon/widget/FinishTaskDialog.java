/*
 * Shows a reward dialog with a finished task's name and the amounts it earned. Each amount line is
 * a span in which the "+" and the value are bold and yellow-orange. The (Context, int) constructor
 * inflates the layout, binds the text views and the close icon, and styles the window. The setters
 * write into those views, so callers fill the fields after that constructor and before showing the
 * dialog.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class FinishTaskDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	private Window window = null;
	private TextView mCKL;
	private TextView mExp;
	private TextView mFinishTskName;
	private ImageView mDialogX;
	private TextView mXSCBText;
	private Context mContext;

	/**
	 * Unlike the theme constructor, this one and the single-argument one only store the context
	 * and never call initView, so the view fields stay null.
	 */
	protected FinishTaskDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public FinishTaskDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		initView();
	}

	public FinishTaskDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Binds every view the setters write to; a setter called before this runs finds its view null.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.finish_task_dialog, null);
		setContentView(v);
		this.mFinishTskName = (TextView) v.findViewById(R.id.finish_task_name);
		this.mCKL = (TextView) v.findViewById(R.id.finish_task_ckl);
		this.mExp = (TextView) v.findViewById(R.id.finish_task_ex);
		this.mXSCBText = (TextView) v.findViewById(R.id.finish_task_xscb);
		mDialogX = (ImageView) v.findViewById(R.id.iv_dialog_x);
		mDialogX.setOnClickListener(this);
		windowDeploy();
		// 设置点击外围可取消
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 设置任务名称
	 */
	public void setTaskName(String tskName) {
		mFinishTskName.setText(tskName);
	}

	public void setCKL(String ckl) {
		SpannableString ss = null;
		String strCKl = "\u866b\u5777\u5783  +" + ckl;
		ss = new SpannableString(strCKl);
		// The label before the value is three escaped characters plus two spaces, so index 5 is
		// the "+". For ckl "12" the string is 8 characters long, and indices 5 to 8 colour "+12".
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffca2b")),5, strCKl.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 5, strCKl.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mCKL.setText(ss);
	}

	public void setExp(String exp) {
		SpannableString ss;
		String strExp = "经验值  +" + exp;
		ss = new SpannableString(strExp);
		// This label is also three characters plus two spaces, so the span again starts at the "+"
		// at index 5.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffca2b")),5, strExp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 5, strExp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mExp.setText(ss);
	}

	public void setXSCB(String ckl) {
		// A null or empty value hides the line, but the text is still built and set, so null
		// produces the label followed by "null".
		if (ckl == null || ckl.equals("")) {
			mXSCBText.setVisibility(View.GONE);
		} else {
			mXSCBText.setVisibility(View.VISIBLE);
		}
		SpannableString ss = null;
		String strXSCB = "限时虫币  +" + ckl;
		ss = new SpannableString(strXSCB);
		// Offset 6 because this label is four characters, one longer than the other two.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffca2b")), 6, strXSCB.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 6, strXSCB.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mXSCBText.setText(ss);
	}
	
	public void windowDeploy() {
		window = getWindow(); // 得到对话框
		window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
		window.setBackgroundDrawableResource(R.color.transparent); // 设置对话框背景为透明
		// The attributes are read and written back unchanged, so only the animation and the
		// transparent background alter the window.
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setAttributes(wl);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
