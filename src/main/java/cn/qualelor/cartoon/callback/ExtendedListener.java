/*
 * Adds a count callback to the toggle, text and list callbacks.
 */
package cn.qualelor.cartoon.callback;

public interface ExtendedListener extends ToggleListener, StringListListener {
	/**
	 * 数量回调
	 * @param count
	 */
	public void onCount(int count);

}
