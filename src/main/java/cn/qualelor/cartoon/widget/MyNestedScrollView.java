package cn.qualelor.cartoon.widget;
// SKELETON
public class MyNestedScrollView extends android.support.v4.widget.NestedScrollView {
public MyNestedScrollView(android.content.Context c){super(c);}
public MyNestedScrollView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface ISmartScrollChangedListener {}
}
