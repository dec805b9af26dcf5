package cn.qualelor.cartoon.sortlist;
// SKELETON
public class SideBar extends android.view.View {
public SideBar(android.content.Context c){super(c);}
public SideBar(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnTouchingLetterChangedListener {}
}
