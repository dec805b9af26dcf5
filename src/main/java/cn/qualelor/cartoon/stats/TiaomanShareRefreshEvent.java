package cn.qualelor.cartoon.stats;

/**
 * Posted when a share from the comic reader succeeded; TiaomanNewDetailActivity hides its share hint.
 */
public class TiaomanShareRefreshEvent {}
