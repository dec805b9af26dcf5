package cn.qualelor.cartoon.callback;

/**
 * Base callback for passing a text message.
 */
public interface MessageListener {
	/**
	 * text类型数据回调
	 * @param text
	 */
	void onMessage(String text);

}
