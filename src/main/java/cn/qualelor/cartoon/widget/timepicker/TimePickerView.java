package cn.qualelor.cartoon.widget.timepicker;
// SKELETON
public class TimePickerView {
public interface OnTimeSelectListener {}
public static enum Type {}
}
