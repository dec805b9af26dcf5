package cn.qualelor.cartoon.callback;

/**
 * 包含了全部接口
 */
public interface FullListener extends MessageListener, ToggleListener, StringListListener, LifecycleListener {
	
	

}
