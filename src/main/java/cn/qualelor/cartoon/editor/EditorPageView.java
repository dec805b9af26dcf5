package cn.qualelor.cartoon.editor;
// SKELETON
public class EditorPageView extends android.widget.FrameLayout {
public EditorPageView(android.content.Context c){super(c);}
public EditorPageView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface EnabledListener {}
}
