package cn.qualelor.cartoon.stats;

/**
 * Asks ZpCommonProblemsActivity to refresh.
 */
public class UsesRefreshEvent {}
