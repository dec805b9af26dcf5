/*
 * A text span that starts a caller-supplied Intent when tapped and draws its text without
 * underline in the text_press_color colour resource.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.qualelor.cartoon.R;

public class IntentClickableSpan extends ClickableSpan {
	private Intent                  intent;
	private Context                 context;

	public IntentClickableSpan(Context context,Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public void onClick(View widget) {
		// Starts the activity from the context given at construction; a non-Activity context needs
		// FLAG_ACTIVITY_NEW_TASK set on the intent.
		context.startActivity(intent);
	}

	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false); // 去掉下划线
		ds.setColor(context.getResources().getColor(R.color.text_press_color)); // 设置字体颜色
	}
}
