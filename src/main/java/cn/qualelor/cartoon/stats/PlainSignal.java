package cn.qualelor.cartoon.stats;

/**
 * Memberless class; only the type itself distinguishes its instances.
 */
public class PlainSignal {}
