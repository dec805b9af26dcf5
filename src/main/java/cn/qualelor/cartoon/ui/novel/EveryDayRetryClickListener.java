/*
 * Retries the page load when the no-network view is tapped, by calling the fragment's reloadPage.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class EveryDayRetryClickListener implements android.view.View.OnClickListener{

	final EveryDayFragment fragment;
	
	EveryDayRetryClickListener(EveryDayFragment fragment){
		this.fragment = fragment;
	}
	
	public void onClick(View view){
		fragment.reloadPage();
	}
}
