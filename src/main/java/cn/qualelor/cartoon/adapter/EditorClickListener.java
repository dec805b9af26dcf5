/*
 * Forwards a click on an editor image to the adapter's item click listener with the clicked view
 * and its bound position, if a listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	final int position;
	final EditorImageAdapter owner;

	EditorClickListener(EditorImageAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemClickListener!=null){
			owner.itemClickListener.onItemClick(v,position);
		}
	}
}
