package cn.qualelor.cartoon.widget;
// SKELETON
public class MyRecyclerView extends android.support.v7.widget.RecyclerView {
public MyRecyclerView(android.content.Context c){super(c);}
public MyRecyclerView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
