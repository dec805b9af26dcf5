/*
 * Maps the six danmaku colour buttons to indices 0 to 5 through selectColor; buttons two to six
 * also tint the edit box with their colour resource, while the first only selects index 0 and
 * leaves the text colour as it is.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;

class ColorPickClickListener implements View.OnClickListener {

	private final TiaomanReadActivity activity;

	ColorPickClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A view whose id matches none of the six cases does nothing.
		switch (v.getId()) {
		case R.id.color_btn1:
			activity.selectColor(0);
			break;
		case R.id.color_btn2:
			activity.selectColor(1);
			activity.danmaEditText.setTextColor(activity.getResources().getColor(
					R.color.blue_danmu));
			break;
		case R.id.color_btn3:
			activity.selectColor(2);
			activity.danmaEditText.setTextColor(activity.getResources().getColor(
					R.color.gree_danmu));
			break;
		case R.id.color_btn4:
			activity.selectColor(3);
			activity.danmaEditText.setTextColor(activity.getResources().getColor(
					R.color.yellow_danmu));
			break;
		case R.id.color_btn5:
			activity.selectColor(4);
			activity.danmaEditText.setTextColor(activity.getResources().getColor(R.color.red_danmu));
			break;
		case R.id.color_btn6:
			activity.selectColor(5);
			activity.danmaEditText.setTextColor(activity.getResources()
					.getColor(R.color.pink_danmu));
			break;
		}
	}
}
