package cn.qualelor.cartoon.callback;

/**
 * Passes a single counted number to the listener.
 */
public interface NumberListener {
	
	/**
	 * 数量回调
	 * @param num
	 */
	void onNumber(int num);
}
