/*
 * Adds no methods; only gives FullListener's combined callbacks another type name.
 */
package cn.qualelor.cartoon.callback;

public interface ComposedListener extends FullListener{

}
