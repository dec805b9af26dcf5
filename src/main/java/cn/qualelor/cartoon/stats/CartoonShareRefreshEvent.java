package cn.qualelor.cartoon.stats;

/**
 * Posted when a share of a comic succeeded; CartoonDetailsActivity hides its share reward text.
 */
public class CartoonShareRefreshEvent {}
