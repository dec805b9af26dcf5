/*
 * Opens the personal home screen of a post's author when tapped, putting the post's user id in the
 * "targetid" extra and launching through AppUtils.startActivity with the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class OpenProfileClickListener implements View.OnClickListener {
	final CircleDetailPostAdapter2 adapter;
	final CircleDetailPostInfo info;
	OpenProfileClickListener(CircleDetailPostAdapter2 adapter, CircleDetailPostInfo info) {
		this.adapter=adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(adapter.context, PersonalNewHomeActivity.class);
		in.putExtra("targetid", info.getUserid());
		AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class,
				in);
	}
}
