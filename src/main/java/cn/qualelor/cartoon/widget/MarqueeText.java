package cn.qualelor.cartoon.widget;
// SKELETON
public class MarqueeText extends android.widget.TextView {
public MarqueeText(android.content.Context c){super(c);}
public MarqueeText(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface MarqueeStateListener {}
}
