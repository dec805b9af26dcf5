/*
 * Opens NovelSearchContentActivity from the fragment's host activity on each click. The fragment
 * must be attached, because getActivity returns null otherwise.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class NovelSearchClickListener implements android.view.View.OnClickListener{

	NovelSearchClickListener(NovelFragment nov){
		fragment = nov;
	}
	
	public void onClick(View view){
		Intent intent = new Intent(fragment.getActivity(), NovelSearchContentActivity.class);
		AppUtils.startActivity(fragment.getActivity(), NovelSearchContentActivity.class, intent);
	}
	
	final NovelFragment fragment;
}
