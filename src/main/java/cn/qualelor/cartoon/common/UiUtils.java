package cn.qualelor.cartoon.common;

/** AppUtils under the name that the chat callbacks use. */
public class UiUtils extends AppUtils {
}
