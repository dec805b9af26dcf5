package cn.qualelor.cartoon.widget;
// SKELETON
public class MyPageIndicator extends android.widget.LinearLayout {
public MyPageIndicator(android.content.Context c){super(c);}
public MyPageIndicator(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
