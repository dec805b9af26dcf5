package cn.qualelor.cartoon.dialog;
// SKELETON
public class DeleteConfirmDialog extends android.app.Dialog {
public DeleteConfirmDialog(android.content.Context c){super(c);}
public interface DeleteCallback {}
}
