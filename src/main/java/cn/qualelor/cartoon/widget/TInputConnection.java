package cn.qualelor.cartoon.widget;
// SKELETON
public class TInputConnection extends android.view.inputmethod.InputConnectionWrapper {
public interface BackspaceListener {}
}
