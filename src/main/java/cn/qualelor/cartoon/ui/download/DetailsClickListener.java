/*
 * Routes a click on the details screen's back control to the activity's handleBack.
 */
package cn.qualelor.cartoon.ui.download;

import android.view.View;

class DetailsClickListener implements View.OnClickListener
{
	final DownloadDetailsActivity activity;

	DetailsClickListener(DownloadDetailsActivity downloadDetailsActivity)
	{
		this.activity = downloadDetailsActivity;
	}

	@Override
	public void onClick(View view)
	{
		activity.handleBack();
	}
}
