package cn.qualelor.cartoon.widget;
// SKELETON
public class NoAlphaItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
public NoAlphaItemAnimator(android.content.Context c){super(c);}
public NoAlphaItemAnimator(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
