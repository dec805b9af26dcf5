package cn.qualelor.cartoon.widget.emotion.listener;
// SKELETON
public interface EmoticonClickListener {
}
