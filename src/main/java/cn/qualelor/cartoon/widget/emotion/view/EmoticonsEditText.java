package cn.qualelor.cartoon.widget.emotion.view;
// SKELETON
public class EmoticonsEditText extends android.widget.EditText {
public EmoticonsEditText(android.content.Context c){super(c);}
public EmoticonsEditText(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
