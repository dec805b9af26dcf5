/*
 * Shows the about screen. onCreate inflates the layout and stores the views that initContent then
 * fills: the back control closes the page, the version text comes from the application context,
 * the title is set, and a text view shows the app name as a colored, underlined link. initContent
 * uses the view fields set in onCreate, so it must run after them.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.SpanBuilder;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

	private View backLayout;
	private TextView titleTxt;
	private TextView versionTxt;
	private TextView weiboLinkTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setPageName("AboutActivity");
		setContentView(R.layout.about_ui);
		backLayout = findViewById(R.id.back_layout);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		versionTxt = (TextView) findViewById(R.id.version_txt);
		weiboLinkTxt = (TextView) findViewById(R.id.webo_link_txt);
		initContent();
	}

	public void initContent() {
		backLayout.setOnClickListener(AppUtils.createBackListener(this));
		AppContext appContext = AppUtils.getAppContext((Context) this);
		versionTxt.setText(appContext.getVersionName());
		titleTxt.setText(R.string.about);
		String appName = getResources().getString(R.string.app_name);
		int color = getResources().getColor(R.color.aboutus);
		// The app name is appended first, so the link, color and underline styles that follow
		// apply to that text.
		new SpanBuilder(weiboLinkTxt).appendText(appName)
		.addUrl("http://weibo.com/u/1234567890?topnav=1&wvr=6&topsug=1")
		.foregroundColor(color)
		.underline()
		.apply();
		
	}
}
