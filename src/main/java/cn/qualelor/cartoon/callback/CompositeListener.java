/*
 * Joins text and list callbacks with show, hide and dismiss events.
 */
package cn.qualelor.cartoon.callback;

public interface CompositeListener  extends StringListListener , LifecycleListener{

}
