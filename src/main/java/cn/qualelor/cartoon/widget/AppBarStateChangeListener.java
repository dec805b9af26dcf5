package cn.qualelor.cartoon.widget;
// SKELETON
public class AppBarStateChangeListener {
public static enum State {}
}
