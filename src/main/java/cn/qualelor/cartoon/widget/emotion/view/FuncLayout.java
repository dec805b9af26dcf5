package cn.qualelor.cartoon.widget.emotion.view;
// SKELETON
public class FuncLayout extends android.widget.LinearLayout {
public FuncLayout(android.content.Context c){super(c);}
public FuncLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnFuncKeyBoardListener {}
}
