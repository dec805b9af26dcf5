package cn.qualelor.cartoon.callback;

/**
 * 双文字接口
 */
public interface TextActionListener {
	
	/**
	 * @param name
	 */
	void onPrimary(String name);
	
	/**
	 * @param name
	 */
	void onSecondary(String name);

}
