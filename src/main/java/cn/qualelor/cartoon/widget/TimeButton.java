package cn.qualelor.cartoon.widget;
// SKELETON
public class TimeButton extends android.widget.Button {
public TimeButton(android.content.Context c){super(c);}
public TimeButton(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnTimeButtonListener {}
}
