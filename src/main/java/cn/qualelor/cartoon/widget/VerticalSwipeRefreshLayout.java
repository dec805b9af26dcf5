package cn.qualelor.cartoon.widget;
// SKELETON
public class VerticalSwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
public VerticalSwipeRefreshLayout(android.content.Context c){super(c);}
public VerticalSwipeRefreshLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
