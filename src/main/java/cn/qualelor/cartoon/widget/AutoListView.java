package cn.qualelor.cartoon.widget;
// SKELETON
public class AutoListView extends android.widget.ListView {
public AutoListView(android.content.Context c){super(c);}
public AutoListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnLoadListener {}
public interface OnRefreshListener {}
public interface OnScrollPagerListener {}
public interface OnViewTapListener {}
}
