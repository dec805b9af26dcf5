package cn.qualelor.cartoon.callback;

import java.util.List;

/**
 * 通用的数据回调的基本接口
 */
public interface StringListListener {
	/**
	 * 文字回调
	 * 
	 * @param text
	 */
	void onText(String text);

	/**
	 * 返回对象集合
	 * 
	 * @param list
	 */
	 void onList(List<?> list);

}
