package cn.qualelor.cartoon.dialog;
// SKELETON
public class CoinDialog extends android.app.Dialog {
public CoinDialog(android.content.Context c){super(c);}
}
