/*
 * Class with no members; an instance carries nothing but its type.
 */
package cn.qualelor.cartoon.stats;

public class EmptySignal {}
