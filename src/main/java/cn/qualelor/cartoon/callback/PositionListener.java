package cn.qualelor.cartoon.callback;

/**
 * 指定第几个
 */
public interface PositionListener {
	
	/**
	 * 第几个
	 * @param t
	 */
	public void onPosition(int t);
}
