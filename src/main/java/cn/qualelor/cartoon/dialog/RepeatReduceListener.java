/*
 * Long-press repeat for the reduce button. Each repeat lowers drawCount only while it is above 1,
 * then calls updateCountView, so holding the button stops at 1.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.widget.LongClickButton;

/*
 * 长按按钮循环事件,Decrement Draw Count
 * */
class RepeatReduceListener implements LongClickButton.LongClickRepeatListener {


	private final LotteryDialog dialog;


	public RepeatReduceListener(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void repeatAction() {

		if (this.dialog.drawCount > 1) {
			this.dialog.drawCount--;
			this.dialog.updateCountView();
		}
	}
}
