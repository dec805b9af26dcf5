package cn.qualelor.cartoon.dialog;
// SKELETON
public class CoinPayDialog extends android.app.Dialog {
public CoinPayDialog(android.content.Context c){super(c);}
public interface OnCloseListener {}
public interface PayListener {}
}
