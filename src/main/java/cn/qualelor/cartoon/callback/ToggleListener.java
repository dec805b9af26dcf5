package cn.qualelor.cartoon.callback;

/**
 * 切换状态回调
 */
public interface ToggleListener {
    
    
    /**
     * 状态回调
     * 
     * @param lock
     */
	public void onToggle(boolean lock);
}
