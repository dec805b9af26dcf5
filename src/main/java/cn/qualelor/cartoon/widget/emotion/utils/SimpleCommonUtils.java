package cn.qualelor.cartoon.widget.emotion.utils;
// SKELETON
public class SimpleCommonUtils {
}
