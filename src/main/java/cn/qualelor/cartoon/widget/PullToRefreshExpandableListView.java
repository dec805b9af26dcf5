package cn.qualelor.cartoon.widget;
// SKELETON
public class PullToRefreshExpandableListView extends android.widget.ExpandableListView {
public PullToRefreshExpandableListView(android.content.Context c){super(c);}
public PullToRefreshExpandableListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
