package cn.qualelor.cartoon.widget.facelayout.bean;
// SKELETON
public class Emojicon {
}
