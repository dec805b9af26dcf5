package cn.qualelor.cartoon.editor;
// SKELETON
public class EditorTextView extends android.widget.FrameLayout {
public EditorTextView(android.content.Context c){super(c);}
public EditorTextView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface InputCallback {}
public interface OnRemoveListener {}
}
