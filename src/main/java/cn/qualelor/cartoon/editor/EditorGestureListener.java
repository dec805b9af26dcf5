package cn.qualelor.cartoon.editor;
// SKELETON
public class EditorGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
}
