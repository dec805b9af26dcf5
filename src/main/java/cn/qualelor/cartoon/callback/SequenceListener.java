/*
 * Joins index selection with text and list callbacks and adds nothing.
 */
package cn.qualelor.cartoon.callback;

public interface SequenceListener  extends IndexListener,StringListListener{
	

}
