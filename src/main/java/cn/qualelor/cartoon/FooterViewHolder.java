/*
 * Holds a list footer row made of a hint text and a progress bar, found by id when the holder is
 * built, and switches the pair between an idle prompt, a loading spinner with text, and a blank
 * end state.
 */
package cn.qualelor.cartoon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

	public TextView hintView;
	public ProgressBar progressBar;

	private int state = STATE_THE_END;

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 2;
	public static final int STATE_THE_END = 3;

	public FooterViewHolder(View itemView) {
		super(itemView);
		hintView = (TextView) itemView
				.findViewById(R.id.pull_to_load_footer_hint_textview);
		progressBar = (ProgressBar) itemView
				.findViewById(R.id.pull_to_load_footer_progressbar);
	}

	/**
	 * 设置 footerView 的状态
	 * 
	 * @param mFooterViewHolder
	 *            让 FooterViewHolder 中的 hintView 显示不同状态时的文字提示
	 * @param state
	 *            0 ：显示“上拉加载更多” ； 2：显示加载的进度条和“正在加载...” ； 3：隐去进度条，清空文字
	 */
	public void setFooterState(FooterViewHolder mFooterViewHolder,  int state,Context context) {
		// Changes the views of the holder passed in, which need not be this one, and a state other
		// than the three constants falls through and leaves both views as they were.
		switch (state) {
		case STATE_IDLE:
			mFooterViewHolder.progressBar.setVisibility(View.GONE);
			mFooterViewHolder.hintView.setText(context.getResources().getString(
					R.string.pullup_load_more));
			break;
		case STATE_LOADING:
			mFooterViewHolder.progressBar.setVisibility(View.VISIBLE);
			mFooterViewHolder.hintView.setText(context.getResources().getString(
					R.string.loaing_now));
			break;
		case STATE_THE_END:
			mFooterViewHolder.progressBar.setVisibility(View.GONE);
			mFooterViewHolder.hintView.setText("");
			break;
		}
	}
}
