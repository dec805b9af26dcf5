package cn.qualelor.cartoon.widget;
// SKELETON
public class MySnapHelper extends android.support.v7.widget.LinearSnapHelper {
public MySnapHelper(android.content.Context c){super(c);}
public MySnapHelper(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
