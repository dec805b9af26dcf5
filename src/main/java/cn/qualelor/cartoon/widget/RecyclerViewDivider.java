package cn.qualelor.cartoon.widget;
// SKELETON
public class RecyclerViewDivider extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
