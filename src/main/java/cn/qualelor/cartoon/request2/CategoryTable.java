/*
 * Has no members, and its private constructor prevents instances.
 */
package cn.qualelor.cartoon.request2;

/**
 * Names the log entries of pay results (MyHuaweiHtmlPay logs under this class's simple name).
 */
public final class CategoryTable {
    private CategoryTable() {
    }
}
