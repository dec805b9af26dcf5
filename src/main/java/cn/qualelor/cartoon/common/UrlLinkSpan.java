/*
 * A link span that opens AdvertiseWebActivity with the stored url under the extra key "url" when
 * tapped. It draws its text without underline in the c_76a1d1 colour. It matches ResultCallbacks
 * except that no click callback is notified.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

public class UrlLinkSpan extends ClickableSpan {
	private String                  url;
	private Context                 context;

	public UrlLinkSpan(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void onClick(View widget) {
		Intent intent = new Intent(context, AdvertiseWebActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false); // 去掉下划线
		ds.setColor(context.getResources().getColor(R.color.c_76a1d1)); // 设置字体颜色
	}
}
