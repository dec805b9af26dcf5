package cn.qualelor.cartoon.widget.emotion.data;
// SKELETON
public class AppBean {
}
