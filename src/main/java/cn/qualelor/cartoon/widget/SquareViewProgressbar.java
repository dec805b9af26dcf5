package cn.qualelor.cartoon.widget;
// SKELETON
public class SquareViewProgressbar extends android.view.View {
public SquareViewProgressbar(android.content.Context c){super(c);}
public SquareViewProgressbar(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
