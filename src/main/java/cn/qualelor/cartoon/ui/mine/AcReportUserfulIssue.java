/*
 * Shows a screen titled with the email menu string whose only action is going back. initViews must
 * run before bindClickListener, because it assigns backLayout, which is null until then.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class AcReportUserfulIssue extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setPageName("AcReportUserfulIssue");
		setContentView(R.layout.ac_userful_issue);
		initViews();
		bindClickListener();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText(getResources().getString(R.string.main_menu_email));
	}

	private void bindClickListener() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Only the back control has this listener, so ids other than back_layout fall through with
		// no effect.
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}
}
