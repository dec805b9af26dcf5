package cn.qualelor.cartoon.widget.emotion.view;
// SKELETON
public class ScrollEditText extends android.widget.EditText {
public ScrollEditText(android.content.Context c){super(c);}
public ScrollEditText(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
