/*
 * Pops up a small copy button just above a chosen view. Both constructors inflate and measure the
 * layout once, so that showAtAnchor can place the popup using its own height, and its width in
 * centred mode. A copy tap calls the optional CopyListener, shows a toast and closes; a tap
 * elsewhere on the content just closes. In mode 0 the anchor is highlighted while the popup is
 * open, and dismiss returns its background to transparent.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.R;

/**
 * 复制弹窗
 */
public class CopyPopupWindow extends PopupWindow {

	private Context context;
	private View contentView;
	/**
	 * The last view passed to showAtAnchor. It is null until the first show, which is why dismiss
	 * checks it before clearing the highlight.
	 */
	private View anchorView;
	private Button copyButton;
	private int contentWidth;
	private int contentHeight;
	/**
	 * 对齐方式(0: 横坐标为控件宽度的一半，并高亮控件；1: 在控件上方水平居中；默认为0)
	 */
	private int alignMode = 0;
	/**
	 * Optional hook, read by the copy click listeners, that does the actual copying; without it a
	 * copy tap still toasts and closes.
	 */
	CopyListener copyListener;
	public CopyPopupWindow(Context context) {
		super();
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.copy_pop,
				null);
		copyButton = (Button) contentView.findViewById(R.id.btn_copy);
		// 设置弹窗的View
		this.setContentView(contentView);
		// 设置弹窗宽高
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹窗可获得焦点，点击外部可关闭
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 设置透明背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Passing 0 for both specs means unspecified, so the measured size is the layout's natural
		// size, known before the popup is ever shown.
		contentView.measure(0, 0);
		contentWidth = contentView.getMeasuredWidth();
		contentHeight = contentView.getMeasuredHeight();
		copyButton.setOnClickListener(new CopyTextClickListener(this, context));
		contentView.setOnClickListener(new PopupCloseClickListener(this));
	}

	/**
	 * 
	 * @param context
	 * @param alignMode
	 *            对齐方式(0: 横坐标为控件宽度的一半，并高亮控件；1: 在控件上方水平居中；默认为0)
	 */
	public CopyPopupWindow(Context context, int alignMode) {
		super();
		this.context = context;
		this.alignMode = alignMode;
		contentView = LayoutInflater.from(context).inflate(R.layout.copy_pop,
				null);
		copyButton = (Button) contentView.findViewById(R.id.btn_copy);
		// 设置弹窗的View
		this.setContentView(contentView);
		// 设置弹窗宽高
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹窗可获得焦点，点击外部可关闭
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 设置透明背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		contentView.measure(0, 0);
		contentWidth = contentView.getMeasuredWidth();
		contentHeight = contentView.getMeasuredHeight();
		copyButton.setOnClickListener(new CopyTextPopupClickListener(this,context));
		contentView.setOnClickListener(new PopupDismissClickListener(this));
	}
	
	/**
	 * 设置复制监听器
	 */
	public void setCopyListener(CopyListener copyListener) {
		this.copyListener = copyListener;
	}
	
	@Override
	public void dismiss() {
		// Clears the highlight set in showAtAnchor. In mode 1 the anchor was never highlighted, so
		// it is left alone.
		if(anchorView != null && alignMode == 0) {
			anchorView.setBackgroundColor(context.getResources().
					getColor(R.color.transparent));
		}
		super.dismiss();
	}
	
	/**
	 * 将弹窗展示在目标控件上
	 * 
	 * @param view
	 * @param context
	 */
	public void showAtAnchor(View view, Context context) {
		this.anchorView = view;
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// Acts as a toggle: calling it while the popup is showing closes it instead of moving it.
		if (!isShowing()) {
			
			if(alignMode == 0) {
				// Mode 0 uses half the anchor's width as the x offset, not its screen x. For an
				// anchor 400 wide whose top is at 800, with a popup 60 high, the popup goes to
				// (200, 740).
				showAtLocation(view, Gravity.NO_GRAVITY, view.getWidth() / 2,
						location[1] - contentHeight);
			} else if(alignMode == 1) {
				// 显示的时候对齐方式为居中
				showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2
						- contentWidth / 2, location[1] - contentHeight);
			}
			
			if (anchorView != null && alignMode == 0) {
				anchorView.setBackgroundColor(context.getResources().getColor(
						R.color.new_line));
			}
		} else {
			dismiss();
		}
	}

	public interface CopyListener {

		void copyClick();
	}
}
