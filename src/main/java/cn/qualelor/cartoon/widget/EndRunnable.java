/*
 * Finishes an animation: it sets the menu back to READY, then replays one queued open request, or
 * else a queued close, and clears the flag it used.
 */
package cn.qualelor.cartoon.widget;

class EndRunnable implements Runnable {
	final UpdateRunnable owner;

	EndRunnable(UpdateRunnable fm) {
		this.owner = fm;
	}

	@Override
	public void run() {

		owner.owner.mState = FlyInMenuRich.State.READY;
		System.out.println("end update state="
				+ String.valueOf(owner.owner.mState));
		if (owner.owner.mbWaitOpen) {
			owner.owner.setToOpen();
			owner.owner.mbWaitOpen = false;
			return;
		}

		if (owner.owner.mbWaitClose) {
			owner.owner.setToClose();
			owner.owner.mbWaitClose = false;
		}
	}
}
