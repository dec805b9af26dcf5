/*
 * Inflates the custom_toast layout and fills it with the message and score stored earlier;
 * setMessage and setScore must be called before setContent runs for their text to appear.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

/**
 * @description 金币提示
 */
public class GoldCoinToast extends BaseToast {
	private Context mContext;
	private String mMessage;
	private String mScore;

	public GoldCoinToast(Context context) {
		super(context);
		mContext = context;
	}
	
	public void setScore(String score) {
		this.mScore = score;
	}
	
	public void setMessage(String message) {
		this.mMessage = message;
	}

	@Override
	protected View getCustomView() {
		// Inflated with no parent, so the root's XML layout params are not applied.
		return LayoutInflater.from(mContext).inflate(R.layout.custom_toast, null);
	}

	@Override
	protected void setContent(View view) {
		TextView messageView = (TextView) view.findViewById(R.id.text_message);
		TextView scoreTextView = (TextView) view.findViewById(R.id.textToast);
		// A null value leaves the layout's own text in place; the score gets a leading plus, so
		// "5" shows as "+5".
		if (this.mMessage != null) {
			messageView.setText(mMessage);
		}
		if(this.mScore!=null){
			scoreTextView.setText("+"+mScore);
		}	
	}
}
