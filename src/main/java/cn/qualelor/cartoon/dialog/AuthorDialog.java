package cn.qualelor.cartoon.dialog;
// SKELETON
public class AuthorDialog extends android.app.Dialog {
public AuthorDialog(android.content.Context c){super(c);}
}
