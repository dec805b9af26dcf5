package cn.qualelor.cartoon.widget;
// SKELETON
public class ExpandableNewTextView extends android.widget.LinearLayout {
public ExpandableNewTextView(android.content.Context c){super(c);}
public ExpandableNewTextView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
