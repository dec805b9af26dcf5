package cn.qualelor.cartoon.widget;
// SKELETON
public class WiperSwitch extends android.view.View {
public WiperSwitch(android.content.Context c){super(c);}
public WiperSwitch(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnChangedListener {}
}
