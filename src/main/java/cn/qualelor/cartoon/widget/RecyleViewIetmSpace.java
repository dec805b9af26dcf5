package cn.qualelor.cartoon.widget;
// SKELETON
public class RecyleViewIetmSpace extends android.support.v7.widget.RecyclerView.ItemDecoration {
}
