package cn.qualelor.cartoon.callback;

/**
 * 同类型的接口集合
 */
public interface FullFeedListener extends MessageListener, ToggleListener, StringListListener, LifecycleListener {
}
