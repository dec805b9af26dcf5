package cn.qualelor.cartoon.widget;
// SKELETON
public class TagGroup extends android.view.ViewGroup {
public TagGroup(android.content.Context c){super(c);}
public TagGroup(android.content.Context c, android.util.AttributeSet a){super(c,a);}
public interface OnTagChangeListener {}
public interface OnTagClickListener {}
public static class TagView extends android.widget.EditText {}
}
