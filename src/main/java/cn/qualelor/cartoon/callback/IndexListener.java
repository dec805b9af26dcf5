package cn.qualelor.cartoon.callback;

/**
 * Reports the position of the selected item.
 */
public interface IndexListener {
	/**
	 * 指定第几个被选中
	 * 
	 * @param position
	 */
	
	public void onSelected(int position);

}
