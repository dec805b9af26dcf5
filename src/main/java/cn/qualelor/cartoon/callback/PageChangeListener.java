package cn.qualelor.cartoon.callback;

public interface PageChangeListener {
	/**
	 * 当前页
	 * @param index
	 */
	public void onPageChanged(int index);

}
