package cn.qualelor.cartoon.callback;

/**
 * 包含指定位置，文字
 */
public interface CompositeTextListener extends IndexListener, MessageListener {
}
