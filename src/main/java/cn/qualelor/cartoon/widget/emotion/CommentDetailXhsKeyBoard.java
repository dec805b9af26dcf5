/*
 * Keyboard variant that runs the base keyboard setup, then hides the panel view and the praise
 * area and shows the send-comment view.
 */
package cn.qualelor.cartoon.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.qualelor.cartoon.R;

public class CommentDetailXhsKeyBoard extends XhsEmotionsKeyBoard {

	public CommentDetailXhsKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected void initView() {
		// This runs first, so the visibility changes below override what the base setup chose.
		super.initView();
		findViewById(R.id.rl_panelView).setVisibility(View.GONE);
		rl_click_praise.setVisibility(View.GONE);
		tv_send_comment.setVisibility(View.VISIBLE);
	}
	
}
