/*
 * Records a tapped secondary area as the pending selection on MySecondaryAddressActivity and
 * starts loadAreaData. This only happens for a logged-in user, and only while no other selection
 * is pending.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;

class SecondaryAddressItemClickListener implements AdapterView.OnItemClickListener {
	final MySecondaryAddressActivity activity;

	@Override
	public void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		if (AppUtils.getAppContext(activity).isUserLoggedInFlag()) {
			// listInfo must be loaded before taps count, but the item itself is read from the
			// adapter at the tapped position.
			if (activity.listInfo != null) {
				final CartoonCategory obj = activity.adapter.getItems().get(position);
				// subInfo works as a guard: a tap while it is set does nothing.
				// AddressSaveCallback resets it to null in onError and onException.
				if (obj != null && activity.subInfo == null) {
					activity.subInfo = obj;
					activity.loadAreaData();
				}
			}
		}
	}

	SecondaryAddressItemClickListener(final MySecondaryAddressActivity mySecondaryAddressActivity) {
		super();
		this.activity = mySecondaryAddressActivity;
	}
}
