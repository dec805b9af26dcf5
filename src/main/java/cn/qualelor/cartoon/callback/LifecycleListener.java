/*
 * Three argument-free lifecycle events: show, hide and dismiss.
 */
package cn.qualelor.cartoon.callback;

/**
 * 基本生命周期
 */
public interface LifecycleListener {
	public void onShow();

	public void onHide();

	public void onDismiss();
}
