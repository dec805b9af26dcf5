/*
 * One static field that stays null until UmsAgent.init stores the server address in it.
 */
package com.wbtech.ums;

/** The UMS statistics server's address, as UmsAgent.init receives it. */
public class UmsConstants {
    public static String BASE_URL;
}
