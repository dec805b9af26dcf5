package cn.qualelor.cartoon.callback;

import java.util.List;

/**
 * One callback per group, each given its list, a count as text and a type.
 */
public interface GroupListener {
	
	/**
	 * 第一个
	 * @param first
	 */
	void onFirst(List<?> first,String count,int type);
	
	/**
	 * 第二个
	 * @param second
	 */
	void onSecond(List<?> second,String count,int type);
	
	/**
	 * 第三个
	 * @param third
	 */
	void onThird(List<?> third,String count,int type);
	
	/**
	 * 第四个
	 * @param fourth
	 */
	void onFourth(List<?> fourth,String count,int type);
	
	/**
	 * 第五个
	 * @param fifth
	 */
	void onFifth(List<?> fifth,String count,int type);

}
