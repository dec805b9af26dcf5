/*
 * Click listener bound to a square item's single content image; its onClick body is empty.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ContentClickListener2 implements View.OnClickListener {
	final SquareNewsAdapter owner;

	ContentClickListener2(SquareNewsAdapter adapter) {
		this.owner = adapter;

	}

	@Override
	public void onClick(View v) {
	}
}
