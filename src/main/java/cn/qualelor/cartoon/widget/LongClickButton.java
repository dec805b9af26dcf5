package cn.qualelor.cartoon.widget;
// SKELETON
public class LongClickButton extends android.widget.Button {
public LongClickButton(android.content.Context c){super(c);}
public LongClickButton(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface LongClickRepeatListener {}
}
