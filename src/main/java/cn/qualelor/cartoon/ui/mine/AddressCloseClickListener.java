/*
 * Closes the MySecondaryAddressActivity passed to the constructor whenever the view this listener
 * is attached to is clicked.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class AddressCloseClickListener implements View.OnClickListener {
	final MySecondaryAddressActivity activity;

	@Override
	public void onClick(final View v) {
		this.activity.finish();
	}

	AddressCloseClickListener(final MySecondaryAddressActivity mySecondaryAddressActivity) {
		super();
		this.activity = mySecondaryAddressActivity;
	}
}
