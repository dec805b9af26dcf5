/*
 * Opens TaCartoonCollecActivity for the fragment's target user with type 1 and no book id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class OpenCartoonCollectListener implements View.OnClickListener {
	final PersonalHomeFragment fragment;

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(fragment.getActivity(), TaCartoonCollecActivity.class);
		intent.putExtra("targetid", fragment.targetId);
		intent.putExtra("type", 1);
		// The intent carries the extras; AppUtils.startActivity is given both the class and the
		// intent.
		AppUtils.startActivity(fragment.getActivity(), TaCartoonCollecActivity.class, intent);
	}

	OpenCartoonCollectListener(final PersonalHomeFragment personalHomeFragment) {
		super();
		this.fragment = personalHomeFragment;
	}
}
