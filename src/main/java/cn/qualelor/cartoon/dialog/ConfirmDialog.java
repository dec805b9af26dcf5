package cn.qualelor.cartoon.dialog;
// SKELETON
public class ConfirmDialog extends android.app.Dialog {
public ConfirmDialog(android.content.Context c){super(c);}
public interface ConfirmListener {}
public interface OnDialogClickListener {}
}
