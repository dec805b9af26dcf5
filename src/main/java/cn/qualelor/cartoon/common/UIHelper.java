package cn.qualelor.cartoon.common;

/** AppUtils under the name that the comment screens use. */
public class UIHelper extends AppUtils {
}
