package cn.qualelor.cartoon.widget;
// SKELETON
public class MultiImageView extends android.widget.LinearLayout {
public MultiImageView(android.content.Context c){super(c);}
public MultiImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnLoadTransfereeImgL {}
}
