package cn.qualelor.cartoon.widget;
// SKELETON
public class MyScrollLinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
}
