package cn.qualelor.cartoon.dialog;
// SKELETON
public class ReplyDialog extends android.app.Dialog {
public ReplyDialog(android.content.Context c){super(c);}
}
