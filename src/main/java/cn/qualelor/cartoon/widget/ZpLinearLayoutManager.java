package cn.qualelor.cartoon.widget;
// SKELETON
public class ZpLinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
}
