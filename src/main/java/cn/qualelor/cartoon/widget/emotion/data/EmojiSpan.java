package cn.qualelor.cartoon.widget.emotion.data;
// SKELETON
public class EmojiSpan extends android.text.style.DynamicDrawableSpan {
}
