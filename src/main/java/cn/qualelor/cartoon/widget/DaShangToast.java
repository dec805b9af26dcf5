/*
 * Toast whose view is inflated from dashang_custom_toast, with its message text chosen from the
 * values set before showing.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

/**
 * 打赏toast
 *
 */
public class DaShangToast extends BaseToast {
	private Context mContext;
	private String mScore;
	private String mMessage;
	/**
	 * Zero by default, which leaves the message-based text in effect.
	 */
	private int number=0;

	public DaShangToast(Context context) {
		super(context);
		this.mContext = context;
	}

	public void setScore(String score) {
		this.mScore = score;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	protected View getCustomView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		return inflater.inflate(R.layout.dashang_custom_toast, null);
	}

	@Override
	protected void setContent(View v) {
		TextView mLabel = (TextView) v.findViewById(R.id.text_message);
		// A positive number wins over the message, so number 3 gives the entries text containing
		// 3. Otherwise a non-null message is appended to the thanks text, and with neither set the
		// layout's own text stays.
		if(number>0){
			mLabel.setText("已拥有"+number+"份抽奖名额");
		}else if(mMessage!=null){
			mLabel.setText("感谢你的打赏-"+mMessage);
		}
	}

}
