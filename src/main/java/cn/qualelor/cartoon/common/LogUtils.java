package cn.qualelor.cartoon.common;

/** The log under the name that the request2 callers use; see Logger. */
public class LogUtils extends Logger {
}
