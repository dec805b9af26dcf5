/*
 * Class without fields or methods, so each instance holds no state.
 */
package cn.qualelor.cartoon.stats;

public class SimpleSignal {}
