package cn.qualelor.cartoon.widget;
// SKELETON
public class FixedSpeedScroller extends android.widget.Scroller {
public FixedSpeedScroller(android.content.Context c){super(c);}
public FixedSpeedScroller(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
