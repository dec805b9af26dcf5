package cn.qualelor.cartoon.dialog;
// SKELETON
public class CardDeleteDialog extends android.app.Dialog {
public CardDeleteDialog(android.content.Context c){super(c);}
public interface CardChangeListener {}
}
