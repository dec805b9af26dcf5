/*
 * Opens the novel collection screen for the viewed user when its "more" link is tapped.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class NovelCollectClickListener implements View.OnClickListener {
	final PersonalHomeFragment fragment;

	NovelCollectClickListener(PersonalHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent moreNovels = new Intent(fragment.getActivity(),
				TaNovelCollectActivity.class);
		moreNovels.putExtra("targetid", fragment.targetId);
		// The target user id and a type of 1 are passed as extras to the opened screen.
		moreNovels.putExtra("type", 1);
		AppUtils.startActivity(fragment.getActivity(),
				TaNovelCollectActivity.class, moreNovels);
	}
}
