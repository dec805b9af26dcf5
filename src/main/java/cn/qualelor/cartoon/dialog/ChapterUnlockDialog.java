package cn.qualelor.cartoon.dialog;
// SKELETON
public class ChapterUnlockDialog extends android.app.Dialog {
public ChapterUnlockDialog(android.content.Context c){super(c);}
public interface ChapterBoughtListener {}
public interface PayReadListener {}
}
