package cn.qualelor.cartoon.widget.emotion;
// SKELETON
public class XhsEmotionsKeyBoard extends android.widget.RelativeLayout {
public XhsEmotionsKeyBoard(android.content.Context c){super(c);}
public XhsEmotionsKeyBoard(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
