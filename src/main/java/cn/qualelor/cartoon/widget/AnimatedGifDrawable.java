package cn.qualelor.cartoon.widget;
// SKELETON
public class AnimatedGifDrawable extends android.graphics.drawable.AnimationDrawable {
public interface UpdateListener {}
}
