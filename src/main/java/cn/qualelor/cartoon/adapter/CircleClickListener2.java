/*
 * Click handler for a circle row that looks up the circle at its bound position in the owner's
 * list and reports the view, position and circle id to the owner's listener when one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class CircleClickListener2 implements View.OnClickListener {
	final int position;
	final CircleRankAdapter outer;

	CircleClickListener2(CircleRankAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		 if (outer.listener != null) {
			 outer.listener.onCircleClick(view, position, outer.circles.get(position).getCircle_id());
		}
	}
}
