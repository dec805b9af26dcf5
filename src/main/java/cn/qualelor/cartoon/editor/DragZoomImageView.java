package cn.qualelor.cartoon.editor;
// SKELETON
public class DragZoomImageView extends android.widget.ImageView {
public DragZoomImageView(android.content.Context c){super(c);}
public DragZoomImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
