/*
 * Forwards each image item click to insertBubble with the adapter position; the clicked view
 * itself is not passed on.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.adapter.EditorImageAdapter;

class TemplateItemClickCallback implements EditorImageAdapter.OnImageClickListener {

	final EditorMainActivity activity;
	
	TemplateItemClickCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v, int position) {
		activity.insertBubble(position);

	}

}
