package cn.qualelor.cartoon.widget.facelayout;
// SKELETON
public class MutilEmoticonKeyboard extends android.widget.LinearLayout {
public MutilEmoticonKeyboard(android.content.Context c){super(c);}
public MutilEmoticonKeyboard(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
