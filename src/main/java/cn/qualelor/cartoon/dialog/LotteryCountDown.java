package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.helper.CountDownTimer;

/*Counter*/
class LotteryCountDown extends CountDownTimer {
	private final LotteryDialog dialog;

	/**
	 * @param millisInFuture    The number of millis in the future from the call
	 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                          is called.
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	public LotteryCountDown(LotteryDialog dialog, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The timer works in milliseconds and formatDuration takes seconds, hence the division.
		// For example, 3725000 ms shows "1小时2分钟  后开奖".
		this.dialog.timeText.setText(this.dialog.formatDuration(millisUntilFinished / 1000) + "  后开奖");
	}

	@Override
	public void onFinish() {
		// Results are not fetched automatically, so the user has to reopen the dialog.
		this.dialog.timeText.setText("请重新进入查看结果");
	}
}
