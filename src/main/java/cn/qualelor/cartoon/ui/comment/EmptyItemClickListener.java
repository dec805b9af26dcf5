/*
 * An item-click listener that keeps the comment fragment, but whose onItemClick body is empty, so
 * item taps do nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final BookCommentFragment fragment;

	EmptyItemClickListener(BookCommentFragment fragment){
		this.fragment = fragment;
	}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	       

	    }
}
