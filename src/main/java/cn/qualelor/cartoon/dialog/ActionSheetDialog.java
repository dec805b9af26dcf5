package cn.qualelor.cartoon.dialog;
// SKELETON
public class ActionSheetDialog {
public interface ActionSheetListener {}
public static enum ButtonColor {}
public static enum SheetItemColor {}
}
