package cn.qualelor.cartoon.widget;
// SKELETON
public class AnimatedImageSpan extends android.text.style.DynamicDrawableSpan {
}
