/*
 * Hands back one untyped result, which the receiver must cast itself.
 */
package cn.qualelor.cartoon.callback;

/**
 * 数据回调
 */
public interface DataCallback {
    
    public void onData(Object  data);

}
