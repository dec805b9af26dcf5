/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.qualelor.cartoon.stats;

public class BlankSignal {}
