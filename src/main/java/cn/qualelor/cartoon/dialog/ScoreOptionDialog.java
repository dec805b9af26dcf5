package cn.qualelor.cartoon.dialog;
// SKELETON
public class ScoreOptionDialog extends android.app.Dialog {
public ScoreOptionDialog(android.content.Context c){super(c);}
public interface ScoreReportListener {}
}
