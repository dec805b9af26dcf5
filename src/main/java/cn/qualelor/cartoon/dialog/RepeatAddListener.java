/*
 * Long-press repeat for the add button. Each repeat raises drawCount by one only while it is below
 * 99, then refreshes the view, so holding the button stops at 99.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.widget.LongClickButton;

/*
 * 长按按钮循环事件,Increment Draw Count
 * */
class RepeatAddListener implements LongClickButton.LongClickRepeatListener {


	private final LotteryDialog dialog;

	public RepeatAddListener(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void repeatAction() {
		if (this.dialog.drawCount < 99) {
			this.dialog.drawCount++;
			this.dialog.updateCountView();
		}
	}
}
