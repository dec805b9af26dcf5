/*
 * Opens an advertisement web page when a view is clicked: the constructor fixes the context and
 * URL, and each click reports a fixed event through HomeEventReporter and then starts
 * AdvertiseWebActivity with the URL in the "url" extra.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

/**
 * 广告点击监听器
 */
public class AdvertiseClickListener implements View.OnClickListener
{

	private Context				context;
	private String				url;
	private HomeEventReporter	reporter;

	public AdvertiseClickListener(Context context, String url)
	{
		this.context = context;
		this.url = url;
		reporter = new HomeEventReporter(context);
	}

	@Override
	public void onClick(View v)
	{
		this.openAdvertiseUrl(this.context, this.url);
	}

	/**
	 * 启动一个广告页面
	 * 
	 * @param context 启动页面的context
	 * @param webUrl 要打开的网址
	 */
	public void openAdvertiseUrl(Context context, String webUrl)
	{
		try
		{
			// A null context or an empty or null URL makes the call do nothing, not even the
			// report. Any exception from reporting or starting the activity is printed and
			// swallowed.
			if(context != null && !TextUtils.isEmpty(webUrl))
			{
				if(reporter != null)
				{
					reporter.reportSuperS2("点击粉丝勋章", 529);
				}
				Intent intent_cartoon = new Intent();
				intent_cartoon.setClass(context,
										AdvertiseWebActivity.class);
				intent_cartoon.putExtra("url", webUrl);
				context.startActivity(intent_cartoon);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
}
